/*
 * Records the hits found in one scene and converts them to and from a 32-byte wire struct. The
 * struct holds a pointer to the scene token at offset 8, the scene version as an int at 16, and a
 * pointer at 24 to an array of Hit unions, and encode and decode must use the same offsets. Each
 * Hit is stored inline in that array, 16 bytes per element after the array header.
 */
package org.chromium.mojom.mojo.gfx.composition;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SceneHit extends Struct {

    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public SceneToken sceneToken;
    public int sceneVersion;
    public Hit[] hits;

    private SceneHit(int version) {
        super(STRUCT_SIZE, version);
    }

    public SceneHit() {
        this(0);
    }

    public static SceneHit deserialize(Message message) {
        return SceneHit.decode(new Decoder(message));
    }

    @SuppressWarnings("unchecked")
    public static SceneHit decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        SceneHit result = new SceneHit(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {

            Decoder decoder1 = decoder0.readPointer(8, false);
            result.sceneToken = SceneToken.decode(decoder1);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.sceneVersion = decoder0.readInt(16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {

            Decoder decoder1 = decoder0.readPointer(24, false);
            // -1: no fixed array length expected.
            DataHeader si1 = decoder1.readDataHeaderForUnionArray(-1);
            // The element count comes from the array header; element i sits at HEADER_SIZE + 16 *
            // i, so element 2 starts 32 bytes after the header.
            result.hits = new Hit[si1.elementsOrVersion];
            for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                // Each union element occupies 16 bytes after the array header.
                result.hits[i1] =
                        Hit.decode(
                                decoder1,
                                DataHeader.HEADER_SIZE + 16 * i1);
                // Hit elements are non-nullable, so one null entry stops the whole decode.
                if (result.hits[i1] == null) {
                    throw new DeserializationException(
                            "Trying to decode null union for a non-nullable type.");
                }
            }
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(this.sceneToken, 8, false);

        encoder0.encode(this.sceneVersion, 16);

        // A null array is written as a null pointer; the false flag marks the field as
        // non-nullable.
        if (hits == null) {
            encoder0.encodeNullPointer(24, false);
        } else {
            Encoder encoder1 =
                    encoder0.encodeUnionArray(
                            hits.length, 24, -1);
            // Each Hit is encoded at the same slot offset that decode reads it from.
            for (int i0 = 0; i0 < hits.length; ++i0) {
                encoder1.encode(
                        hits[i0],
                        DataHeader.HEADER_SIZE + 16 * i0,
                        false);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SceneHit other = (SceneHit) object;

        if (!BindingsHelper.equals(sceneToken, other.sceneToken)) {
            return false;
        }

        if (sceneVersion != other.sceneVersion) {
            return false;
        }

        // deepEquals compares Hit elements with their own equals, so both length and order must
        // match; two null arrays compare equal.
        if (!Arrays.deepEquals(hits, other.hits)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + getClass().hashCode();

        result = prime * result + BindingsHelper.hashCode(sceneToken);

        result = prime * result + BindingsHelper.hashCode(sceneVersion);

        // deepHashCode hashes the elements in order, which fits the ordered comparison in equals.
        result = prime * result + Arrays.deepHashCode(hits);
        return result;
    }
}
