package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Union;

/**
 * One hit of a SceneHit. It has no members, so it knows no tag: it is written inline as size 16,
 * the unknown tag -1 and an empty value.
 */
public final class Hit extends Union {

    /**
     * -1 marks a union whose tag this code does not know; it is the only tag a Hit can have.
     */
    private static final int UNKNOWN_TAG = -1;

    public Hit() {}

    @Override
    protected final void encode(Encoder encoder, int offset) {
        // The 16 bytes are a 4-byte size, a 4-byte tag and an 8-byte value slot. Nothing is
        // written into the value slot.
        encoder.encode(16, offset);
        encoder.encode(UNKNOWN_TAG, offset + 4);
    }

    public static final Hit decode(Decoder decoder0, int offset) {
        // This reads the size and tag stored inline at offset.
        DataHeader unionHeader = decoder0.readDataHeaderForUnion(offset);
        // Size 0 is how a null union is encoded, so it decodes to null and not to an empty Hit.
        if (unionHeader.size == 0) {
            return null;
        }
        // It knows no tag, so the value is skipped whatever the tag is.
        return new Hit();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // With no members, any two instances of this class are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the class, which keeps it consistent with equals.
        int result = 1;
        result = 31 * result + getClass().hashCode();
        return result;
    }
}
