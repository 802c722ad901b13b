/*
 * Holds a scene token as a Mojo struct and converts it to and from its wire form, a 16-byte struct
 * whose only field is a pointer at offset 8 to a SceneToken. decode checks the header against the
 * single version-0 entry and then decodes the nested token, while encode writes the same pointer
 * back at the same offset.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojom.mojo.gfx.composition.SceneToken;

public final class ViewInfo extends Struct {
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY;
    private static final DataHeader DEFAULT_STRUCT_INFO;
    public SceneToken sceneToken;

    static {
        VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    }

    private ViewInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public ViewInfo() {
        this(0);
    }

    public static ViewInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static ViewInfo decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        ViewInfo result = new ViewInfo(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            // The false flag makes the pointer non-nullable, so a ViewInfo on the wire must carry
            // a token.
            result.sceneToken = SceneToken.decode(decoder0.readPointer(8, false));
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(this.sceneToken, 8, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (BindingsHelper.equals(this.sceneToken, ((ViewInfo) object).sceneToken)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With class hash h and token hash t, this gives (h + 31) * 31 + t.
        return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.sceneToken);
    }
}
