/*
 * Serializable viewport description: a float pixel ratio followed by seven ints for physical width
 * and height, the four paddings and sceneVersion. encode and decode share one fixed layout. equals
 * and hashCode cover all eight fields, so two instances decoded from the same bytes compare equal.
 */
package org.chromium.mojom.sky;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class ViewportMetrics extends Struct {

    /**
     * The 8-byte header, the 4-byte float at 8 and seven ints at 12 through 36 end at 40, with no
     * padding needed.
     */
    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Starts at 1.0f in a new instance, while the ints start at 0. decode always overwrites it
     * with the value read at offset 8.
     */
    public float devicePixelRatio = 1.0f;
    public int physicalWidth;
    public int physicalHeight;
    public int physicalPaddingTop;
    public int physicalPaddingRight;
    public int physicalPaddingBottom;
    public int physicalPaddingLeft;
    public int sceneVersion;

    private ViewportMetrics(int version) {
        super(STRUCT_SIZE, version);
    }

    public ViewportMetrics() {
        this(0);
    }

    public static ViewportMetrics deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static ViewportMetrics decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Validates against the single version-0 header entry. Each guarded read below then runs
        // for any non-negative version.
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        ViewportMetrics result = new ViewportMetrics(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            // Read as a float, so the 4 bytes at offset 8 must have been written by the float
            // overload of encode.
            result.devicePixelRatio = decoder0.readFloat(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.physicalWidth = decoder0.readInt(12);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.physicalHeight = decoder0.readInt(16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.physicalPaddingTop = decoder0.readInt(20);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.physicalPaddingRight = decoder0.readInt(24);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.physicalPaddingBottom = decoder0.readInt(28);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.physicalPaddingLeft = decoder0.readInt(32);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.sceneVersion = decoder0.readInt(36);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        // Offsets mirror decode one for one; for example, physicalPaddingLeft goes to 32 and
        // sceneVersion to 36. Changing one side alone would shift fields on the other side.
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(devicePixelRatio, 8);

        encoder1.encode(physicalWidth, 12);

        encoder1.encode(physicalHeight, 16);

        encoder1.encode(physicalPaddingTop, 20);

        encoder1.encode(physicalPaddingRight, 24);

        encoder1.encode(physicalPaddingBottom, 28);

        encoder1.encode(physicalPaddingLeft, 32);

        encoder1.encode(sceneVersion, 36);
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ViewportMetrics other = (ViewportMetrics) object;

        // The float is compared with != just like the ints, so equality is exact with no
        // tolerance.
        if (devicePixelRatio != other.devicePixelRatio) {
            return false;
        }

        if (physicalWidth != other.physicalWidth) {
            return false;
        }

        if (physicalHeight != other.physicalHeight) {
            return false;
        }

        if (physicalPaddingTop != other.physicalPaddingTop) {
            return false;
        }

        if (physicalPaddingRight != other.physicalPaddingRight) {
            return false;
        }

        if (physicalPaddingBottom != other.physicalPaddingBottom) {
            return false;
        }

        if (physicalPaddingLeft != other.physicalPaddingLeft) {
            return false;
        }

        if (sceneVersion != other.sceneVersion) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        // The float is hashed through BindingsHelper alongside the ints. The fold order follows
        // the field order used in equals.
        result = 31 * result + BindingsHelper.hashCode(devicePixelRatio);
        result = 31 * result + BindingsHelper.hashCode(physicalWidth);
        result = 31 * result + BindingsHelper.hashCode(physicalHeight);
        result = 31 * result + BindingsHelper.hashCode(physicalPaddingTop);
        result = 31 * result + BindingsHelper.hashCode(physicalPaddingRight);
        result = 31 * result + BindingsHelper.hashCode(physicalPaddingBottom);
        result = 31 * result + BindingsHelper.hashCode(physicalPaddingLeft);
        result = 31 * result + BindingsHelper.hashCode(sceneVersion);
        return result;
    }
}
