/*
 * Defines a Mojo struct that has no payload fields. Decoding reads the header and checks it
 * against the single known layout, and encoding reserves only that header. Because nothing else is
 * stored, any two instances of this class are equal and share one hash code.
 */
package org.chromium.mojom.pointer;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

/**
 * The pointer packet that SkyEngine.onPointerPacket carries. It has no fields: it is only its
 * 8-byte header.
 */
public final class PointerPacket extends Struct {

    private static final int STRUCT_SIZE = 8;
    /**
     * The table holds one known layout, version 0 with size 8, and decode checks every incoming
     * header against it.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private PointerPacket(int version) {
        super(STRUCT_SIZE, version);
    }

    public PointerPacket() {
        this(0);
    }

    public static PointerPacket decode(Decoder decoder0) {
        // A null decoder yields a null packet instead of an exception.
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        // The version read from the header is kept, so a header with a known version still builds
        // a packet.
        PointerPacket result = new PointerPacket(mainDataHeader.elementsOrVersion);
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Only the header is reserved, because no fields follow it.
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        // Any two objects of this exact class are equal, since no field can tell them apart.
        return true;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the class, which keeps it consistent with equals.
        return getClass().hashCode() + 31;
    }
}
