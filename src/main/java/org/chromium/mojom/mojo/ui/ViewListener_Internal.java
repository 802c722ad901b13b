/*
 * Ties a ViewListener implementation to a message pipe. MANAGER builds a Proxy for the caller's
 * end and a Stub for an implementation. The stub checks each header's flags, forwards control
 * messages (types -1 and -2) to InterfaceControlMessagesHelper and answers false for any other
 * type, so unknown messages are left unhandled.
 */
package org.chromium.mojom.mojo.ui;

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
 * Bindings for the ViewListener interface. It has no methods, so the proxy sends nothing of its
 * own and the stub answers only the two interface control messages.
 */
class ViewListener_Internal {

    /**
     * Factory the bindings layer calls; buildArray only allocates an array of nulls of the given
     * size.
     */
    public static final Interface.Manager<ViewListener, ViewListener.Proxy> MANAGER = new Interface.Manager<ViewListener, ViewListener.Proxy>() {

        public int getVersion() {
            // Reports version 0; the control helpers receive this MANAGER.
            return 0;
        }


        public ViewListener.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }


        public Stub buildStub(Core core, ViewListener impl) {
            return new Stub(core, impl);
        }


        public ViewListener[] buildArray(int size) {
            return new ViewListener[size];
        }
    };

    static final class Stub extends Interface.Stub<ViewListener> {

        Stub(Core core, ViewListener impl) {
            super(core, impl);
        }


        /**
         * One-way path: validation with NO_FLAG fails for any header that has flags set, so
         * messages expecting a reply are refused here.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Bad input is printed to standard error and signalled as false, never rethrown.
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * Reply path: the header must carry exactly the expects-response flag; the responder is
         * passed to the helper to send the answer.
         */
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, responder);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Only AbstractProxy behaviour; the interface declares nothing to send.
     */
    static final class Proxy extends Interface.AbstractProxy implements ViewListener.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
    }
}
