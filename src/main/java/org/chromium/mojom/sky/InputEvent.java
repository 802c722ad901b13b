/*
 * Serializable input event record holding an event kind, a 64-bit timestamp and optional key
 * details. encode writes the three fields at fixed offsets and decode reads them back from the
 * same offsets. equals and hashCode compare all three fields by value.
 */
package org.chromium.mojom.sky;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class InputEvent extends Struct {

    /**
     * Layout: an 8-byte header, then type at 8 (4 bytes). Four bytes of padding align the long, so
     * timeStamp sits at 16 and the keyData pointer at 24, ending at 32.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * The kind is a plain int, and decode places no restriction on its value.
     */
    public int type;
    public long timeStamp;
    public KeyData keyData;

    private InputEvent(int version) {
        super(STRUCT_SIZE, version);
    }

    public InputEvent() {
        this(0);
    }

    public static InputEvent deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static InputEvent decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        InputEvent result = new InputEvent(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.type = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.timeStamp = decoder0.readLong(16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            // The true argument marks the pointer as nullable, matching encode, so keyData may be
            // absent.
            result.keyData = KeyData.decode(decoder0.readPointer(24, true));
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(type, 8);

        encoder1.encode(timeStamp, 16);

        // Writes keyData as a pointer to a separately encoded KeyData struct; true allows that
        // pointer to be null.
        encoder1.encode(keyData, 24, true);
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InputEvent other = (InputEvent) object;

        if (type != other.type) {
            return false;
        }

        if (timeStamp != other.timeStamp) {
            return false;
        }

        if (!BindingsHelper.equals(keyData, other.keyData)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(type);
        result = 31 * result + BindingsHelper.hashCode(timeStamp);
        result = 31 * result + BindingsHelper.hashCode(keyData);
        return result;
    }
}
