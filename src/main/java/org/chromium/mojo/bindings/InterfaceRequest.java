package org.chromium.mojo.bindings;

import org.chromium.mojo.system.MessagePipeHandle;

/**
 * A request for an implementation of I: the pipe end that the implementation is to be bound to,
 * with the interface's Manager.
 */
public class InterfaceRequest<I extends Interface> {

    /**
     * The pipe end that the implementation is to be bound to; it is set once, at construction.
     */
    private final MessagePipeHandle mHandle;

    public InterfaceRequest(MessagePipeHandle handle) {
        mHandle = handle;
    }

    public MessagePipeHandle passHandle() {
        return mHandle;
    }
}
