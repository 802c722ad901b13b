package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

/**
 * Base of the generated structs: a struct encodes its fields at fixed offsets after its header.
 */
public abstract class Struct {

    /**
     * Size of this struct as encode writes it, header included; it is used to size the encoder.
     */
    private final int mEncodedBaseSize;

    /** The version that the struct was built with or decoded from. */
    protected final int mVersion;

    protected Struct(int encodedBaseSize, int version) {
        mEncodedBaseSize = encodedBaseSize;
        mVersion = version;
    }

    protected abstract void encode(Encoder encoder);

    /** Encodes this struct alone; handles and interfaces that it holds are passed to the message. */
    public Message serialize(Core core) {
        Encoder encoder = new Encoder(core, mEncodedBaseSize);
        encode(encoder);
        return encoder.getMessage();
    }

    /** Encodes the header, then this struct as its payload. */
    public ServiceMessage serializeWithHeader(Core core, MessageHeader header) {
        // Room for both parts. For example, a 16-byte header and an 8-byte empty struct make 24
        // bytes.
        Encoder encoder = new Encoder(core, mEncodedBaseSize + header.getSize());
        // The header must be encoded first so the payload starts at header.getSize(), where
        // getPayload looks for it.
        header.encode(encoder);
        encode(encoder);
        // Reuses header instead of parsing it back from the bytes.
        return new ServiceMessage(encoder.getMessage(), header);
    }
}
