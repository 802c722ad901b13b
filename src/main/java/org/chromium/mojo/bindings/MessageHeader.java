/*
 * Builds, encodes and reads back the header struct at the front of an interface message. The flags
 * decide the layout: with neither response flag set the header is 16 bytes at version 0, and with
 * either flag set it is 24 bytes at version 1, ending in the request id. The public constructors
 * pick the layout for sending, and encode writes it. The package constructor checks a received
 * header's size against its version before reading the type and flags. setRequestId patches the id
 * into bytes that are already encoded, so it has to come after encoding.
 */
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;

/**
 * The header of an interface message: a struct holding the message type (the method's ordinal, or
 * a negative control message type) and flags, and, for a message that expects a response or is
 * one, the request id that pairs the two.
 */
public class MessageHeader {

    public static final int NO_FLAG = 0;
    public static final int MESSAGE_EXPECTS_RESPONSE_FLAG = 1 << 0;
    public static final int MESSAGE_IS_RESPONSE_FLAG = 1 << 1;

    /**
     * After the 8-byte data header come the type and flags ints at offsets 8 and 12, so the simple
     * layout ends at 16; the request id's 8 bytes at offset 16 make the longer layout 24.
     */
    private static final DataHeader SIMPLE_HEADER = new DataHeader(16, 0);
    private static final DataHeader HEADER_WITH_REQUEST_ID = new DataHeader(24, 1);
    private static final int TYPE_OFFSET = 8;
    private static final int FLAGS_OFFSET = 12;
    private static final int REQUEST_ID_OFFSET = 16;

    private final DataHeader mDataHeader;
    private final int mType;
    private final int mFlags;
    private long mRequestId;

    public MessageHeader(int type) {
        mDataHeader = SIMPLE_HEADER;
        mType = type;
        mFlags = NO_FLAG;
    }

    public MessageHeader(int type, int flags, long requestId) {
        mDataHeader = mustHaveRequestId(flags) ? HEADER_WITH_REQUEST_ID : SIMPLE_HEADER;
        mType = type;
        mFlags = flags;
        mRequestId = requestId;
    }

    MessageHeader(Message message) {
        Decoder decoder = new Decoder(message);
        mDataHeader = decoder.readDataHeader();
        // Version 0 must be exactly 16 bytes, while any later version only needs at least 24. For
        // example, size 32 at version 2 passes, but size 16 at version 1 throws.
        if (mDataHeader.elementsOrVersion == 0 ? mDataHeader.size != SIMPLE_HEADER.size
                : mDataHeader.size < HEADER_WITH_REQUEST_ID.size) {
            throw new DeserializationException("Incorrect message header size or version.");
        }
        mType = decoder.readInt(TYPE_OFFSET);
        mFlags = decoder.readInt(FLAGS_OFFSET);
        // A header of version 1 or later with no response flag leaves mRequestId at 0, even when
        // its bytes hold an id.
        if (mustHaveRequestId(mFlags)) {
            if (mDataHeader.elementsOrVersion == 0) {
                throw new DeserializationException("Message header lacks the request id.");
            }
            mRequestId = decoder.readLong(REQUEST_ID_OFFSET);
        }
    }

    public int getType() {
        return mType;
    }

    public boolean hasFlag(int flag) {
        // Every bit of flag must be set, so hasFlag(NO_FLAG) is always true.
        return (mFlags & flag) == flag;
    }

    public long getRequestId() {
        return mRequestId;
    }

    /** True when the flags are exactly expectedFlags. */
    public boolean validateHeader(int expectedFlags) {
        return mFlags == expectedFlags;
    }

    /** True when the type is expectedType and the flags are exactly expectedFlags. */
    public boolean validateHeader(int expectedType, int expectedFlags) {
        return mType == expectedType && validateHeader(expectedFlags);
    }

    int getSize() {
        return mDataHeader.size;
    }

    void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(mDataHeader);
        encoder0.encode(mType, TYPE_OFFSET);
        encoder0.encode(mFlags, FLAGS_OFFSET);
        if (mustHaveRequestId(mFlags)) {
            encoder0.encode(mRequestId, REQUEST_ID_OFFSET);
        }
    }

    /**
     * This is an absolute write at offset 16 of the whole message buffer, done without checking
     * the layout. It only fits a header built with a response flag, because otherwise offset 16 is
     * where the payload starts.
     */
    void setRequestId(ByteBuffer data, long requestId) {
        data.putLong(REQUEST_ID_OFFSET, requestId);
        mRequestId = requestId;
    }

    private static boolean mustHaveRequestId(int flags) {
        return (flags & (MESSAGE_EXPECTS_RESPONSE_FLAG | MESSAGE_IS_RESPONSE_FLAG)) != 0;
    }
}
