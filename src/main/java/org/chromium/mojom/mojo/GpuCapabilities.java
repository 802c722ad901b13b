/*
 * Holds a set of GPU limits and feature flags and converts it to and from the Mojo binary struct
 * layout. decode reads and validates a header, then fills each field from a fixed byte offset.
 * encode writes the same fields to the same offsets, so the two must stay in step or a round trip
 * will scramble values. The two nested precision fields are decoded through
 * GpuPerStagePrecisions.decode, which in turn decodes GpuShaderPrecision, giving a three-level
 * tree. equals and hashCode both walk every field in declaration order.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class GpuCapabilities extends Struct {

    /**
     * Total encoded size in bytes, header included: an 8-byte header, two 8-byte pointers at 8 and
     * 16, thirteen 4-byte ints from 24 to 72, and fifteen flag bits packed into bytes 76 and 77.
     * That ends at 78, so with a size of 80, bytes 78 and 79 are left unwritten by encode.
     */
    private static final int STRUCT_SIZE = 80;
    /**
     * decode passes this array to readAndValidateDataHeader; its only entry is version 0 at 80
     * bytes, so no other size or version is accepted.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    /**
     * Header that encode writes in front of the fields.
     */
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    /**
     * Nested struct stored out of line: only an 8-byte pointer sits at offset 8, and the body is
     * laid out by GpuPerStagePrecisions.
     */
    public GpuPerStagePrecisions vertexShaderPrecisions;
    public GpuPerStagePrecisions fragmentShaderPrecisions;
    /**
     * Thirteen 4-byte ints, from here to bindGeneratesResourceChromium, occupy offsets 24 through
     * 72 in declaration order.
     */
    public int maxCombinedTextureImageUnits;
    public int maxCubeMapTextureSize;
    public int maxFragmentUniformVectors;
    public int maxRenderbufferSize;
    public int maxTextureImageUnits;
    public int maxTextureSize;
    public int maxVaryingVectors;
    public int maxVertexAttribs;
    public int maxVertexTextureImageUnits;
    public int maxVertexUniformVectors;
    public int numCompressedTextureFormats;
    public int numShaderBinaryFormats;
    public int bindGeneratesResourceChromium;
    /**
     * Fifteen booleans follow, each taking one bit: the first eight use bits 0 to 7 of byte 76,
     * the other seven use bits 0 to 6 of byte 77.
     */
    public boolean postSubBuffer;
    public boolean eglImageExternal;
    public boolean textureFormatBgra8888;
    public boolean textureFormatEtc1;
    public boolean textureFormatEtc1Npot;
    public boolean textureRectangle;
    public boolean iosurface;
    public boolean textureUsage;
    public boolean textureStorage;
    public boolean discardFramebuffer;
    public boolean syncQuery;
    public boolean image;
    public boolean futureSyncPoints;
    public boolean blendEquationAdvanced;
    public boolean blendEquationAdvancedCoherent;

    /**
     * Struct keeps the version; decode passes the version read from the header, and the public
     * constructor passes 0.
     */
    private GpuCapabilities(int version) {
        super(STRUCT_SIZE, version);
    }

    public GpuCapabilities() {
        this(0);
    }

    /**
     * Wraps the message in a new Decoder and decodes this struct from it, including both nested
     * structs.
     */
    public static GpuCapabilities deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static GpuCapabilities decode(Decoder decoder0) {
        // A null decoder yields null rather than an exception.
        if (decoder0 == null) {
            return null;
        }
        // Rejects a header whose size or version does not match VERSION_ARRAY, before any field is
        // touched; the version it carries drives every guard below.
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        GpuCapabilities result = new GpuCapabilities(mainDataHeader.elementsOrVersion);
        // Each guard compares against 0, the version every field here belongs to, so once the
        // header has validated, every field is read.
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // false is the nullable flag, so this pointer is marked non-nullable; the decoder
            // returned points at the nested struct's body.
            result.vertexShaderPrecisions = GpuPerStagePrecisions.decode(decoder0.readPointer(8, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.fragmentShaderPrecisions = GpuPerStagePrecisions.decode(decoder0.readPointer(16, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxCombinedTextureImageUnits = decoder0.readInt(24);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxCubeMapTextureSize = decoder0.readInt(28);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxFragmentUniformVectors = decoder0.readInt(32);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxRenderbufferSize = decoder0.readInt(36);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxTextureImageUnits = decoder0.readInt(40);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxTextureSize = decoder0.readInt(44);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxVaryingVectors = decoder0.readInt(48);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxVertexAttribs = decoder0.readInt(52);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxVertexTextureImageUnits = decoder0.readInt(56);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxVertexUniformVectors = decoder0.readInt(60);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.numCompressedTextureFormats = decoder0.readInt(64);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.numShaderBinaryFormats = decoder0.readInt(68);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // The last int ends at byte 76, where the packed flags begin.
            result.bindGeneratesResourceChromium = decoder0.readInt(72);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // readBoolean(byte, bit) reads a single bit. For example, a byte 76 holding 0x21 reads
            // true here at bit 0 and true again for textureRectangle at bit 5, with the other six
            // flags in that byte false.
            result.postSubBuffer = decoder0.readBoolean(76, 0);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.eglImageExternal = decoder0.readBoolean(76, 1);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.textureFormatBgra8888 = decoder0.readBoolean(76, 2);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.textureFormatEtc1 = decoder0.readBoolean(76, 3);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.textureFormatEtc1Npot = decoder0.readBoolean(76, 4);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.textureRectangle = decoder0.readBoolean(76, 5);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.iosurface = decoder0.readBoolean(76, 6);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.textureUsage = decoder0.readBoolean(76, 7);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // Byte 76 is full after bit 7, so the flags continue at bit 0 of byte 77.
            result.textureStorage = decoder0.readBoolean(77, 0);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.discardFramebuffer = decoder0.readBoolean(77, 1);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.syncQuery = decoder0.readBoolean(77, 2);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.image = decoder0.readBoolean(77, 3);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.futureSyncPoints = decoder0.readBoolean(77, 4);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.blendEquationAdvanced = decoder0.readBoolean(77, 5);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // Bit 7 of byte 77 is never read, matching encode, which writes nothing to it.
            result.blendEquationAdvancedCoherent = decoder0.readBoolean(77, 6);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) { 
        // Writes the 80-byte version-0 header and returns an encoder whose offsets count from the
        // start of this struct. That is why the first field is at 8, just past the header.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        // false as the nullable flag means both nested structs are expected to be non-null when
        // this struct is encoded; each one's body is written out of line and a pointer to it is
        // written here.
        encoder0.encode(vertexShaderPrecisions, 8, false);
        
        encoder0.encode(fragmentShaderPrecisions, 16, false);
        
        encoder0.encode(maxCombinedTextureImageUnits, 24);
        
        encoder0.encode(maxCubeMapTextureSize, 28);
        
        encoder0.encode(maxFragmentUniformVectors, 32);
        
        encoder0.encode(maxRenderbufferSize, 36);
        
        encoder0.encode(maxTextureImageUnits, 40);
        
        encoder0.encode(maxTextureSize, 44);
        
        encoder0.encode(maxVaryingVectors, 48);
        
        encoder0.encode(maxVertexAttribs, 52);
        
        encoder0.encode(maxVertexTextureImageUnits, 56);
        
        encoder0.encode(maxVertexUniformVectors, 60);
        
        encoder0.encode(numCompressedTextureFormats, 64);
        
        encoder0.encode(numShaderBinaryFormats, 68);
        
        encoder0.encode(bindGeneratesResourceChromium, 72);
        
        // Each boolean call sets one bit of a shared byte, so the eight flags in byte 76 and the
        // seven in byte 77 combine instead of overwriting one another.
        encoder0.encode(postSubBuffer, 76, 0);
        
        encoder0.encode(eglImageExternal, 76, 1);
        
        encoder0.encode(textureFormatBgra8888, 76, 2);
        
        encoder0.encode(textureFormatEtc1, 76, 3);
        
        encoder0.encode(textureFormatEtc1Npot, 76, 4);
        
        encoder0.encode(textureRectangle, 76, 5);
        
        encoder0.encode(iosurface, 76, 6);
        
        encoder0.encode(textureUsage, 76, 7);
        
        encoder0.encode(textureStorage, 77, 0);
        
        encoder0.encode(discardFramebuffer, 77, 1);
        
        encoder0.encode(syncQuery, 77, 2);
        
        encoder0.encode(image, 77, 3);
        
        encoder0.encode(futureSyncPoints, 77, 4);
        
        encoder0.encode(blendEquationAdvanced, 77, 5);
        
        encoder0.encode(blendEquationAdvancedCoherent, 77, 6);
    }


    /**
     * Compares fields in declaration order and returns false on the first mismatch. The nested
     * structs go through BindingsHelper.equals; the ints and booleans use ==.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires exactly the same class, which also makes the cast below unable to fail.
        if (getClass() != object.getClass()) {
            return false;
        }
        GpuCapabilities other = (GpuCapabilities) object;
        if (!BindingsHelper.equals(this.vertexShaderPrecisions, other.vertexShaderPrecisions))
            return false;
        if (!BindingsHelper.equals(this.fragmentShaderPrecisions, other.fragmentShaderPrecisions))
            return false;
        if (this.maxCombinedTextureImageUnits != other.maxCombinedTextureImageUnits)
            return false;
        if (this.maxCubeMapTextureSize != other.maxCubeMapTextureSize)
            return false;
        if (this.maxFragmentUniformVectors != other.maxFragmentUniformVectors)
            return false;
        if (this.maxRenderbufferSize != other.maxRenderbufferSize)
            return false;
        if (this.maxTextureImageUnits != other.maxTextureImageUnits)
            return false;
        if (this.maxTextureSize != other.maxTextureSize)
            return false;
        if (this.maxVaryingVectors != other.maxVaryingVectors)
            return false;
        if (this.maxVertexAttribs != other.maxVertexAttribs)
            return false;
        if (this.maxVertexTextureImageUnits != other.maxVertexTextureImageUnits)
            return false;
        if (this.maxVertexUniformVectors != other.maxVertexUniformVectors)
            return false;
        if (this.numCompressedTextureFormats != other.numCompressedTextureFormats)
            return false;
        if (this.numShaderBinaryFormats != other.numShaderBinaryFormats)
            return false;
        if (this.bindGeneratesResourceChromium != other.bindGeneratesResourceChromium)
            return false;
        if (this.postSubBuffer != other.postSubBuffer)
            return false;
        if (this.eglImageExternal != other.eglImageExternal)
            return false;
        if (this.textureFormatBgra8888 != other.textureFormatBgra8888)
            return false;
        if (this.textureFormatEtc1 != other.textureFormatEtc1)
            return false;
        if (this.textureFormatEtc1Npot != other.textureFormatEtc1Npot)
            return false;
        if (this.textureRectangle != other.textureRectangle)
            return false;
        if (this.iosurface != other.iosurface)
            return false;
        if (this.textureUsage != other.textureUsage)
            return false;
        if (this.textureStorage != other.textureStorage)
            return false;
        if (this.discardFramebuffer != other.discardFramebuffer)
            return false;
        if (this.syncQuery != other.syncQuery)
            return false;
        if (this.image != other.image)
            return false;
        if (this.futureSyncPoints != other.futureSyncPoints)
            return false;
        if (this.blendEquationAdvanced != other.blendEquationAdvanced)
            return false;
        if (this.blendEquationAdvancedCoherent != other.blendEquationAdvancedCoherent)
            return false;
        return true;
    }

    /**
     * Starts at 1, folds in the class hash, then for each field multiplies by 31 and adds that
     * field's hash. With just two fields a and b, the result would be
     * 31*(31*(31+h(class))+h(a))+h(b), wrapping silently on int overflow. It hashes the same
     * fields equals compares, so equal objects give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.vertexShaderPrecisions);
        result = 31 * result + BindingsHelper.hashCode(this.fragmentShaderPrecisions);
        result = 31 * result + BindingsHelper.hashCode(this.maxCombinedTextureImageUnits);
        result = 31 * result + BindingsHelper.hashCode(this.maxCubeMapTextureSize);
        result = 31 * result + BindingsHelper.hashCode(this.maxFragmentUniformVectors);
        result = 31 * result + BindingsHelper.hashCode(this.maxRenderbufferSize);
        result = 31 * result + BindingsHelper.hashCode(this.maxTextureImageUnits);
        result = 31 * result + BindingsHelper.hashCode(this.maxTextureSize);
        result = 31 * result + BindingsHelper.hashCode(this.maxVaryingVectors);
        result = 31 * result + BindingsHelper.hashCode(this.maxVertexAttribs);
        result = 31 * result + BindingsHelper.hashCode(this.maxVertexTextureImageUnits);
        result = 31 * result + BindingsHelper.hashCode(this.maxVertexUniformVectors);
        result = 31 * result + BindingsHelper.hashCode(this.numCompressedTextureFormats);
        result = 31 * result + BindingsHelper.hashCode(this.numShaderBinaryFormats);
        result = 31 * result + BindingsHelper.hashCode(this.bindGeneratesResourceChromium);
        result = 31 * result + BindingsHelper.hashCode(this.postSubBuffer);
        result = 31 * result + BindingsHelper.hashCode(this.eglImageExternal);
        result = 31 * result + BindingsHelper.hashCode(this.textureFormatBgra8888);
        result = 31 * result + BindingsHelper.hashCode(this.textureFormatEtc1);
        result = 31 * result + BindingsHelper.hashCode(this.textureFormatEtc1Npot);
        result = 31 * result + BindingsHelper.hashCode(this.textureRectangle);
        result = 31 * result + BindingsHelper.hashCode(this.iosurface);
        result = 31 * result + BindingsHelper.hashCode(this.textureUsage);
        result = 31 * result + BindingsHelper.hashCode(this.textureStorage);
        result = 31 * result + BindingsHelper.hashCode(this.discardFramebuffer);
        result = 31 * result + BindingsHelper.hashCode(this.syncQuery);
        result = 31 * result + BindingsHelper.hashCode(this.image);
        result = 31 * result + BindingsHelper.hashCode(this.futureSyncPoints);
        result = 31 * result + BindingsHelper.hashCode(this.blendEquationAdvanced);
        result = 31 * result + BindingsHelper.hashCode(this.blendEquationAdvancedCoherent);
        return result;
    }

}
