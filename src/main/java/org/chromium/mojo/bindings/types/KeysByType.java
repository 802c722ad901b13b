/*
 * Holds seven lists of scoped names, split by kind of declaration, and converts them to and from
 * the Mojo binary message format. decode reads a version-checked header and then follows one
 * nullable pointer per list, each to an array of non-nullable string pointers. encode writes the
 * same layout at the same offsets in the same order, so the two methods must be changed together.
 * equals and hashCode compare the lists element by element, so two instances with equal contents
 * match even when their arrays are different objects.
 */
package org.chromium.mojo.bindings.types;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Contains the keys by type.
 */
public final class KeysByType extends Struct {

    /**
     * Eight bytes of struct header plus seven 8-byte pointer slots gives 8 + 7 * 8 = 64, with the
     * slots at offsets 8, 16, 24, 32, 40, 48 and 56.
     */
    private static final int STRUCT_SIZE = 64;
    /**
     * The only layout version known here; decode checks the incoming header against this table
     * before reading any field.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    /**
     * Header written by encode, so encoded output always declares size 64 and version 0.
     */
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * List of the scoped names for the top level interfaces.
     */
    public String[] interfaces;
    /**
     * List of the scoped names for the top level structs, this doesn't
     * include structs that are nested inside other structs.
     */
    public String[] structs;
    /**
     * List of the scoped names for the top level unions.
     */
    public String[] unions;
    /**
     * List of the scoped names for the top level enums.
     */
    public String[] topLevelEnums;
    /**
     * List of the scoped names for any enums that are scoped inside either
     * a struct or an interface.
     */
    public String[] embeddedEnums;
    /**
     * List of the scoped names for the top level constants.
     */
    public String[] topLevelConstants;
    /**
     * List of the scoped names for any constants that are scoped inside a
     * struct or an interface.
     */
    public String[] embeddedConstants;


    /**
     * Keeps the version read from the wire so the instance records which layout it came from.
     */
    private KeysByType(int version) {
        super(STRUCT_SIZE, version);
    }

    /**
     * Creates a version-0 instance whose seven lists all start as null, which encode writes as
     * null pointers.
     */
    public KeysByType() {
        this(0);
    }

    /**
     * Wraps the message in a Decoder and delegates to decode.
     */
    public static KeysByType deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * Returns null for a null decoder rather than throwing; the field reads below follow the slot
     * order used by encode.
     */
    public static KeysByType decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        // Throws if the header does not fit a version in VERSION_ARRAY, so nothing is read from a
        // header that fails the check.
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        KeysByType result = new KeysByType(mainDataHeader.elementsOrVersion);

        // Every list exists from version 0, so each block below is read for any version of at
        // least 0.
        if (mainDataHeader.elementsOrVersion >= 0) {
            // The true argument allows a null pointer; in that case the decoder comes back null
            // and the list stays null, which is distinct from an empty array.
            Decoder decoder1 = decoder0.readPointer(8, true);
            if (decoder1 == null) {
                result.interfaces = null;
            } else {
                // Reads the array header whose element count sizes the Java array; the -1 here
                // matches the -1 passed to encodePointerArray in encode.
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.interfaces = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    // Element i sits after the 8-byte array header, so element 0 is at 8 and
                    // element 2 at 24; false marks each element as non-nullable.
                    result.interfaces[i1] = decoder1.readString(8 + 8*i1, false);
                }
            }
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            // The remaining blocks repeat the same pattern, each at the next 8-byte slot: structs
            // at 16, unions at 24, and so on up to 56.
            Decoder decoder1 = decoder0.readPointer(16, true);
            if (decoder1 == null) {
                result.structs = null;
            } else {
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.structs = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    result.structs[i1] = decoder1.readString(8 + 8*i1, false);
                }
            }
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            Decoder decoder1 = decoder0.readPointer(24, true);
            if (decoder1 == null) {
                result.unions = null;
            } else {
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.unions = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    result.unions[i1] = decoder1.readString(8 + 8*i1, false);
                }
            }
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            Decoder decoder1 = decoder0.readPointer(32, true);
            if (decoder1 == null) {
                result.topLevelEnums = null;
            } else {
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.topLevelEnums = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    result.topLevelEnums[i1] = decoder1.readString(8 + 8*i1, false);
                }
            }
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            Decoder decoder1 = decoder0.readPointer(40, true);
            if (decoder1 == null) {
                result.embeddedEnums = null;
            } else {
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.embeddedEnums = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    result.embeddedEnums[i1] = decoder1.readString(8 + 8*i1, false);
                }
            }
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            Decoder decoder1 = decoder0.readPointer(48, true);
            if (decoder1 == null) {
                result.topLevelConstants = null;
            } else {
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.topLevelConstants = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    result.topLevelConstants[i1] = decoder1.readString(8 + 8*i1, false);
                }
            }
        }

        if (mainDataHeader.elementsOrVersion >= 0) {
            // Last slot: 56 + 8 = 64, which ends exactly at STRUCT_SIZE.
            Decoder decoder1 = decoder0.readPointer(56, true);
            if (decoder1 == null) {
                result.embeddedConstants = null;
            } else {
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.embeddedConstants = new String[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    result.embeddedConstants[i1] = decoder1.readString(8 + 8*i1, false);
                }
            }
        }

        // Lists absent from the wire are null here, so callers must handle null as well as empty
        // arrays.
        return result;
    }

    /**
     * @see Struct#encode(Encoder)
     */
    @Override
    protected final void encode(Encoder encoder) { 
        // Writes the version-0 header and returns an encoder for the struct, against which the
        // field offsets below are measured, with the header taking the first 8 bytes.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        if (interfaces == null) {
            // A null list becomes a null pointer; true records that this slot may be null,
            // matching decode.
            encoder0.encodeNullPointer(8, true);
        } else {
            // Writes the pointer at the slot offset and returns an encoder for the new array,
            // whose length is the Java array's length.
            Encoder encoder1 = encoder0.encodePointerArray(interfaces.length, 8, -1);
            for (int i0 = 0; i0 < interfaces.length; ++i0) {
                // Elements use the same 8 + 8 * i offsets that decode reads, and false matches the
                // non-nullable element reads there.
                encoder1.encode(interfaces[i0], 8 + 8 * i0, false);
            }
        }

        if (structs == null) {
            encoder0.encodeNullPointer(16, true);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(structs.length, 16, -1);
            for (int i0 = 0; i0 < structs.length; ++i0) {
                encoder1.encode(structs[i0], 8 + 8 * i0, false);
            }
        }

        if (unions == null) {
            encoder0.encodeNullPointer(24, true);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(unions.length, 24, -1);
            for (int i0 = 0; i0 < unions.length; ++i0) {
                encoder1.encode(unions[i0], 8 + 8 * i0, false);
            }
        }

        if (topLevelEnums == null) {
            encoder0.encodeNullPointer(32, true);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(topLevelEnums.length, 32, -1);
            for (int i0 = 0; i0 < topLevelEnums.length; ++i0) {
                encoder1.encode(topLevelEnums[i0], 8 + 8 * i0, false);
            }
        }

        if (embeddedEnums == null) {
            encoder0.encodeNullPointer(40, true);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(embeddedEnums.length, 40, -1);
            for (int i0 = 0; i0 < embeddedEnums.length; ++i0) {
                encoder1.encode(embeddedEnums[i0], 8 + 8 * i0, false);
            }
        }

        if (topLevelConstants == null) {
            encoder0.encodeNullPointer(48, true);
        } else {
            Encoder encoder1 = encoder0.encodePointerArray(topLevelConstants.length, 48, -1);
            for (int i0 = 0; i0 < topLevelConstants.length; ++i0) {
                encoder1.encode(topLevelConstants[i0], 8 + 8 * i0, false);
            }
        }

        if (embeddedConstants == null) {
            encoder0.encodeNullPointer(56, true);
        } else {
            // The last list goes to slot 56; adding a field would need a new slot, a larger
            // STRUCT_SIZE and matching reads in decode.
            Encoder encoder1 = encoder0.encodePointerArray(embeddedConstants.length, 56, -1);
            for (int i0 = 0; i0 < embeddedConstants.length; ++i0) {
                encoder1.encode(embeddedConstants[i0], 8 + 8 * i0, false);
            }
        }

    }

    /**
     * Compares all seven lists with Arrays.deepEquals, so two null lists are equal but a null list
     * never equals an empty one.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires the exact class; KeysByType is final, so this only rejects objects of other
        // types.
        if (getClass() != object.getClass()) {
            return false;
        }
        KeysByType other = (KeysByType) object;

        if (!Arrays.deepEquals(this.interfaces, other.interfaces)) {
            return false;
        }

        if (!Arrays.deepEquals(this.structs, other.structs)) {
            return false;
        }

        if (!Arrays.deepEquals(this.unions, other.unions)) {
            return false;
        }

        if (!Arrays.deepEquals(this.topLevelEnums, other.topLevelEnums)) {
            return false;
        }

        if (!Arrays.deepEquals(this.embeddedEnums, other.embeddedEnums)) {
            return false;
        }

        if (!Arrays.deepEquals(this.topLevelConstants, other.topLevelConstants)) {
            return false;
        }

        if (!Arrays.deepEquals(this.embeddedConstants, other.embeddedConstants)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the class hash and folds in each list with the usual 31 multiplier, using
        // the same fields that equals checks, so equal instances hash equally.
        int result = 31 + getClass().hashCode();
        result = 31 * result + Arrays.deepHashCode(interfaces);
        result = 31 * result + Arrays.deepHashCode(structs);
        result = 31 * result + Arrays.deepHashCode(unions);
        result = 31 * result + Arrays.deepHashCode(topLevelEnums);
        result = 31 * result + Arrays.deepHashCode(embeddedEnums);
        result = 31 * result + Arrays.deepHashCode(topLevelConstants);
        result = 31 * result + Arrays.deepHashCode(embeddedConstants);
        return result;
    }

}
