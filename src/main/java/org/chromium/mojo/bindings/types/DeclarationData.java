/*
 * Encodes and decodes an empty struct at version 0 that is only its 8-byte data header. decode
 * rejects headers that VERSION_ARRAY does not allow and keeps the version it read, and encode
 * emits just the header. Equality and hashing depend on the class alone, so any two instances are
 * equal whatever their versions.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

/**
 * Wire form of the declaration data of a method, struct or union, as an empty struct.
 */
public final class DeclarationData extends Struct {

  /**
   * Header only: it has no fields.
   */
  private static final int STRUCT_SIZE = 8;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(8, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  private DeclarationData(int version) {
    super(STRUCT_SIZE, version);
  }

  public DeclarationData() {
    this(0);
  }

  /**
   * A null decoder gives null instead of throwing.
   */
  public static DeclarationData decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    return new DeclarationData(mainDataHeader.elementsOrVersion);
  }

  @Override
  protected final void encode(Encoder encoder) {
    // With no fields, the header is all that is encoded, and the returned encoder goes unused.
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
