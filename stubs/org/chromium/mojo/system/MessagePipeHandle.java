// In-process stand-in for the native message-pipe system: one end of a message pipe. A message
// written on one end becomes readable on the other, with the handles it carries.
package org.chromium.mojo.system;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * One end of a message pipe that Core creates.
 */
public final class MessagePipeHandle implements Handle {

    /** A message as it is read: its bytes and the handles it carries. */
    public static final class ReadMessageResult {
        public final ByteBuffer data;
        public final List<Handle> handles;

        ReadMessageResult(ByteBuffer data, List<Handle> handles) {
            this.data = data;
            this.handles = handles;
        }
    }

    private final Core mCore;
    private final ArrayDeque<ReadMessageResult> mIncoming = new ArrayDeque<>();
    private MessagePipeHandle mPeer;
    private boolean mOpen = true;

    MessagePipeHandle(Core core) {
        mCore = core;
    }

    static void join(MessagePipeHandle a, MessagePipeHandle b) {
        a.mPeer = b;
        b.mPeer = a;
    }

    public Core getCore() {
        return mCore;
    }

    /**
     * Sends the remaining bytes of data and the given handles to the other end. Fails when either
     * end is closed.
     */
    public void writeMessage(ByteBuffer data, List<? extends Handle> handles) {
        // This stub throws IllegalStateException on a closed end, where the Mojo library throws
        // MojoException.
        if (!mOpen) {
            throw new IllegalStateException("handle closed");
        }
        if (!mPeer.mOpen) {
            throw new IllegalStateException("peer closed");
        }
        ByteBuffer copy = ByteBuffer.allocate(data.remaining());
        copy.put(data.duplicate()).flip();
        mPeer.mIncoming.add(new ReadMessageResult(copy, new ArrayList<Handle>(handles)));
    }

    /** Takes the next message, or returns null when none is waiting. */
    public ReadMessageResult readMessage() {
        if (!mOpen) {
            throw new IllegalStateException("handle closed");
        }
        return mIncoming.poll();
    }

    /** True when the other end is closed; messages already sent can still be read. */
    public boolean isPeerClosed() {
        return !mPeer.mOpen;
    }

    boolean isReadable() {
        return mOpen && (!mIncoming.isEmpty() || isPeerClosed());
    }

    @Override
    public boolean isValid() {
        return mOpen;
    }

    @Override
    public void close() {
        if (!mOpen) {
            return;
        }
        mOpen = false;
        mCore.cancelWatch(this);
        for (ReadMessageResult message : mIncoming) {
            for (Handle handle : message.handles) {
                handle.close();
            }
        }
        mIncoming.clear();
    }
}
