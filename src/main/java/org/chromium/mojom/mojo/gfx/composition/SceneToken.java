/*
 * Holds one int value as a 16-byte struct and converts it to and from the message format;
 * SceneResource refers to it by pointer. decode validates the header and then reads the value from
 * offset 8, and encode writes it back at the same offset.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SceneToken extends Struct {

    /**
     * The 8-byte header plus the 4-byte value at offset 8 gives 12 bytes, padded up to 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int value;

    private SceneToken(int version) {
        super(STRUCT_SIZE, version);
    }

    public SceneToken() {
        this(0);
    }

    public static SceneToken deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SceneToken decode(Decoder decoder) {
        // A null decoder gives null instead of a token.
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        SceneToken result = new SceneToken(mainDataHeader.elementsOrVersion);


        if (mainDataHeader.elementsOrVersion >= 0) {
            result.value = decoder.readInt(8);
        }


        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(value, 8);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SceneToken other = (SceneToken) o;

        if (value != other.value) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Starting from 1 gives 31 + the class hash, which is then multiplied by 31 and added to
        // the hash of value, so two tokens with equal value hash alike, as equals requires.
        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.hashCode(value);

        return result;
    }
}
