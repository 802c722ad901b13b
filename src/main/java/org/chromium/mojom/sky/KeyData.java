/*
 * Serializable key detail record of four ints (key code, flags, scan code and meta state) laid out
 * back to back. encode and decode use the same offsets, and equals and hashCode cover all four
 * fields.
 */
package org.chromium.mojom.sky;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class KeyData extends Struct {

    /**
     * The 8-byte header plus four 4-byte ints at offsets 8, 12, 16 and 20 gives 24, with no
     * padding needed.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int keyCode;
    public int flags;
    public int scanCode;
    public int metaState;

    private KeyData(int version) {
        super(STRUCT_SIZE, version);
    }

    public KeyData() {
        this(0);
    }

    public static KeyData deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * Returns null for a null decoder. Otherwise it validates the header against the single
     * version-0 entry and reads each int from its offset.
     */
    public static KeyData decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        KeyData result = new KeyData(mainDataHeader.elementsOrVersion);
        // All four fields belong to version 0, so each guard passes for any non-negative version
        // accepted above.
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.keyCode = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.flags = decoder0.readInt(12);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.scanCode = decoder0.readInt(16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.metaState = decoder0.readInt(20);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        // These offsets must stay in step with decode. Swapping two of them would silently
        // exchange field values between sender and receiver.
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(keyCode, 8);

        encoder1.encode(flags, 12);

        encoder1.encode(scanCode, 16);

        encoder1.encode(metaState, 20);
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        KeyData other = (KeyData) object;

        if (keyCode != other.keyCode) {
            return false;
        }

        if (flags != other.flags) {
            return false;
        }

        if (scanCode != other.scanCode) {
            return false;
        }

        if (metaState != other.metaState) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 31 plus the class hash and folds in each field in turn. For example, with
        // every field 0 the result is (31 + class hash) × 31⁴, wrapping on int overflow.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(keyCode);
        result = 31 * result + BindingsHelper.hashCode(flags);
        result = 31 * result + BindingsHelper.hashCode(scanCode);
        result = 31 * result + BindingsHelper.hashCode(metaState);
        return result;
    }
}
