/*
 * Describes how a keyboard should be set up, a keyboard type code plus an optional action label,
 * and converts it to and from its wire form. Decode reads each field at the same offset encode
 * writes it, and equals and hashCode compare both fields.
 */
package org.chromium.mojom.editing;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class KeyboardConfiguration extends Struct {

    /**
     * 24 bytes: the 8-byte header, the int type at offset 8 with 4 bytes of padding after it, and
     * the label's string pointer at offset 16.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // One of the KeyboardType values.
    public int type;

    public String actionLabel;

    public KeyboardConfiguration() {
        this(0);
    }

    private KeyboardConfiguration(int version) {
        super(STRUCT_SIZE, version);
        // Both new and decoded instances start as TEXT; decode then overwrites it with the value
        // from the message.
        this.type = KeyboardType.TEXT;
    }

    public static KeyboardConfiguration deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static KeyboardConfiguration decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        KeyboardConfiguration result;
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        result = new KeyboardConfiguration(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {

            result.type = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {

            // The true argument makes the label nullable, so a missing label decodes to null
            // rather than failing.
            result.actionLabel = decoder0.readString(16, true);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // type is written as a raw int, so a value outside the KeyboardType codes still encodes.
        encoder0.encode(this.type, 8);

        encoder0.encode(this.actionLabel, 16, true);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object == null || getClass() != object.getClass()) return false;
        KeyboardConfiguration other = (KeyboardConfiguration) object;

        if (this.type != other.type) {
            return false;
        }

        if (!BindingsHelper.equals(this.actionLabel, other.actionLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(type);

        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(actionLabel);
        return result;
    }
}
