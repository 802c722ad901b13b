/*
 * Holds int codes 0 through 10 for the scalar kinds BOOL, DOUBLE, FLOAT and signed and unsigned
 * integers of 8 to 64 bits; the private constructor blocks instances.
 */
package org.chromium.mojo.bindings.types;

public final class SimpleType {
  public static final int BOOL = 0;
  public static final int DOUBLE = 1;
  public static final int FLOAT = 2;
  public static final int INT8 = 3;
  public static final int INT16 = 4;
  public static final int INT32 = 5;
  public static final int INT64 = 6;
  public static final int UINT8 = 7;
  public static final int UINT16 = 8;
  public static final int UINT32 = 9;
  public static final int UINT64 = 10;

  private SimpleType() {}
}
