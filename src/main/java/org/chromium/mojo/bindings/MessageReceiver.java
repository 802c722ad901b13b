package org.chromium.mojo.bindings;

import java.io.Closeable;

/**
 * Takes messages; accept returns false when the message is not one it can handle.
 */
public interface MessageReceiver extends Closeable {

    /**
     * Returns false when the message cannot be handled; Router closes its pipe on such a result.
     */
    boolean accept(Message message);

    @Override
    void close();
}
