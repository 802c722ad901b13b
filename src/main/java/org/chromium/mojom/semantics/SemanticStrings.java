/*
 * Wraps a node's label text for Mojo transport. decode validates the header and reads the label
 * through a string pointer at offset 8; encode writes it back at that offset. equals and hashCode
 * depend on the label alone.
 */
package org.chromium.mojom.semantics;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SemanticStrings extends Struct {

    /**
     * An 8-byte header plus one 8-byte pointer to the string data.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * decode reads this as non-nullable, so a null pointer in the message makes decoding fail.
     */
    public String label;

    private SemanticStrings(int version) {
        super(STRUCT_SIZE, version);
    }

    public SemanticStrings() {
        this(0);
    }

    public static SemanticStrings deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SemanticStrings decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        SemanticStrings result = new SemanticStrings(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.label = decoder0.readString(8, false);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // Passing false marks the pointer non-nullable, mirroring decode.
        encoder0.encode(this.label, 8, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        SemanticStrings other = (SemanticStrings) object;
        // BindingsHelper.equals handles null on either side before comparing content.
        if (!BindingsHelper.equals(this.label, other.label)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.label);
        return result;
    }
}
