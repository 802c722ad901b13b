/*
 * Holds a node's position and size plus an optional float array, and moves them across a Mojo
 * message. decode fills the fields from fixed offsets after the header, and encode writes the same
 * offsets, so both sides must keep the layout in step. Equality compares the array by content and
 * each float with !=, so a NaN field keeps two objects from being equal.
 */
package org.chromium.mojom.semantics;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SemanticGeometry extends Struct {

    /**
     * An 8-byte header, the array pointer at 8, then four 4-byte floats at 16, 20, 24 and 28,
     * ending at 32.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * May be null; when present, the wire form requires exactly 16 elements.
     */
    public float[] transform;

    public float left;

    public float top;

    public float width;

    public float height;

    private SemanticGeometry(int version) {
        super(STRUCT_SIZE, version);
        this.left = 0f;
        this.top = 0f;
        this.width = 0f;
        this.height = 0f;
    }

    public SemanticGeometry() {
        this(0);
    }

    public static SemanticGeometry deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SemanticGeometry decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        SemanticGeometry result = new SemanticGeometry(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            // Flag 1 lets the array pointer be null; 16 is the exact length the decoder demands.
            result.transform = decoder0.readFloats(8, 1, 16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.left = decoder0.readFloat(16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.top = decoder0.readFloat(20);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.width = decoder0.readFloat(24);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.height = decoder0.readFloat(28);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        // Must match decode's offset, nullability flag and length.
        encoder0.encode(this.transform, 8, 1, 16);
        encoder0.encode(this.left, 16);
        encoder0.encode(this.top, 20);
        encoder0.encode(this.width, 24);
        encoder0.encode(this.height, 28);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        SemanticGeometry other = (SemanticGeometry) object;
        // Arrays.equals treats two null arrays as equal and compares elements by their float bits,
        // so NaN elements match here, unlike the scalar checks below.
        if (!java.util.Arrays.equals(this.transform, other.transform)) {
            return false;
        }
        // Plain != comparison: 0.0f and -0.0f count as equal, while a NaN field makes the objects
        // unequal.
        if (this.left != other.left) {
            return false;
        }
        if (this.top != other.top) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        // Arrays.hashCode gives 0 for a null array.
        result = 31 * result + java.util.Arrays.hashCode(this.transform);
        result = 31 * result + BindingsHelper.hashCode(this.left);
        result = 31 * result + BindingsHelper.hashCode(this.top);
        result = 31 * result + BindingsHelper.hashCode(this.width);
        result = 31 * result + BindingsHelper.hashCode(this.height);
        return result;
    }
}
