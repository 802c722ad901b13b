package org.chromium.mojo.bindings;

/**
 * Takes messages that expect a response, and the receiver that the response is to go to.
 */
public interface MessageReceiverWithResponder extends MessageReceiver {

    /**
     * The response is to be passed to responder.accept; returns false when the message is refused.
     */
    boolean acceptWithResponder(Message message, MessageReceiver responder);
}
