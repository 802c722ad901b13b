/*
 * Carries a view's layout, a single Size, over a message pipe as a 16-byte version-0 struct: an
 * 8-byte header followed by the Size pointer at offset 8. encode and decode use the same offset
 * and the same non-nullable flag. equals and hashCode depend only on that size.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojom.mojo.Size;

public final class ViewLayout extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public Size size;

    private ViewLayout(int version) {
        super(STRUCT_SIZE, version);
    }

    public ViewLayout() {
        this(0);
    }

    public static ViewLayout deserialize(Message message) {
        return decode(new Decoder(message));
    }


    public static ViewLayout decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        ViewLayout result = new ViewLayout(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {

            // The size pointer is read with nullable false, the same flag encode passes for offset
            // 8.
            result.size = Size.decode(decoder0.readPointer(8, false));
        }
        return result;
    }


    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.size, 8, false);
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
        ViewLayout other = (ViewLayout) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.size, other.size)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getClass()).hashCode());
        // The class hash is mixed in before the size, so a different struct type holding an equal
        // size usually hashes differently.
        result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.size);
        return result;
    }

}
