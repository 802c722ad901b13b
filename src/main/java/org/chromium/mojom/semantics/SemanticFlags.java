/*
 * Carries a semantics node's two boolean flags and converts them to and from the Mojo wire form.
 * decode validates the header, then unpacks both flags from bits of a single byte; encode writes
 * them back to the same bits, so the two methods must agree on offsets. equals and hashCode
 * compare field by field.
 */
package org.chromium.mojom.semantics;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SemanticFlags extends Struct {

    /**
     * An 8-byte struct header plus 8 bytes of field data; both booleans share the first data byte.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public boolean hasCheckedState;

    public boolean isChecked;

    private SemanticFlags(int version) {
        super(STRUCT_SIZE, version);
        this.hasCheckedState = false;
        this.isChecked = false;
    }

    public SemanticFlags() {
        this(0);
    }

    public static SemanticFlags deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SemanticFlags decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Fails on a header that doesn't match the known size and version; the version read
        // becomes the new instance's version.
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        SemanticFlags result = new SemanticFlags(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            // Bit 0 of the byte at offset 8, just past the header; isChecked uses bit 1 of that
            // same byte.
            result.hasCheckedState = decoder0.readBoolean(8, 0);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.isChecked = decoder0.readBoolean(8, 1);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        // Same byte and bits as decode, so a round trip restores both flags.
        encoder0.encode(this.hasCheckedState, 8, 0);
        encoder0.encode(this.isChecked, 8, 1);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        SemanticFlags other = (SemanticFlags) object;
        if (this.hasCheckedState != other.hasCheckedState) {
            return false;
        }
        if (this.isChecked != other.isChecked) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 31 plus the class hash, then for each field multiplies by 31 and adds that
        // field's hash, in declaration order.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.hasCheckedState);
        result = 31 * result + BindingsHelper.hashCode(this.isChecked);
        return result;
    }
}
