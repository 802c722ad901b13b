/*
 * Wraps a SceneToken as a nested struct reached through a pointer and converts it to and from the
 * message format. decode follows the pointer at offset 8 and hands the pointed-to data to
 * SceneToken.decode, while encode writes the token through the same slot. Equality and hashing
 * defer to the token.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SceneResource extends Struct {

    /**
     * The struct is the 8-byte header plus one 8-byte pointer slot at offset 8; the token's own 16
     * bytes sit elsewhere in the message, not inline.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public SceneToken sceneToken;

    private SceneResource(int version) {
        super(STRUCT_SIZE, version);
    }

    public SceneResource() {
        this(0);
    }

    public static SceneResource deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SceneResource decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        SceneResource result = new SceneResource(mainDataHeader.elementsOrVersion);


        if (mainDataHeader.elementsOrVersion >= 0) {
            // The false argument, also passed in encode, marks the token pointer as not nullable.
            result.sceneToken = SceneToken.decode(decoder.readPointer(8, false));
        }


        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(sceneToken, 8, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SceneResource other = (SceneResource) o;

        // Tokens are compared through BindingsHelper.equals rather than by reference.
        if (!BindingsHelper.equals(sceneToken, other.sceneToken)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.hashCode(sceneToken);

        return result;
    }
}
