/*
 * Pairs a scene resource id with a scene version in a 16-byte struct and converts it to and from
 * the message format. decode and encode use the same fixed offsets, and equals and hashCode go
 * over both fields in the same order.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SceneNodeOp extends Struct {

    /**
     * Both ints pack after the 8-byte header with no gap: sceneResourceId at 8 and sceneVersion at
     * 12, so 8 + 4 + 4 = 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int sceneResourceId;
    /**
     * Starts at 0 on a new instance; decode overwrites it with the received value.
     */
    public int sceneVersion = 0;

    private SceneNodeOp(int version) {
        super(STRUCT_SIZE, version);
    }

    public SceneNodeOp() {
        this(0);
    }

    public static SceneNodeOp deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SceneNodeOp decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        SceneNodeOp result = new SceneNodeOp(mainDataHeader.elementsOrVersion);


        if (mainDataHeader.elementsOrVersion >= 0) {
            result.sceneResourceId = decoder.readInt(8);
        }


        if (mainDataHeader.elementsOrVersion >= 0) {
            // Offset 12 directly follows the 4-byte sceneResourceId at offset 8.
            result.sceneVersion = decoder.readInt(12);
        }


        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(sceneResourceId, 8);

        encoder1.encode(sceneVersion, 12);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SceneNodeOp other = (SceneNodeOp) o;

        if (sceneResourceId != other.sceneResourceId) {
            return false;
        }

        if (sceneVersion != other.sceneVersion) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        result = 31 * result + getClass().hashCode();

        // Each step multiplies by 31 before adding, so swapping the two int values generally
        // changes the hash.
        result = 31 * result + BindingsHelper.hashCode(sceneResourceId);

        result = 31 * result + BindingsHelper.hashCode(sceneVersion);

        return result;
    }
}
