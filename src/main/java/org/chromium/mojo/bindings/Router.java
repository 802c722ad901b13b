package org.chromium.mojo.bindings;

import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;

/**
 * Sends messages on a pipe end and hands on what arrives. A message that expects a response gets a
 * request id, and the response with that id goes to the receiver that waits for it; other messages
 * go to the incoming receiver (a Stub), with a responder that writes back on the same pipe. A
 * message that nobody accepts closes the pipe.
 */
class Router implements MessageReceiverWithResponder {

    private final MessagePipeHandle mHandle;
    private final Core mCore;
    /**
     * Receivers waiting for a response, keyed by the request id their request was sent with. Each
     * entry is removed when its response arrives.
     */
    private final Map<Long, MessageReceiver> mResponders = new HashMap<>();
    private MessageReceiverWithResponder mIncoming;
    /**
     * Starts at 1 and only increases, so ids are handed out in the order requests are sent.
     */
    private long mNextRequestId = 1;

    Router(MessagePipeHandle handle) {
        mHandle = handle;
        mCore = handle.getCore();
    }

    /** Starts handing on what arrives; incoming may be null on a proxy's side. */
    void start(MessageReceiverWithResponder incoming) {
        mIncoming = incoming;
        // From here on, this pipe end is watched through Core, with onReadable as the handler.
        mCore.watch(mHandle, this::onReadable);
    }

    MessagePipeHandle passHandle() {
        // Cancels the watch first, so this router reads nothing more from a handle it has given
        // away.
        mCore.cancelWatch(mHandle);
        return mHandle;
    }

    @Override
    public boolean accept(Message message) {
        // Writes nothing to an invalid pipe or one whose peer has closed; the false tells the
        // caller the message was not sent.
        if (!mHandle.isValid() || mHandle.isPeerClosed()) {
            return false;
        }
        mHandle.writeMessage(message.getData(), message.getHandles());
        return true;
    }

    @Override
    public boolean acceptWithResponder(Message message, MessageReceiver responder) {
        // A malformed header throws DeserializationException here; it is not caught in this
        // method.
        ServiceMessage serviceMessage = message.asServiceMessage();
        if (!serviceMessage.getHeader().hasFlag(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
            return false;
        }
        // The id is taken before the write, so a failed write still uses one up.
        long requestId = mNextRequestId++;
        // The id goes into the message bytes before they are written to the pipe.
        serviceMessage.setRequestId(requestId);
        if (!accept(serviceMessage)) {
            return false;
        }
        // Registered only after a successful write, so a failed send leaves no waiting receiver
        // behind.
        mResponders.put(requestId, responder);
        return true;
    }

    @Override
    public void close() {
        // Stops the watch before closing the handle. Pending responders are dropped without being
        // called.
        mCore.cancelWatch(mHandle);
        mHandle.close();
        mResponders.clear();
        if (mIncoming != null) {
            mIncoming.close();
        }
    }

    private void onReadable() {
        MessagePipeHandle.ReadMessageResult read = mHandle.readMessage();
        // A failed read, or a message that nobody accepts, closes the whole router, the incoming
        // receiver included.
        if (read == null || !handleIncoming(new Message(read.data, read.handles))) {
            close();
        }
    }

    private boolean handleIncoming(Message message) {
        try {
            ServiceMessage serviceMessage = message.asServiceMessage();
            MessageHeader header = serviceMessage.getHeader();
            if (header.hasFlag(MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                // remove, not get: a second response with the same id finds no receiver and closes
                // the pipe.
                MessageReceiver responder = mResponders.remove(header.getRequestId());
                return responder != null && responder.accept(serviceMessage);
            }
            // With no incoming receiver only responses can be handled; any request closes the
            // pipe.
            if (mIncoming == null) {
                return false;
            }
            if (header.hasFlag(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                // The router itself is the responder, so the response goes out through accept on
                // this same pipe.
                return mIncoming.acceptWithResponder(serviceMessage, this);
            }
            return mIncoming.accept(serviceMessage);
        } catch (DeserializationException e) {
            return false;
        }
    }
}
