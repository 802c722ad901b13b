/*
 * Holds a view's display metrics and layout, both optional, and converts them to and from the
 * message wire form. decode reads both pointers at the same offsets and in the same order that
 * encode writes them. equals and hashCode cover the same two fields, so a decoded copy matches its
 * source when the nested structs compare equal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class ViewProperties extends Struct {

    /**
     * An 8-byte header plus two 8-byte pointers, at offsets 8 and 16.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public DisplayMetrics displayMetrics;
    public ViewLayout viewLayout;

    private ViewProperties(int version) {
        super(STRUCT_SIZE, version);
    }

    public ViewProperties() {
        this(0);
    }

    public static ViewProperties deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * Both pointers are read as nullable, so either field may be absent without failing the
     * decode; a null decoder returns null.
     */
    public static ViewProperties decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        ViewProperties result = new ViewProperties(mainDataHeader.elementsOrVersion);

        if (mainDataHeader.elementsOrVersion >= 0) {
            Decoder decoder1 = decoder0.readPointer(8, true);
            result.displayMetrics = DisplayMetrics.decode(decoder1);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            Decoder decoder1 = decoder0.readPointer(16, true);
            result.viewLayout = ViewLayout.decode(decoder1);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // Offsets and nullable flags must stay in step with decode; changing one side alone would
        // misread every message.
        encoder0.encode(displayMetrics, 8, true);
        encoder0.encode(viewLayout, 16, true);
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
        ViewProperties other = (ViewProperties) object;
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.displayMetrics, other.displayMetrics)) {
            return false;
        }
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewLayout, other.viewLayout)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(displayMetrics);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(viewLayout);
        return result;
    }



}
