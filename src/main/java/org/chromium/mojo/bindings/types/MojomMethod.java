/*
 * Encodes and decodes a fixed 40-byte record describing one method. After the 8-byte header it
 * holds pointers to declaration data, a parameter struct and an optional response struct at
 * offsets 8, 16 and 24, then two 32-bit ints at 32 and 36. decode validates the header against the
 * single known layout and reads each field at the same offset that encode writes it, so the two
 * must change together. equals and hashCode cover the same five fields, so equal objects hash
 * alike.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class MojomMethod extends Struct {

  private static final int STRUCT_SIZE = 40;
  /**
   * Only version 0 with size 40 is listed, so the header is validated against that single layout.
   */
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
      new DataHeader(40, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

  public DeclarationData declData;
  public MojomStruct parameters;
  public MojomStruct responseParams;
  public int ordinal;
  public int minVersion;

  private MojomMethod(int version) {
    super(STRUCT_SIZE, version);
  }

  public MojomMethod() {
    this(0);
  }

  public static MojomMethod deserialize(Message message) {
    return decode(new Decoder(message));
  }

  public static MojomMethod decode(Decoder decoder) {
    if (decoder == null) {
      return null;
    }
    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
    // The instance keeps the version read from the header; every field belongs to version 0, so
    // each guard below passes whenever the header was accepted.
    MojomMethod result = new MojomMethod(mainDataHeader.elementsOrVersion);
    if (mainDataHeader.elementsOrVersion >= 0) {
      result.declData = DeclarationData.decode(decoder.readPointer(8, true));
    }
    if (mainDataHeader.elementsOrVersion >= 0) {
      // This pointer is read with false while offsets 8 and 24 use true, and encode passes the
      // same flags, so parameters is the one pointer field treated as required.
      result.parameters = MojomStruct.decode(decoder.readPointer(16, false));
    }
    if (mainDataHeader.elementsOrVersion >= 0) {
      result.responseParams = MojomStruct.decode(decoder.readPointer(24, true));
    }
    if (mainDataHeader.elementsOrVersion >= 0) {
      result.ordinal = decoder.readInt(32);
    }
    if (mainDataHeader.elementsOrVersion >= 0) {
      result.minVersion = decoder.readInt(36);
    }
    return result;
  }

  @Override
  protected final void encode(Encoder encoder) {
    // All writes go through an encoder positioned at this struct's data with the version-0 header,
    // so the offsets here are the ones decode reads.
    Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    encoder0.encode(declData, 8, true);
    encoder0.encode(parameters, 16, false);
    encoder0.encode(responseParams, 24, true);
    encoder0.encode(ordinal, 32);
    encoder0.encode(minVersion, 36);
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
    MojomMethod other = (MojomMethod) object;
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.declData, other.declData)) {
      return false;
    }
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.parameters, other.parameters)) {
      return false;
    }
    if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.responseParams, other.responseParams)) {
      return false;
    }
    if (this.ordinal != other.ordinal) {
      return false;
    }
    if (this.minVersion != other.minVersion) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, each step multiplies by 31 and adds the next hash, so the order of the
    // fields changes the result.
    result = 31 * result + getClass().hashCode();
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(declData);
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(parameters);
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(responseParams);
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(ordinal);
    result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(minVersion);
    return result;
  }
}
