/*
 * Holds either a MojomStruct or a MojomUnion and writes or reads it as a 16-byte inline union. The
 * tag field names the variant: each setter sets it along with the value, each getter asserts it,
 * and the last setter called is what encode writes. At offset the layout holds the size 16, the
 * tag at offset + 4, and at offset + 8 a non-nullable pointer to the variant's struct, written out
 * of line. decode reads the tag back and decodes only the struct it names. equals and hashCode
 * consider just the tag and the active variant.
 */
package org.chromium.mojo.bindings.types;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Union;

/**
 * A user-defined type: a struct type or a union type.
 */
public final class UserDefinedType extends Union {

    /**
     * These are the tag numbers written into the union header and matched again by decode.
     */
    public static final class Tag {
        public static final int StructType = 0;
        public static final int UnionType = 1;
    }

    /**
     * -1 marks an unset union. encode then writes only the size and tag -1, and equals treats such
     * an instance as unequal to any other.
     */
    private int mTag_ = -1;

    private MojomStruct mStructType;
    private MojomUnion mUnionType;

    public int which() {
        return mTag_;
    }

    /**
     * Setting one variant leaves the other's earlier value in its field, where it goes unread
     * while the tag points elsewhere.
     */
    public void setStructType(MojomStruct value) {
        mTag_ = Tag.StructType;
        mStructType = value;
    }

    public MojomStruct getStructType() {
        // The assert acts only when assertions are enabled. Otherwise a mismatched call returns
        // the field as it stands, possibly null.
        assert mTag_ == Tag.StructType;
        return mStructType;
    }

    public void setUnionType(MojomUnion value) {
        mTag_ = Tag.UnionType;
        mUnionType = value;
    }

    public MojomUnion getUnionType() {
        assert mTag_ == Tag.UnionType;
        return mUnionType;
    }


    @Override
    protected final void encode(Encoder encoder0, int offset) {
        encoder0.encode(16, offset);
        encoder0.encode(mTag_, offset + 4);
        switch(mTag_) {
          case Tag.StructType:
              // Both variants are structs, stored out of line behind a non-nullable pointer in
              // the value slot.
              encoder0.encode(mStructType, offset + 8, false);
              break;
          case Tag.UnionType:
              encoder0.encode(mUnionType, offset + 8, false);
              break;
          default:
              break;
        }
    }

    public static final UserDefinedType decode(Decoder decoder0, int offset) {
        DataHeader mainDataHeader = decoder0.readDataHeaderForUnion(offset);
        // A header size of 0 stands for a null union and decodes to null.
        if (mainDataHeader.size == 0) {
            return null;
        }
        UserDefinedType result = new UserDefinedType();

        // The tag is read from elementsOrVersion. An unknown tag yields a UserDefinedType whose
        // mTag_ stays -1 and whose value slot is never read.
        switch(mainDataHeader.elementsOrVersion) {
            case Tag.StructType:
                // readPointer is told the pointer is non-nullable, as encode wrote it, and
                // decoding goes on at the struct it points to.
                result.mStructType = MojomStruct.decode(decoder0.readPointer(offset + 8, false));
                result.mTag_ = Tag.StructType;
                break;
            case Tag.UnionType:
                result.mUnionType = MojomUnion.decode(decoder0.readPointer(offset + 8, false));
                result.mTag_ = Tag.UnionType;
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
        UserDefinedType other = (UserDefinedType) object;
        if (mTag_ != other.mTag_) {
            return false;
        }
        // Matching unset tags reach default and compare unequal.
        switch(mTag_) {
            case Tag.StructType:
                if (!BindingsHelper.equals(mStructType, other.mStructType)) {
                    return false;
                }
                break;
            case Tag.UnionType:
                if (!BindingsHelper.equals(mUnionType, other.mUnionType)) {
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
        // Seeds with 31 + the class hash, then mixes in the tag, then the active value's hash. An
        // unset union mixes in the tag -1 alone.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(mTag_);
        switch(mTag_) {
            case Tag.StructType:
                result = 31 * result + BindingsHelper.hashCode(mStructType);
                break;
            case Tag.UnionType:
                result = 31 * result + BindingsHelper.hashCode(mUnionType);
                break;
            default:
                break;
        }
        return result;
    }

}
