// In-process stand-in for the native message-pipe system: the handle that stands for no handle.
package org.chromium.mojo.system;

import java.nio.ByteBuffer;

/**
 * The value of a handle field that holds no handle; it is never valid and encodes as -1.
 */
public final class InvalidHandle implements DataPipe.ConsumerHandle, SharedBufferHandle {

    public static final InvalidHandle INSTANCE = new InvalidHandle();

    private InvalidHandle() {}

    @Override
    public void close() {}

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public int readData(ByteBuffer destination) {
        throw new IllegalStateException("invalid handle");
    }

    @Override
    public ByteBuffer map(long offset, int numBytes) {
        throw new IllegalStateException("invalid handle");
    }
}
