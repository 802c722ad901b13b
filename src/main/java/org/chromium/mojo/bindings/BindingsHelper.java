package org.chromium.mojo.bindings;

/**
 * Constants of the wire format, and the equals and hashCode forms that the generated types use.
 */
public class BindingsHelper {

    /** The length that an array of no fixed length is declared with. */
    public static final int UNSPECIFIED_ARRAY_LENGTH = -1;

    /** Nullability flag of an array: the array itself may be null. */
    public static final int ARRAY_NULLABLE = 1;

    /**
     * A pointer is a 64-bit offset; readPointer reads it with readLong.
     */
    public static final int POINTER_SIZE = 8;

    /**
     * Same 8 bytes as DataHeader.HEADER_SIZE: byte count, then element count.
     */
    public static final int ARRAY_HEADER_SIZE = 8;

    /** Null-safe equality of two values. */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    public static int hashCode(boolean o) {
        // Same values as Boolean.hashCode, so a boolean field hashes as its boxed form would.
        return o ? 1231 : 1237;
    }

    public static int hashCode(long o) {
        // Folds the high 32 bits into the low, as Long.hashCode does.
        return (int) (o ^ (o >>> 32));
    }

    public static int hashCode(float o) {
        // Hashes the bit pattern, so NaN matches itself and 0.0f and -0.0f differ.
        return Float.floatToIntBits(o);
    }

    public static int hashCode(double o) {
        return hashCode(Double.doubleToLongBits(o));
    }
}
