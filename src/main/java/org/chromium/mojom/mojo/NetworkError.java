/*
 * Converts a struct with no fields to and from the wire. decode validates the header and builds an
 * instance, encode emits the header alone, and equals and hashCode look only at the class.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

/**
 * The status that HostResolver answers with.
 * It has no fields: on the wire it is the 8-byte header alone.
 */
public final class NetworkError extends Struct {

    private static final int STRUCT_SIZE = 8;
    /**
     * Holds the one accepted header (8 bytes, version 0); readAndValidateDataHeader checks against
     * it.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private NetworkError(int version) {
        super(STRUCT_SIZE, version);
    }

    public NetworkError() {
        this(0);
    }

    public static NetworkError decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        // Takes the version from the decoded header, so a caller can see what the sender wrote.
        NetworkError result = new NetworkError(mainDataHeader.elementsOrVersion);
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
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
        // Reaching here means same class, and with no fields that is enough for equality.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Every instance gets the same hash, keeping hashCode consistent with equals.
        result = 31 * result + getClass().hashCode();
        return result;
    }
}
