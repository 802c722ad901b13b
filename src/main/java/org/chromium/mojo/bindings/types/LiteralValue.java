/*
 * Holds one literal of a chosen kind, a boolean, a floating or integer number, or a string, as a
 * tagged union that converts to and from the Mojo binary format. mTag_ records which kind is held:
 * each setter stores its value and switches the tag, each getter asserts that the tag matches, and
 * encode, decode, equals and hashCode all switch on the tag to touch only the active field. The
 * tag starts at -1, which marks an empty or unrecognised value. On the wire the union is inline: a
 * size, the tag, then an 8-byte slot holding the value or a string pointer.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

/**
 * A literal value.
 */
public final class LiteralValue extends Union {

    /**
     * Tag numbers written to and read from the wire; changing one would make encoded data decode
     * as a different kind.
     */
    public static final class Tag {
        public static final int BoolValue = 0;
        public static final int DoubleValue = 1;
        public static final int FloatValue = 2;
        public static final int Int8Value = 3;
        public static final int Int16Value = 4;
        public static final int Int32Value = 5;
        public static final int Int64Value = 6;
        public static final int StringValue = 7;
        public static final int Uint8Value = 8;
        public static final int Uint16Value = 9;
        public static final int Uint32Value = 10;
        public static final int Uint64Value = 11;
    }

    /**
     * -1 matches no Tag constant, so a new instance reports isUnknown() until a setter runs, and a
     * decoded instance stays at -1 when the wire tag is not recognised.
     */
    private int mTag_ = -1;

    /**
     * One field per kind; only the one named by mTag_ is meaningful, and fields set earlier keep
     * their old values after the tag moves on.
     */
    private boolean mBoolValue;
    private double mDoubleValue;
    private float mFloatValue;
    private byte mInt8Value;
    private short mInt16Value;
    private int mInt32Value;
    private long mInt64Value;
    private String mStringValue;
    /**
     * Unsigned kinds are held in Java's signed types of the same width, so a uint8 of 200 reads
     * back as the byte -56 with the same bits.
     */
    private byte mUint8Value;
    private short mUint16Value;
    private int mUint32Value;
    private long mUint64Value;
    /**
     * Returns the active Tag constant, or -1 when no kind is set.
     */
    public int which() {
        return mTag_;
    }

    public boolean isUnknown() {
        return mTag_ == -1;
    }

    /**
     * Each setter replaces the tag, so calling a second setter switches the union to that kind;
     * the previous field is not cleared.
     */
    public void setBoolValue(boolean value) {
        mTag_ = Tag.BoolValue;
        mBoolValue = value;
    }

    public boolean getBoolValue() {
        // Checked only when assertions are enabled; otherwise a getter for the wrong kind returns
        // that field's leftover or default value.
        assert mTag_ == Tag.BoolValue;
        return mBoolValue;
    }

    public void setDoubleValue(double value) {
        mTag_ = Tag.DoubleValue;
        mDoubleValue = value;
    }

    public double getDoubleValue() {
        assert mTag_ == Tag.DoubleValue;
        return mDoubleValue;
    }

    public void setFloatValue(float value) {
        mTag_ = Tag.FloatValue;
        mFloatValue = value;
    }

    public float getFloatValue() {
        assert mTag_ == Tag.FloatValue;
        return mFloatValue;
    }

    public void setInt8Value(byte value) {
        mTag_ = Tag.Int8Value;
        mInt8Value = value;
    }

    public byte getInt8Value() {
        assert mTag_ == Tag.Int8Value;
        return mInt8Value;
    }

    public void setInt16Value(short value) {
        mTag_ = Tag.Int16Value;
        mInt16Value = value;
    }

    public short getInt16Value() {
        assert mTag_ == Tag.Int16Value;
        return mInt16Value;
    }

    public void setInt32Value(int value) {
        mTag_ = Tag.Int32Value;
        mInt32Value = value;
    }

    public int getInt32Value() {
        assert mTag_ == Tag.Int32Value;
        return mInt32Value;
    }

    public void setInt64Value(long value) {
        mTag_ = Tag.Int64Value;
        mInt64Value = value;
    }

    public long getInt64Value() {
        assert mTag_ == Tag.Int64Value;
        return mInt64Value;
    }

    /**
     * Stores the reference as given; null is not rejected here.
     */
    public void setStringValue(String value) {
        mTag_ = Tag.StringValue;
        mStringValue = value;
    }

    public String getStringValue() {
        assert mTag_ == Tag.StringValue;
        return mStringValue;
    }

    /**
     * Takes the raw 8 bits, so a caller with an int from 0 to 255 narrows it first; for example
     * (byte) 255 stores -1.
     */
    public void setUint8Value(byte value) {
        mTag_ = Tag.Uint8Value;
        mUint8Value = value;
    }

    public byte getUint8Value() {
        assert mTag_ == Tag.Uint8Value;
        return mUint8Value;
    }

    public void setUint16Value(short value) {
        mTag_ = Tag.Uint16Value;
        mUint16Value = value;
    }

    public short getUint16Value() {
        assert mTag_ == Tag.Uint16Value;
        return mUint16Value;
    }

    public void setUint32Value(int value) {
        mTag_ = Tag.Uint32Value;
        mUint32Value = value;
    }

    public int getUint32Value() {
        assert mTag_ == Tag.Uint32Value;
        return mUint32Value;
    }

    /**
     * A uint64 above Long.MAX_VALUE is held as a negative long with the same bits.
     */
    public void setUint64Value(long value) {
        mTag_ = Tag.Uint64Value;
        mUint64Value = value;
    }

    public long getUint64Value() {
        assert mTag_ == Tag.Uint64Value;
        return mUint64Value;
    }


    @Override
    protected final void encode(Encoder encoder0, int offset) { 
        // Writes the inline union header, 16 as the size at offset and the tag at offset + 4, then
        // the value in the 8 bytes from offset + 8.
        encoder0.encode(16, offset);
        encoder0.encode(mTag_, offset + 4);
        switch(mTag_) {
          case Tag.BoolValue:
              // Booleans go into bit 0 of the byte at offset + 8.
              encoder0.encode(mBoolValue, offset + 8, 0);
              break;
          case Tag.DoubleValue:
              encoder0.encode(mDoubleValue, offset + 8);
              break;
          case Tag.FloatValue:
              encoder0.encode(mFloatValue, offset + 8);
              break;
          case Tag.Int8Value:
              encoder0.encode(mInt8Value, offset + 8);
              break;
          case Tag.Int16Value:
              encoder0.encode(mInt16Value, offset + 8);
              break;
          case Tag.Int32Value:
              encoder0.encode(mInt32Value, offset + 8);
              break;
          case Tag.Int64Value:
              encoder0.encode(mInt64Value, offset + 8);
              break;
          case Tag.StringValue:
              // Strings are stored out of line; the slot holds a pointer, marked non-nullable by
              // false.
              encoder0.encode(mStringValue, offset + 8, false);
              break;
          case Tag.Uint8Value:
              encoder0.encode(mUint8Value, offset + 8);
              break;
          case Tag.Uint16Value:
              encoder0.encode(mUint16Value, offset + 8);
              break;
          case Tag.Uint32Value:
              encoder0.encode(mUint32Value, offset + 8);
              break;
          case Tag.Uint64Value:
              encoder0.encode(mUint64Value, offset + 8);
              break;
          // With tag -1 only the header is written, and decoding it yields an unknown value again.
          default:
              break;
        }
    }

    public static LiteralValue deserialize(Message message) {
        // A message holding a bare union is read through decoderForSerializedUnion, with the union
        // starting at offset 0.
        return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }

    public static final LiteralValue decode(Decoder decoder0, int offset) {
        // The header's elementsOrVersion field carries the tag, and size carries the size written
        // by encode.
        DataHeader mainDataHeader = decoder0.readDataHeaderForUnion(offset);
        // A size of 0 marks a null union and returns null rather than an empty union;
        // MapType.decode treats that null as an error for its non-nullable fields.
        if (mainDataHeader.size == 0) {
            return null;
        }
        // mTag_ stays -1 until a case below sets it.
        LiteralValue result = new LiteralValue();

        switch(mainDataHeader.elementsOrVersion) {
            case Tag.BoolValue:
                result.mBoolValue = decoder0.readBoolean(offset + 8, 0);
                // Each case reads the value before setting the tag, so the tag only names a field
                // that was filled.
                result.mTag_ = Tag.BoolValue;
                break;
            case Tag.DoubleValue:
                result.mDoubleValue = decoder0.readDouble(offset + 8);
                result.mTag_ = Tag.DoubleValue;
                break;
            case Tag.FloatValue:
                result.mFloatValue = decoder0.readFloat(offset + 8);
                result.mTag_ = Tag.FloatValue;
                break;
            case Tag.Int8Value:
                result.mInt8Value = decoder0.readByte(offset + 8);
                result.mTag_ = Tag.Int8Value;
                break;
            case Tag.Int16Value:
                result.mInt16Value = decoder0.readShort(offset + 8);
                result.mTag_ = Tag.Int16Value;
                break;
            case Tag.Int32Value:
                result.mInt32Value = decoder0.readInt(offset + 8);
                result.mTag_ = Tag.Int32Value;
                break;
            case Tag.Int64Value:
                result.mInt64Value = decoder0.readLong(offset + 8);
                result.mTag_ = Tag.Int64Value;
                break;
            case Tag.StringValue:
                result.mStringValue = decoder0.readString(offset + 8, false);
                result.mTag_ = Tag.StringValue;
                break;
            case Tag.Uint8Value:
                // Unsigned values are read raw into the signed field of the same width, mirroring
                // encode.
                result.mUint8Value = decoder0.readByte(offset + 8);
                result.mTag_ = Tag.Uint8Value;
                break;
            case Tag.Uint16Value:
                result.mUint16Value = decoder0.readShort(offset + 8);
                result.mTag_ = Tag.Uint16Value;
                break;
            case Tag.Uint32Value:
                result.mUint32Value = decoder0.readInt(offset + 8);
                result.mTag_ = Tag.Uint32Value;
                break;
            case Tag.Uint64Value:
                result.mUint64Value = decoder0.readLong(offset + 8);
                result.mTag_ = Tag.Uint64Value;
                break;
            // An unrecognised tag leaves the result at -1 with no field read, so isUnknown() is
            // true instead of an exception being thrown.
            default:
            break;
        }
        return result;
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
        LiteralValue other = (LiteralValue) object;
        // Different kinds are never equal, even when the stored bits match, such as Int8Value 5
        // and Uint8Value 5.
        if (mTag_ != other.mTag_) {
            return false;
        }
        switch(mTag_) {
            case Tag.BoolValue:
                if (mBoolValue != other.mBoolValue) {
                    return false;
                }
                break;
            case Tag.DoubleValue:
                // Primitive comparison: 0.0 equals -0.0, and NaN is unequal to NaN, so two
                // distinct unions both holding NaN do not compare equal.
                if (mDoubleValue != other.mDoubleValue) {
                    return false;
                }
                break;
            case Tag.FloatValue:
                if (mFloatValue != other.mFloatValue) {
                    return false;
                }
                break;
            case Tag.Int8Value:
                if (mInt8Value != other.mInt8Value) {
                    return false;
                }
                break;
            case Tag.Int16Value:
                if (mInt16Value != other.mInt16Value) {
                    return false;
                }
                break;
            case Tag.Int32Value:
                if (mInt32Value != other.mInt32Value) {
                    return false;
                }
                break;
            case Tag.Int64Value:
                if (mInt64Value != other.mInt64Value) {
                    return false;
                }
                break;
            case Tag.StringValue:
                // Strings are compared through BindingsHelper rather than with the != used for the
                // primitive kinds.
                if (!BindingsHelper.equals(mStringValue, other.mStringValue)) {
                    return false;
                }
                break;
            case Tag.Uint8Value:
                if (mUint8Value != other.mUint8Value) {
                    return false;
                }
                break;
            case Tag.Uint16Value:
                if (mUint16Value != other.mUint16Value) {
                    return false;
                }
                break;
            case Tag.Uint32Value:
                if (mUint32Value != other.mUint32Value) {
                    return false;
                }
                break;
            case Tag.Uint64Value:
                if (mUint64Value != other.mUint64Value) {
                    return false;
                }
                break;
            default:
                // Two distinct unknown unions are unequal; only the identity check above makes one
                // equal to itself.
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes in the class and tag, then only the active field, so switching kinds changes the
        // hash even if the field values stay the same.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(mTag_);
        switch(mTag_) {
            case Tag.BoolValue:
                result = 31 * result + BindingsHelper.hashCode(mBoolValue);
                break;
            case Tag.DoubleValue:
                result = 31 * result + BindingsHelper.hashCode(mDoubleValue);
                break;
            case Tag.FloatValue:
                result = 31 * result + BindingsHelper.hashCode(mFloatValue);
                break;
            case Tag.Int8Value:
                result = 31 * result + BindingsHelper.hashCode(mInt8Value);
                break;
            case Tag.Int16Value:
                result = 31 * result + BindingsHelper.hashCode(mInt16Value);
                break;
            case Tag.Int32Value:
                result = 31 * result + BindingsHelper.hashCode(mInt32Value);
                break;
            case Tag.Int64Value:
                result = 31 * result + BindingsHelper.hashCode(mInt64Value);
                break;
            case Tag.StringValue:
                result = 31 * result + BindingsHelper.hashCode(mStringValue);
                break;
            case Tag.Uint8Value:
                result = 31 * result + BindingsHelper.hashCode(mUint8Value);
                break;
            case Tag.Uint16Value:
                result = 31 * result + BindingsHelper.hashCode(mUint16Value);
                break;
            case Tag.Uint32Value:
                result = 31 * result + BindingsHelper.hashCode(mUint32Value);
                break;
            case Tag.Uint64Value:
                result = 31 * result + BindingsHelper.hashCode(mUint64Value);
                break;
            default:
                // Unknown unions hash from class and tag alone, so all of them share one hash.
                break;
        }
        return result;
    }

}
