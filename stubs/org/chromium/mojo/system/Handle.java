// In-process stand-in for the native message-pipe system: a handle that this process owns.
package org.chromium.mojo.system;

import java.io.Closeable;

/**
 * A handle of the in-process system. Closing it releases it; a closed handle is no longer valid.
 */
public interface Handle extends Closeable {

    @Override
    void close();

    boolean isValid();
}
