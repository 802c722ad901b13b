/*
 * Connects the ViewTreeListener interface to message pipes in both directions. On the calling
 * side, Proxy.onRendererDied sends an empty params struct flagged as expecting a reply and
 * registers a ForwardToCallback receiver; when the reply arrives, that receiver checks ordinal and
 * flag, decodes the empty payload and runs the caller's callback. On the implementing side,
 * Stub.acceptWithResponder decodes the request and hands the implementation a ProxyToResponder,
 * whose call() sends an empty response tagged with the request id from the incoming header.
 * ON_RENDERER_DIED_ORDINAL ties the request, the response and both checks together.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

/**
 * Bindings for the ViewTreeListener interface: the manager, the proxy that sends
 * onRendererDied, the stub that dispatches it, and its empty parameter and response structs.
 */
class ViewTreeListener_Internal {

    /**
     * Factory the bindings layer calls: buildProxy for a sending end, buildStub around an
     * implementation; buildArray only allocates an empty array of the given size.
     */
    public static final Interface.Manager<ViewTreeListener, ViewTreeListener.Proxy> MANAGER = new Interface.Manager<ViewTreeListener, ViewTreeListener.Proxy>() {

        public int getVersion() {
            // Version 0; the same MANAGER is passed to the control-message helpers in the stub.
            return 0;
        }


        public ViewTreeListener.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }


        public Stub buildStub(Core core, ViewTreeListener impl) {
            return new Stub(core, impl);
        }


        public ViewTreeListener[] buildArray(int size) {
            return new ViewTreeListener[size];
        }
    };

    /**
     * Message type of onRendererDied; the request and its response both carry it.
     */
    private static final int ON_RENDERER_DIED_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements ViewTreeListener.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * The callback is not run here: it is wrapped in a ForwardToCallback receiver, which runs
         * it once a reply reaching it passes its header and payload checks.
         */
        public void onRendererDied(ViewTreeListener.OnRendererDiedResponse callback) {
            ViewTreeListenerOnRendererDiedParams _message = new ViewTreeListenerOnRendererDiedParams();
            // Request id 0 is a placeholder; the receiver assigns the real one before sending.
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_RENDERER_DIED_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)), new ViewTreeListenerOnRendererDiedResponseParamsForwardToCallback(callback));
        }

    }

    static final class Stub extends Interface.Stub<ViewTreeListener> {

        Stub(Core core, ViewTreeListener impl) {
            super(core, impl);
        }


        /**
         * onRendererDied expects a reply, so only the run-or-close-pipe control message (type -2)
         * is accepted here.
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
                // Malformed input is printed to standard error and reported as false instead of
                // being thrown.
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * The header must carry exactly the expects-response flag. Type -1 goes to the control
         * helper and type 0 to the implementation; any other type returns false.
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
                    // The request id is read from this header and stored in the responder, so the
                    // reply can be matched to this call on the other side.
                    case ON_RENDERER_DIED_ORDINAL: {
                        // Decoded only to validate the empty payload.
                        ViewTreeListenerOnRendererDiedParams.deserialize(messageWithHeader.getPayload());
                        // If deserialize above threw, this line is not reached and the
                        // implementation is never called. No reply is sent here; it goes out only
                        // when the implementation calls call() on the responder, so if call()
                        // never happens, no response is sent.
                        getImpl().onRendererDied(new ViewTreeListenerOnRendererDiedResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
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
     * onRendererDied takes no arguments, so the struct is its 8-byte header alone.
     */
    static final class ViewTreeListenerOnRendererDiedParams extends Struct {

        /**
         * 8 bytes is the data header alone; there are no fields after it.
         */
        private static final int STRUCT_SIZE = 8;
        /**
         * The only known layout is size 8 at version 0; readAndValidateDataHeader checks incoming
         * headers against this list.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        /**
         * Header written by encode.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private ViewTreeListenerOnRendererDiedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewTreeListenerOnRendererDiedParams() {
            this(0);
        }

        /**
         * Wraps the message payload in a Decoder; a DeserializationException from the header check
         * propagates to the caller.
         */
        public static ViewTreeListenerOnRendererDiedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        /**
         * A null decoder yields null. Otherwise the version read from the header is kept in the
         * new instance.
         */
        public static ViewTreeListenerOnRendererDiedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewTreeListenerOnRendererDiedParams result = new ViewTreeListenerOnRendererDiedParams(mainDataHeader.elementsOrVersion);
            return result;
        }


        /**
         * Writes the 8-byte header and nothing more.
         */
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        /**
         * Instances hold no data, so any two objects of this exact class compare equal.
         */
        @Override
        public boolean equals(java.lang.Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            return true;
        }

        /**
         * Same for every instance (31 * 1 plus the class hash), which keeps it consistent with
         * equals.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((getClass()).hashCode());
            return result;
        }

    }

    /**
     * The response carries nothing: the 8-byte header alone acknowledges the call.
     */
    static final class ViewTreeListenerOnRendererDiedResponseParams extends Struct {

        /**
         * Header-only size, as for the params struct.
         */
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private ViewTreeListenerOnRendererDiedResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewTreeListenerOnRendererDiedResponseParams() {
            this(0);
        }

        /**
         * Used by ForwardToCallback to validate the reply payload before the callback runs.
         */
        public static ViewTreeListenerOnRendererDiedResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        /**
         * Null in, null out; otherwise the header is checked against VERSION_ARRAY.
         */
        public static ViewTreeListenerOnRendererDiedResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewTreeListenerOnRendererDiedResponseParams result = new ViewTreeListenerOnRendererDiedResponseParams(mainDataHeader.elementsOrVersion);
            return result;
        }


        /**
         * Only the header is emitted.
         */
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        /**
         * No fields, so equality depends on class alone.
         */
        @Override
        public boolean equals(java.lang.Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            return true;
        }

        /**
         * Constant per class, matching equals.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((getClass()).hashCode());
            return result;
        }

    }

    /**
     * Given to the implementation as its callback; calling it sends the empty response with the
     * original request id.
     */
    static class ViewTreeListenerOnRendererDiedResponseParamsProxyToResponder implements ViewTreeListener.OnRendererDiedResponse {

        /**
         * Used to serialize the response message.
         */
        private final Core mCore;
        /**
         * The responder the stub received; the reply is written to it.
         */
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the request header so the response goes back with the same id.
         */
        private final long mRequestId;

        ViewTreeListenerOnRendererDiedResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver,
                  long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Sends the reply through accept, not acceptWithResponder, because a response expects no
         * answer of its own. Each call builds and sends one new message.
         */
        public void call() {
            ViewTreeListenerOnRendererDiedResponseParams _response = new ViewTreeListenerOnRendererDiedResponseParams();
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(ON_RENDERER_DIED_ORDINAL,
                              MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            // Sends the empty response message built above.
            mMessageReceiver.accept(_message);
        }

    }

    /**
     * Runs on the proxy side when the reply arrives and calls the user callback.
     */
    static class ViewTreeListenerOnRendererDiedResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        /**
         * The user's callback; it is run only after a valid reply arrives.
         */
        private final ViewTreeListener.OnRendererDiedResponse mCallback;

        ViewTreeListenerOnRendererDiedResponseParamsForwardToCallback(ViewTreeListener.OnRendererDiedResponse callback) {
            mCallback = callback;
        }


        /**
         * Returns true only when the callback has been run; false means the message was refused.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only a response of this method is accepted; anything else leaves the callback
                // uncalled.
                if (!header.validateHeader(ON_RENDERER_DIED_ORDINAL,
                          MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // Decodes the empty payload to check its header; if that throws, the callback is
                // skipped.
                ViewTreeListenerOnRendererDiedResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call();
                return true;
            } catch (DeserializationException e) {
                // Unlike the stub, this path returns false without printing the exception.
                return false;
            }
        }

    }

}
