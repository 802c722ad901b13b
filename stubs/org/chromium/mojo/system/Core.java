// In-process stand-in for the native message-pipe system: creates pipes and buffers, and runs the
// loop that hands each readable message on to whoever watches its pipe end. No threads are used.
package org.chromium.mojo.system;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates handles and delivers messages. Delivery is asynchronous: a written message is handed on
 * only when the owner of this Core runs the loop.
 */
public final class Core {

    /**
     * Unlike the Mojo library, where Core is an interface with a native implementation, this stub
     * is a class built with new, and it delivers nothing until runUntilIdle runs.
     */
    private final Map<MessagePipeHandle, Runnable> mWatchers = new LinkedHashMap<>();

    public Pair<MessagePipeHandle, MessagePipeHandle> createMessagePipe() {
        MessagePipeHandle first = new MessagePipeHandle(this);
        MessagePipeHandle second = new MessagePipeHandle(this);
        MessagePipeHandle.join(first, second);
        return new Pair<>(first, second);
    }

    public Pair<DataPipe.ProducerHandle, DataPipe.ConsumerHandle> createDataPipe() {
        DataPipe.Pipe pipe = new DataPipe.Pipe();
        return new Pair<>(pipe.producer, pipe.consumer);
    }

    public SharedBufferHandle createSharedBuffer(int numBytes) {
        final ByteBuffer memory = ByteBuffer.allocate(numBytes);
        return new SharedBufferHandle() {
            private boolean mOpen = true;

            @Override
            public ByteBuffer map(long offset, int length) {
                if (!mOpen) {
                    throw new IllegalStateException("handle closed");
                }
                ByteBuffer view = memory.duplicate();
                view.position((int) offset).limit((int) offset + length);
                return view.slice();
            }

            @Override
            public boolean isValid() {
                return mOpen;
            }

            @Override
            public void close() {
                mOpen = false;
            }
        };
    }

    /**
     * Runs onReadable from the loop whenever handle has a message waiting or its peer is closed;
     * the watcher is expected to read the message, or to close the handle.
     */
    public void watch(MessagePipeHandle handle, Runnable onReadable) {
        mWatchers.put(handle, onReadable);
    }

    public void cancelWatch(MessagePipeHandle handle) {
        mWatchers.remove(handle);
    }

    /** Hands on readable messages until no watched handle has anything left to deliver. */
    public void runUntilIdle() {
        boolean progress = true;
        while (progress) {
            progress = false;
            for (Map.Entry<MessagePipeHandle, Runnable> entry : new ArrayList<>(mWatchers.entrySet())) {
                if (mWatchers.get(entry.getKey()) == entry.getValue() && entry.getKey().isReadable()) {
                    entry.getValue().run();
                    progress = true;
                }
            }
        }
    }
}
