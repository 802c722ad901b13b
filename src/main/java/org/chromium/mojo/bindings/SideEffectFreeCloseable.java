package org.chromium.mojo.bindings;

import java.io.Closeable;

/**
 * A Closeable whose close does nothing.
 */
public abstract class SideEffectFreeCloseable implements Closeable {

    /**
     * Narrows close so that it throws no IOException; subclasses need not override it.
     */
    @Override
    public void close() {}
}
