/*
 * Encodes and decodes a 24-byte record describing a union type. It holds a nullable pointer to
 * declaration data at offset 8 and a required pointer array of union field descriptions at 16.
 * decode validates the header against the single version-0 layout, reads the array header, then
 * follows one 8-byte pointer per element into UnionField.decode; encode mirrors those offsets.
 * equals and hashCode compare declData and the fields array element by element.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class MojomUnion extends Struct {

  private static final int STRUCT_SIZE = 24;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(24, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  public DeclarationData declData;
  public UnionField[] fields;

  private MojomUnion(int version) {
    super(STRUCT_SIZE, version);
  }

  public MojomUnion() {
    this(0);
  }

  public static MojomUnion deserialize(Message message) {
    return decode(new Decoder(message));
  }

  public static MojomUnion decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    MojomUnion result = new MojomUnion(mainDataHeader.elementsOrVersion);
    if (mainDataHeader.elementsOrVersion >= 0) {
      result.declData = DeclarationData.decode(decoder.readPointer(8, true));
    }
    if (mainDataHeader.elementsOrVersion >= 0) {

      {
        Decoder decoder1 = decoder.readPointer(16, false);
        {
          // The array header's count sizes the Java array and bounds the loop, so a zero-length
          // array decodes to an empty, non-null array.
          DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
          result.fields = new UnionField[si1.elementsOrVersion];
          for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
            Decoder decoder2 = decoder1.readPointer(
                8 + 8 * i1, false);
            result.fields[i1] = UnionField.decode(decoder2);
          }
        }
      }
    }
    return result;
  }

  @Override
  protected final void encode(Encoder encoder) {
    Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    encoder0.encode(declData, 8, true);

    // A null fields array becomes a null pointer at 16; otherwise each element is written at the
    // offset decode reads it from.
    if (fields == null) {
      encoder0.encodeNullPointer(16, false);
    } else {
      Encoder encoder1 = encoder0.encodePointerArray(fields.length, 16,
          -1);
      for (int i0 = 0; i0 < fields.length; ++i0) {
        encoder1.encode(fields[i0],
            8 + 8 * i0, false);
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
    MojomUnion other = (MojomUnion) object;
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.declData, other.declData)) {
      return false;
    }
    if (!java.util.Arrays.deepEquals(this.fields, other.fields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getClass().hashCode();
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(declData);
    result = 31 * result + java.util.Arrays.deepHashCode(fields);
    return result;
  }
}
