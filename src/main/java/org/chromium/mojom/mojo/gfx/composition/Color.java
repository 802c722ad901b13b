/*
 * Stores four color channel bytes and converts them to and from a 16-byte Mojo struct. Red, green,
 * blue and alpha sit at offsets 8 through 11, in that order, for both decode and encode. equals
 * and hashCode use all four channels, so two colors match only when every channel does.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * A color stored as four 0-255 integer channels in RGBA order.
 * 
 */
public final class Color extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Channels are signed Java bytes: 200 is held as -56, and reading it as red & 0xFF gives 200
     * back.
     */
    public byte red;
    public byte green;
    public byte blue;
    public byte alpha;


    private Color(int version) {
        // No channel is set here, so every field keeps the Java default of 0 and new Color() is
        // fully transparent black, unlike Blend, whose alpha starts at 0xFF.
        super(STRUCT_SIZE, version);
    }

    public Color() {
        this(0);
    }

    public static Color deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Color decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        Color result = new Color(mainDataHeader.elementsOrVersion);
        // All four guards compare against version 0, so every channel is read whenever the header
        // reports version 0 or later.
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.red = decoder.readByte(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.green = decoder.readByte(9);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.blue = decoder.readByte(10);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.alpha = decoder.readByte(11);
        }

        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Only bytes 8 to 11 are written; bytes 12 to 15 of the 16-byte struct are not written by
        // this method.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        encoder0.encode(this.red, 8);
        
        encoder0.encode(this.green, 9);
        
        encoder0.encode(this.blue, 10);
        
        encoder0.encode(this.alpha, 11);
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Color other = (Color) object;
        return  org.chromium.mojo.bindings.BindingsHelper.equals(this.red, other.red) && 
                org.chromium.mojo.bindings.BindingsHelper.equals(this.green, other.green) && 
                org.chromium.mojo.bindings.BindingsHelper.equals(this.blue, other.blue) && 
                org.chromium.mojo.bindings.BindingsHelper.equals(this.alpha, other.alpha);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.red);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.green);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.blue);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.alpha);
        return result;
    }
    
}
