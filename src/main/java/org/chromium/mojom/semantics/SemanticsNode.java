/*
 * Represents one node of a semantics tree in its Mojo wire form: an id, optional flags, strings
 * and geometry sub-structs, an optional array of action codes and optional child nodes. decode
 * reads each field from a fixed offset, following pointers into nested structs and calling
 * SemanticsNode.decode again for each child; encode writes the same layout in the same order.
 * equals and hashCode cover every field, recursing through children.
 */
package org.chromium.mojom.semantics;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SemanticsNode extends Struct {

    /**
     * Layout: an 8-byte header, the int id at 8 with padding up to 16, then five 8-byte pointers
     * at 16, 24, 32, 40 and 48, ending at 56.
     */
    private static final int STRUCT_SIZE = 56;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int id;

    public SemanticFlags flags;

    public SemanticStrings strings;

    public SemanticGeometry geometry;

    public int[] actions;

    /**
     * Null and an empty array differ on the wire: null writes a null pointer, while an empty array
     * writes a zero-length array.
     */
    public SemanticsNode[] children;

    private SemanticsNode(int version) {
        super(STRUCT_SIZE, version);
    }

    public SemanticsNode() {
        this(0);
    }

    public static SemanticsNode deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SemanticsNode decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        SemanticsNode result = new SemanticsNode(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.id = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            // Nullable pointer: readPointer yields null for a null pointer, and decode(null)
            // returns null, so absent sub-structs become null fields.
            result.flags = SemanticFlags.decode(decoder0.readPointer(16, true));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.strings = SemanticStrings.decode(decoder0.readPointer(24, true));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.geometry = SemanticGeometry.decode(decoder0.readPointer(32, true));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            // Flag 1 permits a null array; -1 leaves the length unchecked.
            result.actions = decoder0.readInts(40, 1, -1);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            Decoder decoder1 = decoder0.readPointer(48, true);
            // The children pointer itself is nullable, but each element inside a present array is
            // not.
            if (decoder1 == null) {
                result.children = null;
            } else {
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.children = new SemanticsNode[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                    // Recursion depth grows with the depth of the tree.
                    result.children[i1] = SemanticsNode.decode(decoder2);
                }
            }
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(this.id, 8);
        // true marks these pointers nullable, matching the reads in decode.
        encoder0.encode(this.flags, 16, true);
        encoder0.encode(this.strings, 24, true);
        encoder0.encode(this.geometry, 32, true);
        encoder0.encode(this.actions, 40, 1, -1);
        if (this.children == null) {
            encoder0.encodeNullPointer(48, true);
        } else {
            // Each child is encoded at 8 + 8*i inside the array, with false marking elements
            // non-nullable.
            Encoder encoder1 = encoder0.encodePointerArray(this.children.length, 48, -1);
            for (int i0 = 0; i0 < this.children.length; ++i0) {
                encoder1.encode(this.children[i0], 8 + 8 * i0, false);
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

        SemanticsNode other = (SemanticsNode) object;
        if (this.id != other.id) {
            return false;
        }
        // BindingsHelper.equals allows either side to be null, then defers to the sub-struct's
        // equals.
        if (!BindingsHelper.equals(this.flags, other.flags)) {
            return false;
        }
        if (!BindingsHelper.equals(this.strings, other.strings)) {
            return false;
        }
        if (!BindingsHelper.equals(this.geometry, other.geometry)) {
            return false;
        }
        if (!java.util.Arrays.equals(this.actions, other.actions)) {
            return false;
        }
        // deepEquals recurses through children, so comparing large trees takes time in proportion
        // to their size.
        if (!java.util.Arrays.deepEquals(this.children, other.children)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.id);
        result = 31 * result + BindingsHelper.hashCode(this.flags);
        result = 31 * result + BindingsHelper.hashCode(this.strings);
        result = 31 * result + BindingsHelper.hashCode(this.geometry);
        result = 31 * result + java.util.Arrays.hashCode(this.actions);
        result = 31 * result + java.util.Arrays.deepHashCode(this.children);
        return result;
    }
}
