/*
 * Encodes and decodes a 32-byte record describing a struct type. It holds a nullable pointer to
 * declaration data at offset 8, a required pointer array of field descriptions at 16, and an
 * optional pointer array of version entries at 24. Each array is its own header followed by one
 * 8-byte pointer per element; decode walks that layout and hands each entry to StructField.decode
 * or StructVersion.decode. encode writes the same offsets and writes a null pointer for a null
 * array. equals and hashCode compare the arrays element by element rather than by identity.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class MojomStruct extends Struct {

  private static final int STRUCT_SIZE = 32;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(32, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  public DeclarationData declData;
  public StructField[] fields;
  public StructVersion[] versionInfo;

  private MojomStruct(int version) {
    super(STRUCT_SIZE, version);
  }

  public MojomStruct() {
    this(0);
  }

  public static MojomStruct deserialize(Message message) {
    return decode(new Decoder(message));
  }

  public static MojomStruct decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    MojomStruct result = new MojomStruct(mainDataHeader.elementsOrVersion);
    if (mainDataHeader.elementsOrVersion >= 0) {
      result.declData = DeclarationData.decode(decoder.readPointer(8, true));
    }
    if (mainDataHeader.elementsOrVersion >= 0) {

      {
        // The fields pointer is read as non-nullable, so decoder1 is used without a null check,
        // unlike versionInfo below.
        Decoder decoder1 = decoder.readPointer(16, false);
        {
          DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
          result.fields = new StructField[si1.elementsOrVersion];
          for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
            // Element i sits after the 8-byte array header at 8 + 8*i; for i = 2 that is offset
            // 24.
            Decoder decoder2 = decoder1.readPointer(
                8 + 8 * i1, false);
            result.fields[i1] = StructField.decode(decoder2);
          }
        }
      }
    }
    if (mainDataHeader.elementsOrVersion >= 0) {

      {
        Decoder decoder1 = decoder.readPointer(24, true);
        // A null versionInfo pointer decodes to a null array rather than an empty one, and encode
        // writes such a null back as a null pointer at 24.
        if (decoder1 == null) {
          result.versionInfo = null;
        } else {
          {
            DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
            result.versionInfo = new StructVersion[si1.elementsOrVersion];
            for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
              Decoder decoder2 = decoder1.readPointer(
                  8 + 8 * i1, false);
              result.versionInfo[i1] = StructVersion.decode(decoder2);
            }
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

    // An empty array still gets an array header with a count of 0, which decode turns into a
    // zero-length array rather than null.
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

    if (versionInfo == null) {
      encoder0.encodeNullPointer(24, true);
    } else {
      Encoder encoder1 = encoder0.encodePointerArray(versionInfo.length, 24,
          -1);
      for (int i0 = 0; i0 < versionInfo.length; ++i0) {
        encoder1.encode(versionInfo[i0],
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
    MojomStruct other = (MojomStruct) object;
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.declData, other.declData)) {
      return false;
    }
    // Arrays.deepEquals treats two null arrays as equal and compares elements with their own
    // equals, so separate arrays with equal contents match.
    if (!java.util.Arrays.deepEquals(this.fields, other.fields)) {
      return false;
    }
    if (!java.util.Arrays.deepEquals(this.versionInfo, other.versionInfo)) {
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
    result = 31 * result + java.util.Arrays.deepHashCode(versionInfo);
    return result;
  }
}
