/*
 * Holds a single alpha byte for blending and converts it to and from its 16-byte Mojo wire form.
 * decode validates the header and reads the byte at offset 8, and encode writes it back at the
 * same offset.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Blending parameters. Default opacity is 100% (alpha 0xFF).
 * 
 */
public final class Blend extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Java bytes are signed, so opacity 255 is stored as -1 and 128 reads back as -128; mask with
     * 0xFF to get a 0-255 value.
     */
    public byte alpha;


    private Blend(int version) {
        super(STRUCT_SIZE, version);
        // The (byte) -1 cast gives the bit pattern 0xFF. Setting it in the private constructor
        // means both new Blend() and decode start fully opaque, and decode then overwrites it with
        // the received value.
        alpha = (byte) -1; 
    }

    public Blend() {
        this(0);
    }

    public static Blend deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Blend decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        Blend result = new Blend(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.alpha = decoder.readByte(8);
        }

        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        encoder0.encode(this.alpha, 8);
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Blend other = (Blend) object;
        return org.chromium.mojo.bindings.BindingsHelper.equals(this.alpha, other.alpha);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.alpha);
        return result;
    }
    
}
