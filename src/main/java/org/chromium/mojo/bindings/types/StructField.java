/*
 * Encodes and decodes an empty struct at version 0 that consists of its 8-byte data header alone.
 * decode checks the header against VERSION_ARRAY and keeps the version read, and encode emits only
 * the header. equals and hashCode look only at the class, so every two instances compare equal
 * whatever version they hold.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

/**
 * Wire form of one field of a struct type, as an empty struct.
 */
public final class StructField extends Struct {

  /**
   * Header only: it has no fields.
   */
  private static final int STRUCT_SIZE = 8;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(8, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  private StructField(int version) {
    super(STRUCT_SIZE, version);
  }

  public StructField() {
    this(0);
  }

  /**
   * A null decoder yields null instead of throwing.
   */
  public static StructField decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    return new StructField(mainDataHeader.elementsOrVersion);
  }

  @Override
  protected final void encode(Encoder encoder) {
    // Since there are no fields, the header is the whole encoding and the returned encoder is not
    // used.
    encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object == null) {
      return false;
    }
    return getClass() == object.getClass();
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getClass().hashCode();
    return result;
  }
}
