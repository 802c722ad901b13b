package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

/**
 * Base of the generated unions: a union is written inline in 16 bytes, its size, its tag and its
 * value.
 */
public abstract class Union {

    /**
     * 4-byte size, 4-byte tag and an 8-byte value slot.
     */
    private static final int SERIALIZED_SIZE = 16;

    protected abstract void encode(Encoder encoder, int offset);

    /** Encodes this union alone, at offset 0, as the generated deserialize methods read it. */
    public Message serialize(Core core) {
        Encoder encoder = new Encoder(core, SERIALIZED_SIZE);
        // Claims the 16 inline bytes before encode writes into them at offset 0.
        encoder.claimMemory(SERIALIZED_SIZE);
        encode(encoder, 0);
        return encoder.getMessage();
    }
}
