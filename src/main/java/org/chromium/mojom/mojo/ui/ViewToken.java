/*
 * Wraps a single int that identifies a view and converts it to and from the message wire form.
 * encode and decode use the same offset, and equals and hashCode depend only on the class and that
 * int.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class ViewToken extends Struct {

    /**
     * An 8-byte header, the int at offset 8, then 4 more bytes that hold no field.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int value;

    private ViewToken(int version) {
        super(STRUCT_SIZE, version);
    }

    public ViewToken() {
        this(0);
    }

    public static ViewToken deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * A null decoder returns null; otherwise value is read for every version, since it belongs to
     * version 0.
     */
    public static ViewToken decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        ViewToken result = new ViewToken(mainDataHeader.elementsOrVersion);

        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.value = decoder0.readInt(8);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        // Must use the offset that decode reads, 8, or the value would be read from the wrong
        // bytes.
        encoder0.encode(value, 8);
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
        ViewToken other = (ViewToken) object;
        if (this.value != other.value) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // For a value v, result is 31 times (31 + class hash) plus BindingsHelper.hashCode(v), so
        // tokens with the same value hash alike.
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(value);
        return result;
    }



}
