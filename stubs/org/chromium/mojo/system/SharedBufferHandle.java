// In-process stand-in for the native message-pipe system: a handle to memory that both sides of
// a pipe can map.
package org.chromium.mojo.system;

import java.nio.ByteBuffer;

/**
 * A shared buffer that Core creates; every mapping sees the same bytes.
 */
public interface SharedBufferHandle extends Handle {

    /** Maps numBytes of the buffer from offset. */
    ByteBuffer map(long offset, int numBytes);
}
