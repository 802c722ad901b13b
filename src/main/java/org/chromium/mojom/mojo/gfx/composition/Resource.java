/*
 * Holds either a scene or a mailbox texture as a tagged union and converts it to and from the
 * wire. mTag_ records which field is live. Each setter sets the tag and stores its value, each
 * getter asserts the tag matches, and encode, decode, equals and hashCode all switch on the tag.
 * On the wire the union takes 16 bytes inline: its size, then the tag at offset 4, then a pointer
 * to the chosen struct at offset 8.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

public final class Resource extends Union {

    /**
     * The tag values are written to and read from the wire, so they must match the other end.
     */
    public static final class Tag {

        public static final int MailboxTexture = 1;

        public static final int Scene = 0;
    }
    private MailboxTextureResource mMailboxTexture;

    private SceneResource mScene;

    /**
     * -1 means no member has been set. Setters change the tag but leave the field of the other
     * member as it was.
     */
    private int mTag_ = -1;

    public Resource() {}

    public int which() {
        return this.mTag_;
    }

    public boolean isUnknown() {
        return this.mTag_ == -1;
    }

    public void setScene(SceneResource scene) {
        mTag_ = Tag.Scene;
        mScene = scene;
    }

    public SceneResource getScene() {
        // This is only checked when assertions are enabled; without them a wrong tag returns this
        // field as stored, possibly null.
        assert mTag_ == Tag.Scene;
        return mScene;
    }

    public void setMailboxTexture(MailboxTextureResource mailboxTexture) {
        mTag_ = Tag.MailboxTexture;
        mMailboxTexture = mailboxTexture;
    }

    public MailboxTextureResource getMailboxTexture() {
        assert mTag_ == Tag.MailboxTexture;
        return mMailboxTexture;
    }

    @Override
    protected final void encode(Encoder encoder, int offset) {
        // 16 is the inline size of the union. An unset union, tag -1, still writes its size and
        // tag but no pointer.
        encoder.encode(16, offset);
        encoder.encode(mTag_, offset + 4);
        switch (mTag_) {
            case Tag.Scene:
                encoder.encode(mScene, offset + 8, false);
                break;
            case Tag.MailboxTexture:
                encoder.encode(mMailboxTexture, offset + 8, false);
                break;
            default:
                break;
        }
    }

    public static Resource deserialize(Message message) {
        return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }

    public static final Resource decode(Decoder decoder0, int offset) {
        DataHeader unionHeader = decoder0.readDataHeaderForUnion(offset);
        // A size of 0 marks a null union, which decodes to null rather than an unset Resource.
        if (unionHeader.size == 0) {
            return null;
        }
        Resource result = new Resource();
        switch (unionHeader.elementsOrVersion) {
            case Tag.Scene:
                {

                    Decoder decoder1 = decoder0.readPointer(offset + 8, false);
                    result.mScene = SceneResource.decode(decoder1);
                    result.mTag_ = Tag.Scene;
                    break;
                }
            case Tag.MailboxTexture:
                {

                    Decoder decoder1 = decoder0.readPointer(offset + 8, false);
                    result.mMailboxTexture = MailboxTextureResource.decode(decoder1);
                    result.mTag_ = Tag.MailboxTexture;
                    break;
                }
            default:
                // An unknown tag leaves the result at -1, so isUnknown returns true and no error
                // is raised.
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Resource other = (Resource) object;
        if (mTag_ == other.mTag_) {
            switch (mTag_) {
                case Tag.Scene:
                    return BindingsHelper.equals(mScene, other.mScene);
                case Tag.MailboxTexture:
                    return BindingsHelper.equals(mMailboxTexture, other.mMailboxTexture);
                default:
                    // Two distinct unset unions, both tag -1, compare unequal.
                    return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(mTag_);
        switch (mTag_) {
            case Tag.Scene:
                result = 31 * result + BindingsHelper.hashCode(mScene);
                break;
            case Tag.MailboxTexture:
                result = 31 * result + BindingsHelper.hashCode(mMailboxTexture);
                break;
            default:
                break;
        }
        return result;
    }
}
