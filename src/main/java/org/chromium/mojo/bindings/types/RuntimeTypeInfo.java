/*
 * Encodes and decodes two string-keyed maps: service names to strings, and names to
 * UserDefinedType unions. Each map sits behind a pointer, at offsets 8 and 16, as a small map
 * struct whose key array pointer is at 8 and value array pointer at 16. Keys and values are
 * parallel arrays, so position i of one pairs with position i of the other. decode rebuilds
 * HashMaps from those arrays, and encode flattens each map into two arrays in one pass over
 * entrySet. String values use 8-byte pointer slots, while the union values are stored inline in
 * 16-byte slots.
 */
package org.chromium.mojo.bindings.types;

import java.util.Map;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class RuntimeTypeInfo extends Struct {

  private static final int STRUCT_SIZE = 24;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(24, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  /**
   * Decoded as a HashMap, so iteration order after decoding follows hashing, not the order of the
   * encoded arrays.
   */
  public Map<String, String> services;
  public Map<String, UserDefinedType> typeMap;

  private RuntimeTypeInfo(int version) {
    super(STRUCT_SIZE, version);
  }

  public RuntimeTypeInfo() {
    this(0);
  }

  public static RuntimeTypeInfo deserialize(Message message) {
    return decode(new Decoder(message));
  }

  public static RuntimeTypeInfo decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    RuntimeTypeInfo result = new RuntimeTypeInfo(mainDataHeader.elementsOrVersion);
    if (mainDataHeader.elementsOrVersion >= 0) {

      {
        String[] keys;
        String[] values;
        Decoder decoder1 = decoder.readPointer(8, false);
        // The map struct's header is read and checked before its two array pointers are followed.
        decoder1.readDataHeaderForMap();
        {

          {
            Decoder decoder2 = decoder1.readPointer(8, false);
            {
              DataHeader si2 = decoder2.readDataHeaderForPointerArray(-1);
              keys = new String[si2.elementsOrVersion];
              for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
                keys[i2] = decoder2.readString(
                    8 + 8 * i2, false);
              }
            }
          }
        }
        {
          Decoder decoder2 = decoder1.readPointer(16, false);
          // The value array is read with keys.length as its expected count, while the key array
          // passes -1. This ties both arrays to the same length, and the loop below relies on it
          // when it indexes values by key position.
          DataHeader si2 = decoder2.readDataHeaderForPointerArray(keys.length);
          values = new String[si2.elementsOrVersion];
          for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
            values[i2] = decoder2.readString(
                8 + 8 * i2, false);
          }
        }
        result.services = new java.util.HashMap<String, String>();
        for (int i0 = 0; i0 < keys.length; ++i0) {
          // HashMap.put keeps the last value for a repeated key, so duplicate keys in the encoded
          // array collapse to one entry.
          result.services.put(keys[i0], values[i0]);
        }
      }
    }
    if (mainDataHeader.elementsOrVersion >= 0) {

      {
        String[] keys;
        UserDefinedType[] values;
        Decoder decoder1 = decoder.readPointer(16, false);
        decoder1.readDataHeaderForMap();
        {

          {
            Decoder decoder2 = decoder1.readPointer(8, false);
            {
              DataHeader si2 = decoder2.readDataHeaderForPointerArray(-1);
              keys = new String[si2.elementsOrVersion];
              for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
                keys[i2] = decoder2.readString(
                    8 + 8 * i2, false);
              }
            }
          }
        }
        {
          Decoder decoder2 = decoder1.readPointer(16, false);
          // Union values are inline at 16 bytes each, so element i is at 8 + 16*i: element 2 is at
          // 40, not 24 as in a pointer array.
          DataHeader si2 = decoder2.readDataHeaderForUnionArray(keys.length);
          values = new UserDefinedType[si2.elementsOrVersion];
          for (int i2 = 0; i2 < si2.elementsOrVersion; ++i2) {
            values[i2] =
                UserDefinedType.decode(
                    decoder2, 8 + 16 * i2);
            // A missing union at any position fails the whole decode with DeserializationException
            // instead of storing a null value in the map.
            if (values[i2] == null) {
              throw new org.chromium.mojo.bindings.DeserializationException(
                  "Trying to decode null union for a non-nullable type.");
            }
          }
        }
        result.typeMap = new java.util.HashMap<String, UserDefinedType>();
        for (int i0 = 0; i0 < keys.length; ++i0) {
          result.typeMap.put(keys[i0], values[i0]);
        }
      }
    }
    return result;
  }

  @Override
  protected final void encode(Encoder encoder) {
    Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

    if (services == null) {
      encoder0.encodeNullPointer(8, false);
    } else {
      Encoder encoder1 = encoder0.encoderForMap(8);
      // keys and values are filled in the same entrySet pass, so the entry at index i supplies
      // both keys[i] and values[i].
      String[] keys = new String[services.size()];
      String[] values = new String[services.size()];
      {
        int index = 0;
        for (java.util.Map.Entry<String, String> entry : services.entrySet()) {
          keys[index] = entry.getKey();
          values[index] = entry.getValue();
          index++;
        }
      }

      {
        Encoder encoder2 = encoder1.encodePointerArray(keys.length, 8,
            -1);
        for (int i1 = 0; i1 < keys.length; ++i1) {
          encoder2.encode(keys[i1],
              8 + 8 * i1, false);
        }
      }

      {
        Encoder encoder2 = encoder1.encodePointerArray(values.length, 16,
            -1);
        for (int i1 = 0; i1 < values.length; ++i1) {
          encoder2.encode(values[i1],
              8 + 8 * i1, false);
        }
      }
    }

    if (typeMap == null) {
      encoder0.encodeNullPointer(16, false);
    } else {
      Encoder encoder1 = encoder0.encoderForMap(16);
      String[] keys = new String[typeMap.size()];
      UserDefinedType[] values = new UserDefinedType[typeMap.size()];
      {
        int index = 0;
        for (java.util.Map.Entry<String, UserDefinedType> entry : typeMap.entrySet()) {
          keys[index] = entry.getKey();
          values[index] = entry.getValue();
          index++;
        }
      }

      {
        Encoder encoder2 = encoder1.encodePointerArray(keys.length, 8,
            -1);
        for (int i1 = 0; i1 < keys.length; ++i1) {
          encoder2.encode(keys[i1],
              8 + 8 * i1, false);
        }
      }

      {
        // Union values are written inline at 16-byte strides, matching the 8 + 16*i offsets decode
        // reads.
        Encoder encoder2 = encoder1.encodeUnionArray(values.length, 16,
            -1);
        for (int i1 = 0; i1 < values.length; ++i1) {
          encoder2.encode(values[i1],
              8 + 16 * i1, false);
        }
      }
    }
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
    RuntimeTypeInfo other = (RuntimeTypeInfo) object;
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.services, other.services)) {
      return false;
    }
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.typeMap, other.typeMap)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getClass().hashCode();
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(services);
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(typeMap);
    return result;
  }
}
