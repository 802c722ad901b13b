package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.chromium.mojo.system.Handle;

/**
 * The bytes of a message, little-endian, and the handles it carries.
 */
public class Message {

    private final ByteBuffer mBuffer;
    private final List<? extends Handle> mHandles;

    public Message(ByteBuffer buffer, List<? extends Handle> handles) {
        // ByteBuffer.order changes the caller's buffer itself, so every multi-byte read or write
        // through this message uses little-endian wire order.
        mBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        mHandles = handles;
    }

    public ByteBuffer getData() {
        return mBuffer;
    }

    public List<? extends Handle> getHandles() {
        return mHandles;
    }

    /** Reads this message's header; throws DeserializationException when it is malformed. */
    public ServiceMessage asServiceMessage() {
        // Parses the header again on every call; ServiceMessage overrides this to return itself
        // without parsing.
        return new ServiceMessage(this);
    }
}
