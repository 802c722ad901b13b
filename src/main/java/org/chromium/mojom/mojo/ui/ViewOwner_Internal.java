/*
 * Carries the ViewOwner getToken call across a message pipe in both directions. On the calling
 * side, Proxy.getToken sends an empty ViewOwnerGetTokenParams marked as expecting a response. It
 * registers a ViewOwnerGetTokenResponseParamsForwardToCallback, which checks the reply header,
 * decodes ViewOwnerGetTokenResponseParams and passes its token to the caller's callback. On the
 * serving side, Stub.acceptWithResponder matches the ordinal and calls the implementation's
 * getToken with a ViewOwnerGetTokenResponseParamsProxyToResponder, which encodes the token as a
 * response tagged with the incoming request id. MANAGER builds the proxy and stub, and
 * GET_TOKEN_ORDINAL is the message type both sides must share.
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

class ViewOwner_Internal  {



    /**
     * Message type for getToken on both the request and its reply; the proxy's header, the stub's
     * switch and both response classes must use this same value.
     */
    private static final int GET_TOKEN_ORDINAL = 0;

    /**
     * Factory that wraps a pipe end as a ViewOwner proxy or binds an implementation as a stub; the
     * stub also passes this same object to the control-message helpers.
     */
    public static final Interface.Manager<ViewOwner, ViewOwner.Proxy> MANAGER = new Interface.Manager<ViewOwner, ViewOwner.Proxy>() {

        public int getVersion() {
            return 0;
        }


        public ViewOwner.Proxy buildProxy(org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub buildStub(
                org.chromium.mojo.system.Core core, ViewOwner impl) {
            return new Stub(core, impl);
        }

        public ViewOwner[] buildArray(int size) {
            return new ViewOwner[size];
        }
    };





    /**
     * Reply object given to the implementation's getToken; it keeps the core, the responder and
     * the request id it answers, so the reply can be paired with the caller's pending request.
     */
    static class ViewOwnerGetTokenResponseParamsProxyToResponder implements ViewOwner.GetTokenResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ViewOwnerGetTokenResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Each call builds and sends one response message with the response flag and the saved
         * request id, so calling it twice sends two replies.
         */
        public void call(ViewToken token) {
            ViewOwnerGetTokenResponseParams _response = new ViewOwnerGetTokenResponseParams();
            _response.token = token;
            ServiceMessage _message = _response.serializeWithHeader(mCore,
                    new MessageHeader(
                            GET_TOKEN_ORDINAL,
                            org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }

    }

    /**
     * Client-side receiver that Proxy.getToken registers for the reply to that call.
     */
    static class ViewOwnerGetTokenResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final ViewOwner.GetTokenResponse mCallback;

        ViewOwnerGetTokenResponseParamsForwardToCallback(
                ViewOwner.GetTokenResponse callback) {
            mCallback = callback;
        }

        /**
         * Returns false without calling the callback when the header is not a getToken response or
         * the payload fails to decode; otherwise it hands the decoded token to the callback and
         * returns true.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(GET_TOKEN_ORDINAL,
                        org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ViewOwnerGetTokenResponseParams response = ViewOwnerGetTokenResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.token);

            } catch (DeserializationException e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Reply payload: an 8-byte data header, then one 8-byte pointer to the token struct at offset
     * 8, which gives the 16-byte size.
     */
    static final class ViewOwnerGetTokenResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed, and readAndValidateDataHeader checks incoming headers against
         * this list.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ViewToken token;

        private ViewOwnerGetTokenResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewOwnerGetTokenResponseParams() {
            this(0);
        }

        public static ViewOwnerGetTokenResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null instead of an exception; otherwise the header is checked,
         * then the token pointer is followed, with false marking it as required.
         */
        public static ViewOwnerGetTokenResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewOwnerGetTokenResponseParams result = new ViewOwnerGetTokenResponseParams(mainDataHeader.elementsOrVersion);

            // A field is read only when the received version is at least the version it was added
            // in; token belongs to version 0, so it is read for every version.
            if (mainDataHeader.elementsOrVersion >= 0) {
                Decoder decoder1 = decoder0.readPointer(8, false);
                result.token = ViewToken.decode(decoder1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the 16-byte header, then the token pointer at offset 8 as non-nullable,
            // matching the offset and flag that decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(token, 8, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            ViewOwnerGetTokenResponseParams other = (ViewOwnerGetTokenResponseParams) object;
            // Two replies are equal when their classes match and their tokens match under
            // BindingsHelper.equals.
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.token, other.token)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // Uses factor 31: result becomes 31 + class hash, then 31 times that plus the token's
            // hash, so equal replies hash alike.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(token);
            return result;
        }
    }





    /**
     * Request payload for getToken; the method takes no arguments, so the struct is only its
     * 8-byte data header.
     */
    static final class ViewOwnerGetTokenParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private ViewOwnerGetTokenParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewOwnerGetTokenParams() {
            this(0);
        }

        public static ViewOwnerGetTokenParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ViewOwnerGetTokenParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Only reads and checks the header, because there are no fields to fill.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewOwnerGetTokenParams result = new ViewOwnerGetTokenParams(mainDataHeader.elementsOrVersion);

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Still writes the header so the message carries a valid, empty struct.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        }


        /**
         * Any two instances of this class are equal, since it holds no fields.
         */
        @Override
        public boolean equals(Object object) {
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


        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }
    }

    /**
     * Dispatches incoming ViewOwner messages to an implementation.
     */
    static final class Stub extends Interface.Stub<ViewOwner> {

        Stub(Core core, ViewOwner impl) {
            super(core, impl);
        }


        /**
         * Handles messages that expect no reply. Only the run-or-close-pipe control message is
         * served here; a getToken sent without the expects-response flag falls to default and is
         * refused.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case org.chromium.mojo.bindings.InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode failures are printed and reported as a refused message rather than thrown
                // to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply; a header without the expects-response flag is
         * refused before dispatch.
         */
        public boolean acceptWithResponder(Message message, final MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case org.chromium.mojo.bindings.InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, responder);
                    case GET_TOKEN_ORDINAL: {

                        // Decoded only so that a malformed payload throws into the catch below;
                        // the struct has no fields to pass on.
                        ViewOwnerGetTokenParams.deserialize(messageWithHeader.getPayload());
                        // Nothing here waits for the token: the responder and request id travel
                        // inside the reply object, and the implementation answers by calling it.
                        getImpl().getToken(new ViewOwnerGetTokenResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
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
     * Caller-side ViewOwner that turns method calls into messages on the handler's receiver.
     */
    static final class Proxy extends Interface.AbstractProxy implements ViewOwner.Proxy  {


        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        public void getToken(ViewOwner.GetTokenResponse callback) {

            ViewOwnerGetTokenParams _message = new ViewOwnerGetTokenParams();

            // The request goes out with request id 0 and the expects-response flag; the forwarding
            // callback passed beside it takes the reply, which must arrive as a GET_TOKEN_ORDINAL
            // response.
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(
                    getProxyHandler().getCore(),
                    new MessageHeader(
                            GET_TOKEN_ORDINAL,
                            org.chromium.mojo.bindings.MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                            0)),
                    new ViewOwnerGetTokenResponseParamsForwardToCallback(callback));
        }

    }

}
