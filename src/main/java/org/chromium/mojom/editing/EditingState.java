/*
 * Encodes and decodes a struct with no fields at version 0, so encoding emits only its 8-byte
 * header. decode validates that header against VERSION_ARRAY and returns null for a null decoder.
 * Any two instances are equal and share one hash code, since both depend only on the class.
 */
package org.chromium.mojom.editing;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

/**
 * The editing state that Keyboard and KeyboardClient pass on. It has no fields: it is only its
 * 8-byte header.
 */
public final class EditingState extends Struct {

    private static final int STRUCT_SIZE = 8;
    /**
     * Size 8 at version 0 is the only entry that decode validates against.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public EditingState() {
        this(0);
    }

    private EditingState(int version) {
        super(STRUCT_SIZE, version);
    }

    public static EditingState decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        EditingState result;
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        result = new EditingState(mainDataHeader.elementsOrVersion);
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // No fields follow, so the returned encoder is not used.
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        // Instances decoded with different versions still compare equal, since mVersion is never
        // compared.
        if (object == null || getClass() != object.getClass()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();

        return result;
    }
}
