package org.chromium.mojo.bindings;

/**
 * The message types of the control messages that every interface takes.
 */
public final class InterfaceControlMessagesConstants {

    /** A version query, answered with the interface's version. */
    public static final int RUN_MESSAGE_ID = -1;

    /** A required version; the pipe closes when the interface's is lower. */
    public static final int RUN_OR_CLOSE_PIPE_MESSAGE_ID = -2;

    /**
     * No instances; the class holds only constants.
     */
    private InterfaceControlMessagesConstants() {}
}
