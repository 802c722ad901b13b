/*
 * Describes one shader precision level as three ints and serializes them as a fixed 24-byte Mojo
 * struct with no nested data. It is the leaf that GpuPerStagePrecisions decodes and encodes six
 * times.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class GpuShaderPrecision extends Struct {

    /**
     * An 8-byte header plus three 4-byte ints at 8, 12 and 16 ends at 20. With a size of 24, bytes
     * 20 to 23 are left unwritten by encode.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int minRange;
    public int maxRange;
    public int precision;

    private GpuShaderPrecision(int version) {
        super(STRUCT_SIZE, version);
    }

    public GpuShaderPrecision() {
        this(0);
    }

    public static GpuShaderPrecision deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static GpuShaderPrecision decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Rejects any header other than version 0 at 24 bytes before reading a field.
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        GpuShaderPrecision result = new GpuShaderPrecision(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // The ints are read at 8, 12 and 16, the same offsets encode writes.
            result.minRange = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.maxRange = decoder0.readInt(12);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.precision = decoder0.readInt(16);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) { 
        // Writes the header and returns an encoder whose offsets count from the struct start, so
        // the first field lands at 8.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        encoder0.encode(minRange, 8);
        
        encoder0.encode(maxRange, 12);
        
        encoder0.encode(precision, 16);
    }


    /**
     * Compares the three ints in order and returns false on the first difference.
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
        GpuShaderPrecision other = (GpuShaderPrecision) object;
        if (this.minRange != other.minRange)
            return false;
        if (this.maxRange != other.maxRange)
            return false;
        if (this.precision != other.precision)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With minRange, maxRange and precision hashing to a, b and c, the result is
        // 31*(31*(31*(31+h(class))+a)+b)+c, wrapping on int overflow. equals checks the same three
        // fields, so equal objects hash alike.
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.minRange);
        result = 31 * result + BindingsHelper.hashCode(this.maxRange);
        result = 31 * result + BindingsHelper.hashCode(this.precision);
        return result;
    }

}
