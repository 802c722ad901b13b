package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;

/**
 * A message of an interface: a MessageHeader, then the payload struct.
 */
public class ServiceMessage extends Message {

    private final MessageHeader mHeader;

    ServiceMessage(Message message) {
        // Parses the header from the bytes; throws DeserializationException when it is malformed.
        this(message, new MessageHeader(message));
    }

    ServiceMessage(Message message, MessageHeader header) {
        // Shares the original buffer and handle list rather than copying them.
        super(message.getData(), message.getHandles());
        mHeader = header;
    }

    public MessageHeader getHeader() {
        return mHeader;
    }

    /** The payload struct as a message of its own, with the same handles. */
    public Message getPayload() {
        // duplicate then slice shares the bytes without moving this message's position. For
        // example, with a 16-byte header, payload byte 0 is message byte 16.
        ByteBuffer data = getData().duplicate();
        data.position(mHeader.getSize());
        return new Message(data.slice(), getHandles());
    }

    @Override
    public ServiceMessage asServiceMessage() {
        return this;
    }

    void setRequestId(long requestId) {
        // Writes into the same buffer that getData returns.
        mHeader.setRequestId(getData(), requestId);
    }
}
