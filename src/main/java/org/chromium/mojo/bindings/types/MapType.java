/*
 * Describes a map type as a nullable flag plus key and value types, and converts it to and from
 * the Mojo binary format. decode reads the flag and then both Type unions inline from the struct,
 * rejecting either one if it is null; encode writes the same fields at the same offsets, 8, 16 and
 * 32.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * A map mojo type.
 */
public final class MapType extends Struct {

    /**
     * An 8-byte header, 8 bytes holding the flag, then two 16-byte inline unions: 8 + 8 + 16 + 16
     * = 48.
     */
    private static final int STRUCT_SIZE = 48;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * If the map is nullable or not.
     */
    public boolean nullable;
    /**
     * The key type.
     */
    public Type keyType;
    /**
     * The type of the values.
     */
    public Type valueType;


    private MapType(int version) {
        super(STRUCT_SIZE, version);
    }

    public MapType() {
        this(0);
    }

    public static MapType deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static MapType decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        MapType result = new MapType(mainDataHeader.elementsOrVersion);

        if (mainDataHeader.elementsOrVersion >= 0) {
            // The flag is bit 0 of the byte at offset 8.
            result.nullable = decoder0.readBoolean(8, 0);
        }

        if (mainDataHeader.elementsOrVersion >= 0) {

            // Type unions sit inline in the struct, key at 16 and value at 32, each taking 16
            // bytes.
            result.keyType = Type.decode(decoder0, 16);
            if (result.keyType == null) {
                // A null union here fails decoding, since neither type may be absent.
                throw new DeserializationException("Trying to decode null union for a non-nullable type.");
            }
        }

        if (mainDataHeader.elementsOrVersion >= 0) {

            result.valueType = Type.decode(decoder0, 32);
            if (result.valueType == null) {
                throw new DeserializationException("Trying to decode null union for a non-nullable type.");
            }
        }

        return result;
    }

    /**
     * @see Struct#encode(Encoder)
     */
    @Override
    protected final void encode(Encoder encoder) { 
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(nullable, 8, 0);


        // false marks the union as non-nullable, matching the null checks in decode.
        encoder0.encode(keyType, 16, false);


        encoder0.encode(valueType, 32, false);

    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        MapType other = (MapType) object;

        if (this.nullable != other.nullable) {
            return false;
        }
        if (!BindingsHelper.equals(this.keyType, other.keyType)) {
            return false;
        }
        if (!BindingsHelper.equals(this.valueType, other.valueType)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the flag and both types, the same fields that equals checks, so equal instances
        // hash equally.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(nullable);
        result = 31 * result + BindingsHelper.hashCode(keyType);
        result = 31 * result + BindingsHelper.hashCode(valueType);
        return result;
    }

}
