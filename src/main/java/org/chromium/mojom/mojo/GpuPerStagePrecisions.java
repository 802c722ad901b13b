/*
 * Groups six shader precision descriptions, three integer and three float levels, and serializes
 * them as a Mojo struct. decode validates the header, then decodes each of the six out-of-line
 * GpuShaderPrecision structs through its pointer; encode writes the same six pointers at the same
 * offsets. GpuCapabilities holds two of these.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class GpuPerStagePrecisions extends Struct {

    /**
     * An 8-byte header plus six 8-byte pointers at offsets 8 through 48 gives exactly 56 bytes.
     */
    private static final int STRUCT_SIZE = 56;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    /**
     * Each field is a separate nested struct, reached through a pointer rather than stored inline.
     */
    public GpuShaderPrecision lowInt;
    public GpuShaderPrecision mediumInt;
    public GpuShaderPrecision highInt;
    public GpuShaderPrecision lowFloat;
    public GpuShaderPrecision mediumFloat;
    public GpuShaderPrecision highFloat;

    private GpuPerStagePrecisions(int version) {
        super(STRUCT_SIZE, version);
    }

    public GpuPerStagePrecisions() {
        this(0);
    }

    public static GpuPerStagePrecisions deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static GpuPerStagePrecisions decode(Decoder decoder0) {
        // A null decoder yields null rather than an exception.
        if (decoder0 == null) {
            return null;
        }
        // Only version 0 at 56 bytes passes. When GpuCapabilities is decoded, this runs on the
        // decoder its readPointer returned.
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        GpuPerStagePrecisions result = new GpuPerStagePrecisions(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // Pointers are 8 bytes wide, so the six fields sit at 8, 16, 24, 32, 40 and 48; false
            // marks each one as non-nullable.
            result.lowInt = GpuShaderPrecision.decode(decoder0.readPointer(8, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.mediumInt = GpuShaderPrecision.decode(decoder0.readPointer(16, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.highInt = GpuShaderPrecision.decode(decoder0.readPointer(24, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.lowFloat = GpuShaderPrecision.decode(decoder0.readPointer(32, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.mediumFloat = GpuShaderPrecision.decode(decoder0.readPointer(40, false));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.highFloat = GpuShaderPrecision.decode(decoder0.readPointer(48, false));
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) { 
        // Offsets count from the start of this struct, just past the header written here, and must
        // equal the ones decode reads.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        // Each call writes a pointer at the given offset and places the nested struct's body
        // elsewhere in the message. The nullable flag false means all six fields are expected to
        // be set.
        encoder0.encode(lowInt, 8, false);
        
        encoder0.encode(mediumInt, 16, false);
        
        encoder0.encode(highInt, 24, false);
        
        encoder0.encode(lowFloat, 32, false);
        
        encoder0.encode(mediumFloat, 40, false);
        
        encoder0.encode(highFloat, 48, false);
    }


    /**
     * Compares the six nested structs in declaration order through BindingsHelper.equals, stopping
     * at the first difference.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        GpuPerStagePrecisions other = (GpuPerStagePrecisions) object;
        if (!BindingsHelper.equals(this.lowInt, other.lowInt))
            return false;
        if (!BindingsHelper.equals(this.mediumInt, other.mediumInt))
            return false;
        if (!BindingsHelper.equals(this.highInt, other.highInt))
            return false;
        if (!BindingsHelper.equals(this.lowFloat, other.lowFloat))
            return false;
        if (!BindingsHelper.equals(this.mediumFloat, other.mediumFloat))
            return false;
        if (!BindingsHelper.equals(this.highFloat, other.highFloat))
            return false;
        return true;
    }

    /**
     * Starts from 1 and the class hash, then multiplies by 31 and adds each nested struct's hash
     * in turn. It covers the same fields as equals, so equal objects produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.lowInt);
        result = 31 * result + BindingsHelper.hashCode(this.mediumInt);
        result = 31 * result + BindingsHelper.hashCode(this.highInt);
        result = 31 * result + BindingsHelper.hashCode(this.lowFloat);
        result = 31 * result + BindingsHelper.hashCode(this.mediumFloat);
        result = 31 * result + BindingsHelper.hashCode(this.highFloat);
        return result;
    }

}
