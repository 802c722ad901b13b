/*
 * A value struct for a rectangle with rounded corners: position, size, and an X/Y radius pair for
 * each of the four corners, all 32-bit floats. decode and encode use a fixed layout for version 0,
 * with every field at offset 8 + 4 * k in declared order, so both methods must change together.
 * equals and hashCode combine the class with all twelve fields.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class RRectF extends Struct {
    /**
     * 56 bytes: an 8-byte header plus 12 floats of 4 bytes each, which is 8 + 48.
     */
    private static final int STRUCT_SIZE = 56;
    private static final DataHeader DEFAULT_STRUCT_INFO = new DataHeader(STRUCT_SIZE, 0);
    /**
     * Version 0 is the only header readAndValidateDataHeader will accept.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { DEFAULT_STRUCT_INFO };

    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * Radii come in X-then-Y pairs, in the order top-left, top-right, bottom-left, bottom-right,
     * at offsets 24 through 52.
     */
    public float topLeftRadiusX;
    public float topLeftRadiusY;
    public float topRightRadiusX;
    public float topRightRadiusY;
    public float bottomLeftRadiusX;
    public float bottomLeftRadiusY;
    public float bottomRightRadiusX;
    public float bottomRightRadiusY;

    /**
     * Keeps the version read from the incoming header; the public constructor uses 0.
     */
    private RRectF(int version) {
        super(STRUCT_SIZE, version);
    }

    public RRectF() {
        this(0);
    }

    public static RRectF deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static RRectF decode(Decoder decoder) {
        // A null decoder yields null instead of an error.
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        RRectF result =
                new RRectF(mainDataHeader.elementsOrVersion);

        // Always true after a valid header: each read is guarded by the lowest version carrying
        // the field, and that is 0 for all twelve fields here.
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.x = decoder.readFloat(8);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.y = decoder.readFloat(12);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.width = decoder.readFloat(16);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.height = decoder.readFloat(20);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // Offset 24 is 8 + 4 * 4, the fifth float after the header, following x, y, width and
            // height.
            result.topLeftRadiusX = decoder.readFloat(24);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.topLeftRadiusY = decoder.readFloat(28);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.topRightRadiusX = decoder.readFloat(32);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.topRightRadiusY = decoder.readFloat(36);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.bottomLeftRadiusX = decoder.readFloat(40);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.bottomLeftRadiusY = decoder.readFloat(44);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.bottomRightRadiusX = decoder.readFloat(48);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.bottomRightRadiusY = decoder.readFloat(52);
        }

        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Offsets here are counted from the start of this struct, including its header, so they
        // match the offsets read in decode.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        encoder0.encode(this.x, 8);

        
        encoder0.encode(this.y, 12);

        
        encoder0.encode(this.width, 16);

        
        encoder0.encode(this.height, 20);

        
        // Radius offsets must mirror decode exactly; reordering these writes without changing
        // decode would mix up corners on the wire.
        encoder0.encode(this.topLeftRadiusX, 24);

        
        encoder0.encode(this.topLeftRadiusY, 28);

        
        encoder0.encode(this.topRightRadiusX, 32);

        
        encoder0.encode(this.topRightRadiusY, 36);

        
        encoder0.encode(this.bottomLeftRadiusX, 40);

        
        encoder0.encode(this.bottomLeftRadiusY, 44);

        
        encoder0.encode(this.bottomRightRadiusX, 48);

        
        encoder0.encode(this.bottomRightRadiusY, 52);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        RRectF other = (RRectF) object;

        // Floats are compared with !=, so 0.0 and -0.0 count as equal, and a NaN field makes two
        // separate instances unequal.
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        if (this.topLeftRadiusX != other.topLeftRadiusX) {
            return false;
        }
        if (this.topLeftRadiusY != other.topLeftRadiusY) {
            return false;
        }
        if (this.topRightRadiusX != other.topRightRadiusX) {
            return false;
        }
        if (this.topRightRadiusY != other.topRightRadiusY) {
            return false;
        }
        if (this.bottomLeftRadiusX != other.bottomLeftRadiusX) {
            return false;
        }
        if (this.bottomLeftRadiusY != other.bottomLeftRadiusY) {
            return false;
        }
        if (this.bottomRightRadiusX != other.bottomRightRadiusX) {
            return false;
        }
        if (this.bottomRightRadiusY != other.bottomRightRadiusY) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The class hash comes first, then all twelve fields in declared order, each combined as
        // 31 * result + hash.
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.x);
        result = 31 * result + BindingsHelper.hashCode(this.y);
        result = 31 * result + BindingsHelper.hashCode(this.width);
        result = 31 * result + BindingsHelper.hashCode(this.height);
        result = 31 * result + BindingsHelper.hashCode(this.topLeftRadiusX);
        result = 31 * result + BindingsHelper.hashCode(this.topLeftRadiusY);
        result = 31 * result + BindingsHelper.hashCode(this.topRightRadiusX);
        result = 31 * result + BindingsHelper.hashCode(this.topRightRadiusY);
        result = 31 * result + BindingsHelper.hashCode(this.bottomLeftRadiusX);
        result = 31 * result + BindingsHelper.hashCode(this.bottomLeftRadiusY);
        result = 31 * result + BindingsHelper.hashCode(this.bottomRightRadiusX);
        result = 31 * result + BindingsHelper.hashCode(this.bottomRightRadiusY);
        return result;
    }
}
