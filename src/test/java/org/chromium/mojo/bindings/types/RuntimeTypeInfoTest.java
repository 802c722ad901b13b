/*
 * Builds a RuntimeTypeInfo whose typeMap holds a struct variant and a union variant of
 * UserDefinedType, then round-trips it and a MojomStruct. Another test checks a map type that
 * nests the simple, string and map variants of Type. Two tests edit the serialized bytes directly:
 * they follow the typeMap pointer to the map and then to its values array, and either blank a
 * union or shrink the array size, so that deserialize has to refuse it. A null value placed in
 * typeMap is refused on serialize.
 */
package org.chromium.mojo.bindings.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.SerializationException;
import org.chromium.mojo.system.Core;
import org.junit.Test;

public class RuntimeTypeInfoTest {

    /**
     * Returns a small but non-empty graph: a struct with two fields and one version entry, a union
     * with one field, and one service entry.
     */
    private static RuntimeTypeInfo typeInfo() {
        MojomStruct struct = new MojomStruct();
        struct.declData = new DeclarationData();
        struct.fields = new StructField[] {new StructField(), new StructField()};
        struct.versionInfo = new StructVersion[] {new StructVersion()};
        MojomUnion union = new MojomUnion();
        union.fields = new UnionField[] {new UnionField()};
        UserDefinedType structType = new UserDefinedType();
        structType.setStructType(struct);
        UserDefinedType unionType = new UserDefinedType();
        unionType.setUnionType(union);

        RuntimeTypeInfo info = new RuntimeTypeInfo();
        // Both maps are copied into HashMaps because Map.of returns immutable maps, and the tests
        // later remove and put keys.
        info.services = new HashMap<>(Map.of("Shell", "shell_key"));
        info.typeMap = new HashMap<>(Map.of("struct_key", structType, "union_key", unionType));
        return info;
    }

    @Test
    public void runtimeTypeInfoAndMojomStructDecodeBackEqual() {
        Core core = new Core();
        RuntimeTypeInfo info = typeInfo();
        RuntimeTypeInfo decoded = RuntimeTypeInfo.deserialize(info.serialize(core));
        assertEquals(info, decoded);
        // which() reports the active variant after decoding, so the struct tag must survive.
        assertEquals(UserDefinedType.Tag.StructType, decoded.typeMap.get("struct_key").which());
        assertEquals(2, decoded.typeMap.get("struct_key").getStructType().fields.length);
        assertEquals(1, decoded.typeMap.get("union_key").getUnionType().fields.length);

        MojomStruct struct = info.typeMap.get("struct_key").getStructType();
        // The struct is also checked on its own, outside the map.
        assertEquals(struct, MojomStruct.deserialize(struct.serialize(core)));
    }

    @Test
    public void nullUnionInTypeMapIsRefused() {
        Core core = new Core();
        RuntimeTypeInfo info = typeInfo();
        // With union_key gone, the values array holds a single union, so blanking the first
        // element hits a known entry whatever the map's key order.
        info.typeMap.remove("union_key");
        Message message = info.serialize(core);
        // Follow typeMap's pointer (offset 16) to the map, then the map's values pointer (offset
        // 16) to the union array, and blank the first union (size and tag 0 = null union).
        ByteBuffer bytes = message.getData();
        // A pointer is an offset from its own position: the field sits at 16, so the map starts at
        // 16 plus the stored value.
        int map = 16 + (int) bytes.getLong(16);
        // The values pointer is likewise added to its own position, map + 16.
        int values = map + 16 + (int) bytes.getLong(map + 16);
        // The 8-byte array header comes first, so the union occupies values + 8 to values + 24,
        // and both longs are zeroed.
        bytes.putLong(values + 8, 0);
        bytes.putLong(values + 16, 0);
        assertThrows(DeserializationException.class, () -> RuntimeTypeInfo.deserialize(message));

        // A null union value is refused before any bytes are produced.
        info.typeMap.put("union_key", null);
        assertThrows(SerializationException.class, () -> info.serialize(core));
    }

    @Test
    public void typeMapValueArrayTooSmallForItsUnionsIsRefused() {
        Message message = typeInfo().serialize(new Core());
        ByteBuffer bytes = message.getData();
        // Follows the same two pointers as the previous test.
        int map = 16 + (int) bytes.getLong(16);
        int values = map + 16 + (int) bytes.getLong(map + 16);
        // Two unions take 8 + 2 * 16 bytes; a size that holds only two pointers is malformed.
        bytes.putInt(values, 8 + 2 * 8);
        assertThrows(DeserializationException.class, () -> RuntimeTypeInfo.deserialize(message));
    }

    @Test
    public void mapTypeHoldsEachTypeVariant() {
        // One int32 Type serves as both the key and the value of the inner map.
        Type int32 = new Type();
        int32.setSimpleType(SimpleType.INT32);
        MapType inner = new MapType();
        inner.keyType = int32;
        inner.valueType = int32;
        StringType nullableString = new StringType();
        nullableString.nullable = true;
        Type stringType = new Type();
        stringType.setStringType(nullableString);
        Type mapType = new Type();
        mapType.setMapType(inner);
        MapType outer = new MapType();
        outer.nullable = true;
        outer.keyType = stringType;
        outer.valueType = mapType;

        // Decoding must restore every variant: string as key, map as value, and int32 inside it.
        MapType decoded = MapType.deserialize(outer.serialize(new Core()));
        assertEquals(outer, decoded);
        // Reads two levels down to confirm that the nested map kept its key type.
        assertEquals(SimpleType.INT32, decoded.valueType.getMapType().keyType.getSimpleType());
    }
}
