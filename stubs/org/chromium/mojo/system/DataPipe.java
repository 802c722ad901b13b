// In-process stand-in for the native message-pipe system: a data pipe, a byte stream between a
// producer and a consumer handle.
package org.chromium.mojo.system;

import java.nio.ByteBuffer;

/**
 * The two kinds of handle of a data pipe that Core creates.
 */
public final class DataPipe {

    private DataPipe() {}

    /** The writing end. */
    public interface ProducerHandle extends Handle {
        /** Writes all remaining bytes of source and returns how many were written. */
        int writeData(ByteBuffer source);
    }

    /** The reading end. */
    public interface ConsumerHandle extends Handle {
        /**
         * Reads as many bytes as are available and fit in destination; returns how many were
         * read, or -1 once the producer is closed and everything has been read.
         */
        int readData(ByteBuffer destination);
    }

    /** The bytes in flight between the two ends, and the ends themselves. */
    static final class Pipe {
        private final ByteBuffer mBuffer = ByteBuffer.allocate(64 * 1024);
        private boolean mProducerOpen = true;
        private boolean mConsumerOpen = true;

        final ProducerHandle producer = new ProducerHandle() {
            @Override
            public int writeData(ByteBuffer source) {
                if (!mProducerOpen || !mConsumerOpen) {
                    throw new IllegalStateException("data pipe closed");
                }
                if (source.remaining() > mBuffer.remaining()) {
                    throw new IllegalStateException("data pipe full");
                }
                int count = source.remaining();
                mBuffer.put(source);
                return count;
            }

            @Override
            public boolean isValid() {
                return mProducerOpen;
            }

            @Override
            public void close() {
                mProducerOpen = false;
            }
        };

        final ConsumerHandle consumer = new ConsumerHandle() {
            @Override
            public int readData(ByteBuffer destination) {
                if (!mConsumerOpen) {
                    throw new IllegalStateException("data pipe closed");
                }
                mBuffer.flip();
                int count = Math.min(mBuffer.remaining(), destination.remaining());
                if (!mBuffer.hasRemaining() && !mProducerOpen) {
                    mBuffer.compact();
                    return -1;
                }
                ByteBuffer chunk = mBuffer.slice();
                chunk.limit(count);
                destination.put(chunk);
                mBuffer.position(mBuffer.position() + count);
                mBuffer.compact();
                return count;
            }

            @Override
            public boolean isValid() {
                return mConsumerOpen;
            }

            @Override
            public void close() {
                mConsumerOpen = false;
            }
        };
    }
}
