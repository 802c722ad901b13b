/*
 * Holds an image node operation, made of a required content rectangle, an optional image
 * rectangle, an image resource id and an optional blend, and converts it to and from the binary
 * struct layout. encode and decode must use the same offset and nullability for each field, or the
 * two sides will read the data differently.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class ImageNodeOp extends Struct {

    /**
     * Built from an 8-byte header, pointers at 8 and 16, a 4-byte int at 24 padded to 32, and a
     * pointer at 32, for 40 bytes in all.
     */
    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public org.chromium.mojom.mojo.RectF contentRect;
    public org.chromium.mojom.mojo.RectF imageRect;
    public int imageResourceId;
    public Blend blend;


    private ImageNodeOp(int version) {
        super(STRUCT_SIZE, version);
    }

    public ImageNodeOp() {
        this(0);
    }

    public static ImageNodeOp deserialize(Message message) {
        return decode(new Decoder(message));
    }


    public static ImageNodeOp decode(Decoder decoder0) {
        // A null decoder yields null rather than an empty struct.
        if (decoder0 == null) {
            return null;
        }
        ImageNodeOp result;
        DataHeader mainDataHeader =
                decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        result = new ImageNodeOp(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion < 0) {
            return result;
        }
        // contentRect is read as non-nullable, while imageRect and blend below are read as
        // nullable.
        Decoder decoder1 = decoder0.readPointer(8, false);
        result.contentRect = org.chromium.mojom.mojo.RectF.decode(decoder1);
        if (mainDataHeader.elementsOrVersion < 0) {
            return result;
        }
        decoder1 = decoder0.readPointer(16, true);
        result.imageRect = org.chromium.mojom.mojo.RectF.decode(decoder1);
        if (mainDataHeader.elementsOrVersion < 0) {
            return result;
        }
        // imageResourceId is stored inline at offset 24 rather than behind a pointer.
        result.imageResourceId = decoder0.readInt(24);
        if (mainDataHeader.elementsOrVersion < 0) {
            return result;
        }
        decoder1 = decoder0.readPointer(32, true);
        result.blend = Blend.decode(decoder1);
        return result;
    }


    /**
     * Field order, offsets (8, 16, 24, 32) and nullability mirror decode exactly.
     */
    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(this.contentRect, 8, false);
        encoder0.encode(this.imageRect, 16, true);
        encoder0.encode(this.imageResourceId, 24);
        encoder0.encode(this.blend, 32, true);
    }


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

        ImageNodeOp other = (ImageNodeOp) object;

        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.contentRect, other.contentRect))
            return false;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.imageRect, other.imageRect))
            return false;
        // Compared directly because it is a primitive int.
        if (this.imageResourceId != other.imageResourceId)
            return false;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.blend, other.blend))
            return false;

        return true;
    }


    /**
     * Combines the class hash and then each field in declaration order with the multiply-by-31
     * step, so reordering these lines changes the resulting hash values.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.contentRect);

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.imageRect);

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.imageResourceId);

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.blend);

        return result;
    }
}
