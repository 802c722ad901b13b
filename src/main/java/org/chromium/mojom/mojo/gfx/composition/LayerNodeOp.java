/*
 * Holds a layer node operation, made of a required layer rectangle and an optional blend, and
 * converts it to and from the binary struct layout. encode and decode agree on each field's offset
 * and nullability.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class LayerNodeOp extends Struct {

    /**
     * An 8-byte header plus two 8-byte pointers at offsets 8 and 16, giving 24 bytes.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public org.chromium.mojom.mojo.RectF layerRect;
    public Blend blend;


    private LayerNodeOp(int version) {
        super(STRUCT_SIZE, version);
    }

    public LayerNodeOp() {
        this(0);
    }

    public static LayerNodeOp deserialize(Message message) {
        return decode(new Decoder(message));
    }


    public static LayerNodeOp decode(Decoder decoder0) {
        // A null decoder yields null rather than an empty struct.
        if (decoder0 == null) {
            return null;
        }
        LayerNodeOp result;
        DataHeader mainDataHeader =
                decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        result = new LayerNodeOp(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion < 0) {
            return result;
        }
        // layerRect is read as non-nullable, while blend at offset 16 may be null.
        Decoder decoder1 = decoder0.readPointer(8, false);
        result.layerRect = org.chromium.mojom.mojo.RectF.decode(decoder1);
        if (mainDataHeader.elementsOrVersion < 0) {
            return result;
        }
        decoder1 = decoder0.readPointer(16, true);
        result.blend = Blend.decode(decoder1);
        return result;
    }


    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // Must mirror decode: layerRect at 8 as non-nullable, blend at 16 as nullable.
        encoder0.encode(this.layerRect, 8, false);
        encoder0.encode(this.blend, 16, true);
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

        LayerNodeOp other = (LayerNodeOp) object;

        // Fields are compared through BindingsHelper.equals, only after the exact class check
        // above has passed.
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.layerRect, other.layerRect))
            return false;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.blend, other.blend))
            return false;

        return true;
    }


    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.layerRect);

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.blend);

        return result;
    }
}
