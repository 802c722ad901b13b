/*
 * Holds one view invalidation for sending over a message pipe: optional view properties, a
 * container flush token, a scene version and required frame info, in a single version-0 struct of
 * 32 bytes. decode and encode must use the same offsets. equals and hashCode cover all four
 * fields, so two decodings of the same bytes compare equal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojom.mojo.gfx.composition.FrameInfo;

public final class ViewInvalidation extends Struct {

    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public ViewProperties properties;

    public int containerFlushToken;

    public int sceneVersion;

    public FrameInfo frameInfo;

    private ViewInvalidation(int version) {
        super(STRUCT_SIZE, version);
    }

    public ViewInvalidation() {
        this(0);
    }

    public static ViewInvalidation deserialize(Message message) {
        return decode(new Decoder(message));
    }


    public static ViewInvalidation decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        ViewInvalidation result = new ViewInvalidation(mainDataHeader.elementsOrVersion);
        // Layout after the 8-byte header: the properties pointer at 8, the two ints side by side
        // at 16 and 20, and the frameInfo pointer at 24, so 8 + 8 + 4 + 4 + 8 = 32 = STRUCT_SIZE.
        if (mainDataHeader.elementsOrVersion >= 0) {

            // properties is read with nullable true, so it may be absent; frameInfo below is read
            // with nullable false.
            result.properties = ViewProperties.decode(decoder0.readPointer(8, true));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {

            result.containerFlushToken = decoder0.readInt(16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {

            result.sceneVersion = decoder0.readInt(20);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {

            result.frameInfo = FrameInfo.decode(decoder0.readPointer(24, false));
        }
        return result;
    }


    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        // The nullability flags here match decode: true for properties, false for frameInfo.
        encoder0.encode(this.properties, 8, true);
        encoder0.encode(this.containerFlushToken, 16);
        encoder0.encode(this.sceneVersion, 20);
        encoder0.encode(this.frameInfo, 24, false);
    }

    @Override
    public boolean equals(java.lang.Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ViewInvalidation other = (ViewInvalidation) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.properties, other.properties)) {
            return false;
        }
        if (this.containerFlushToken != other.containerFlushToken) {
            return false;
        }
        if (this.sceneVersion != other.sceneVersion) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.frameInfo, other.frameInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mixes in the class hash, then each field in declaration order with the usual multiplier
        // of 31.
        result = prime * result + ((getClass()).hashCode());
        result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.properties);
        result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.containerFlushToken);
        result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.sceneVersion);
        result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.frameInfo);
        return result;
    }

}
