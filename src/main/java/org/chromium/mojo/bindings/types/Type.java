/*
 * Holds one of three variants, a simple type code, a StringType struct or a MapType struct, and
 * writes or reads it as a 16-byte inline union. Each setter stores its value and sets the tag, and
 * each getter asserts that tag, so the last setter called decides what encode writes. At offset
 * the layout holds the size 16, then the tag at offset + 4, then a value slot at offset + 8 that
 * holds either the int itself or a pointer to the struct. decode fills whichever field the tag
 * names, and equals and hashCode compare only the active variant.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Union;

/**
 * A wire type: a simple type, a string type or a map type.
 */
public final class Type extends Union {

    /**
     * These are the tag numbers written into the union header and matched again by decode.
     */
    public static final class Tag {
        public static final int SimpleType = 0;
        public static final int StringType = 1;
        public static final int MapType = 2;
    }

    /**
     * -1 means no variant is set. encode then writes only the size and tag -1, and equals finds an
     * unset Type unequal to every instance but itself.
     */
    private int mTag_ = -1;

    /**
     * One of the SimpleType codes.
     */
    private int mSimpleType;
    private StringType mStringType;
    private MapType mMapType;

    public int which() {
        return mTag_;
    }

    /**
     * Values set earlier for other variants stay in their fields, but they are not read again
     * while the tag differs.
     */
    public void setSimpleType(int value) {
        mTag_ = Tag.SimpleType;
        mSimpleType = value;
    }

    public int getSimpleType() {
        // This check runs only with assertions enabled. Without it, a mismatched get returns
        // whatever the field holds, such as 0.
        assert mTag_ == Tag.SimpleType;
        return mSimpleType;
    }

    public void setStringType(StringType value) {
        mTag_ = Tag.StringType;
        mStringType = value;
    }

    public StringType getStringType() {
        assert mTag_ == Tag.StringType;
        return mStringType;
    }

    public void setMapType(MapType value) {
        mTag_ = Tag.MapType;
        mMapType = value;
    }

    public MapType getMapType() {
        assert mTag_ == Tag.MapType;
        return mMapType;
    }


    @Override
    protected final void encode(Encoder encoder0, int offset) {
        encoder0.encode(16, offset);
        encoder0.encode(mTag_, offset + 4);
        switch(mTag_) {
          case Tag.SimpleType:
              encoder0.encode(mSimpleType, offset + 8);
              break;
          case Tag.StringType:
              // Struct variants are stored out of line; the value slot holds a non-nullable
              // pointer to them.
              encoder0.encode(mStringType, offset + 8, false);
              break;
          case Tag.MapType:
              encoder0.encode(mMapType, offset + 8, false);
              break;
          default:
              break;
        }
    }

    public static final Type decode(Decoder decoder0, int offset) {
        DataHeader mainDataHeader = decoder0.readDataHeaderForUnion(offset);
        // A header size of 0 decodes to null instead of to a Type.
        if (mainDataHeader.size == 0) {
            return null;
        }
        Type result = new Type();

        // The tag comes back in the header's elementsOrVersion. An unknown tag leaves mTag_ at -1
        // and the value slot unread.
        switch(mainDataHeader.elementsOrVersion) {
            case Tag.SimpleType:
                result.mSimpleType = decoder0.readInt(offset + 8);
                result.mTag_ = Tag.SimpleType;
                break;
            case Tag.StringType:
                // The false argument asks for a non-nullable pointer, matching how encode writes
                // the struct variants.
                result.mStringType = StringType.decode(decoder0.readPointer(offset + 8, false));
                result.mTag_ = Tag.StringType;
                break;
            case Tag.MapType:
                result.mMapType = MapType.decode(decoder0.readPointer(offset + 8, false));
                result.mTag_ = Tag.MapType;
                break;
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
        Type other = (Type) object;
        if (mTag_ != other.mTag_) {
            return false;
        }
        // Unset or unknown tags fall to default and compare unequal even when both tags are -1.
        switch(mTag_) {
            case Tag.SimpleType:
                if (mSimpleType != other.mSimpleType) {
                    return false;
                }
                break;
            case Tag.StringType:
                if (!BindingsHelper.equals(mStringType, other.mStringType)) {
                    return false;
                }
                break;
            case Tag.MapType:
                if (!BindingsHelper.equals(mMapType, other.mMapType)) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 + the class hash equals 31 * 1 + the class hash, and then the tag and the active
        // value are folded in. For example, for a SimpleType code c the result is 31 * (31 * (31 +
        // h) + hash(0)) + hash(c).
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(mTag_);
        switch(mTag_) {
            case Tag.SimpleType:
                result = 31 * result + BindingsHelper.hashCode(mSimpleType);
                break;
            case Tag.StringType:
                result = 31 * result + BindingsHelper.hashCode(mStringType);
                break;
            case Tag.MapType:
                result = 31 * result + BindingsHelper.hashCode(mMapType);
                break;
            default:
                break;
        }
        return result;
    }

}
