/*
 * Encodes and decodes a 16-byte record holding one boolean flag, stored as bit 0 of the byte at
 * offset 8 right after the header. decode validates the header against the single version-0 layout
 * before reading the flag. encode writes the same bit through an encoder positioned at this
 * struct's data.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class StringType extends Struct {

  /**
   * 16 bytes: the 8-byte header plus one 8-byte slot, of which only the flag's bit is used.
   */
  private static final int STRUCT_SIZE = 16;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(16, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  public boolean nullable;

  private StringType(int version) {
    super(STRUCT_SIZE, version);
  }

  public StringType() {
    this(0);
  }

  public static StringType deserialize(Message message) {
    return decode(new Decoder(message));
  }

  public static StringType decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    StringType result = new StringType(mainDataHeader.elementsOrVersion);
    if (mainDataHeader.elementsOrVersion >= 0) {
      // The second argument selects bit 0 within byte 8, the same byte and bit that encode writes.
      result.nullable = decoder.readBoolean(8, 0);
    }
    return result;
  }

  @Override
  protected final void encode(Encoder encoder) {
    Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    encoder0.encode(nullable, 8, 0);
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
    StringType other = (StringType) object;
    if (this.nullable != other.nullable) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getClass().hashCode();
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(nullable);
    return result;
  }
}
