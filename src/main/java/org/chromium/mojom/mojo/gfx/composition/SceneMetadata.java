/*
 * Holds a version number and a presentation time as a 24-byte struct and converts it to and from
 * the binary message format. decode validates the data header and then reads each field from a
 * fixed offset, and encode writes them back at the same offsets. equals and hashCode both go over
 * the same two fields.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SceneMetadata extends Struct {

    /**
     * Layout is the 8-byte header, the int version at 8, 4 unused bytes at 12, and the long
     * presentationTime at 16 so that it sits on an 8-byte boundary: 8 + 4 + 4 + 8 = 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Payload field, separate from the struct version given to the constructor, which comes from
     * the data header.
     */
    public int version;
    public long presentationTime = 0L;

    private SceneMetadata(int version) {
        super(STRUCT_SIZE, version);
    }

    public SceneMetadata() {
        this(0);
    }

    public static SceneMetadata deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SceneMetadata decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        SceneMetadata result = new SceneMetadata(mainDataHeader.elementsOrVersion);


        if (mainDataHeader.elementsOrVersion >= 0) {
            result.version = decoder.readInt(8);
        }


        if (mainDataHeader.elementsOrVersion >= 0) {
            // Read from offset 16, not 12, to match the aligned layout that encode writes.
            result.presentationTime = decoder.readLong(16);
        }


        return result;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(version, 8);

        encoder1.encode(presentationTime, 16);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SceneMetadata other = (SceneMetadata) o;

        if (version != other.version) {
            return false;
        }

        if (presentationTime != other.presentationTime) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        result = 31 * result + getClass().hashCode();

        result = 31 * result + BindingsHelper.hashCode(version);

        // Each step multiplies the running result by 31, so the field order here must stay in step
        // with equals only in which fields count, not in sequence.
        result = 31 * result + BindingsHelper.hashCode(presentationTime);

        return result;
    }
}
