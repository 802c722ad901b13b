/*
 * Binds ViewportParameterListener to a message pipe. MANAGER is the factory for the client proxy
 * and the service stub. The proxy forwards nothing since the interface declares no methods, and
 * the stub routes each incoming message by header type. accept handles messages with no flags and
 * acceptWithResponder handles messages that want a reply. Bad flags, an unknown type or a payload
 * that cannot be decoded all make these methods return false rather than raise an exception.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;

/**
 * Proxy and stub for ViewportParameterListener. It has no methods, so the stub answers only the two
 * interface control messages.
 */
class ViewportParameterListener_Internal {

    public static final Interface.Manager<ViewportParameterListener, ViewportParameterListener.Proxy> MANAGER = new Interface.Manager<ViewportParameterListener, ViewportParameterListener.Proxy>() {
        @Override
        public int getVersion() {
            // Version 0, which the control-message helpers receive along with MANAGER.
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, ViewportParameterListener impl) {
            return new Stub(core, impl);
        }

        @Override
        public ViewportParameterListener[] buildArray(int size) {
            // Gives generic binding code a correctly typed array; each slot is null until filled.
            return new ViewportParameterListener[size];
        }
    };

    /**
     * Relies on the base proxy alone, having no interface calls to serialize.
     */
    static final class Proxy extends Interface.AbstractProxy implements ViewportParameterListener.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

    }

    static final class Stub extends Interface.Stub<ViewportParameterListener> {

        Stub(Core core, ViewportParameterListener impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Accepts only messages with no flags; a message asking for a reply belongs to
                // acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                // The interface has no ordinals of its own, so any type other than -2 falls to
                // default.
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER,
                                messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A payload that fails to decode is logged to standard error, and the method
                // answers false.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A message lacking the expects-response flag is refused here, before its type is
                // inspected.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        // Passes the receiver along so the helper's answer goes back to the
                        // sender.
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                MANAGER,
                                messageWithHeader,
                                receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
