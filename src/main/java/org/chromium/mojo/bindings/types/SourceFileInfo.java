/*
 * Encodes and decodes a 24-byte record with a required string at offset 8 and two 32-bit ints at
 * 16 and 20 for a position within a named source. decode checks the header against the single
 * version-0 layout and reads each field at the offset encode writes it. equals and hashCode cover
 * the same three fields.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SourceFileInfo extends Struct {

  private static final int STRUCT_SIZE = 24;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(24, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  public String fileName;
  public int lineNumber;
  public int columnNumber;

  private SourceFileInfo(int version) {
    super(STRUCT_SIZE, version);
  }

  public SourceFileInfo() {
    this(0);
  }

  public static SourceFileInfo deserialize(Message message) {
    return decode(new Decoder(message));
  }

  public static SourceFileInfo decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    // The header's version is stored on the instance; both guards below test against 0, the only
    // listed version.
    SourceFileInfo result = new SourceFileInfo(mainDataHeader.elementsOrVersion);
    if (mainDataHeader.elementsOrVersion >= 0) {
      // The string is read as non-nullable, with the same false flag that encode passes for this
      // offset.
      result.fileName = decoder.readString(8, false);
    }
    if (mainDataHeader.elementsOrVersion >= 0) {
      // The two ints share the 8-byte slot after the string pointer: 16 + 4 = 20, and 20 + 4 = 24
      // fills the 24-byte size exactly.
      result.lineNumber = decoder.readInt(16);
    }
    if (mainDataHeader.elementsOrVersion >= 0) {
      result.columnNumber = decoder.readInt(20);
    }
    return result;
  }

  @Override
  protected final void encode(Encoder encoder) {
    Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    encoder0.encode(fileName, 8, false);
    encoder0.encode(lineNumber, 16);
    encoder0.encode(columnNumber, 20);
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
    SourceFileInfo other = (SourceFileInfo) object;
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.fileName, other.fileName)) {
      return false;
    }
    if (this.lineNumber != other.lineNumber) {
      return false;
    }
    if (this.columnNumber != other.columnNumber) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getClass().hashCode();
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(fileName);
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(lineNumber);
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(columnNumber);
    return result;
  }
}
