/*
 * Carries the single onResourceUnavailable call of SceneListener across a message pipe in both
 * directions. On the calling side, Proxy packs the resource id into a 16-byte params struct and
 * sends it flagged as expecting a response. It also wraps the caller's callback in a
 * ForwardToCallback receiver, which fires when an empty response with a valid header comes back.
 * On the serving side, Stub checks the header flags, decodes the params and calls the
 * implementation, handing it a ProxyToResponder that later writes an empty response carrying the
 * original request id. MANAGER is the factory for proxies, stubs and arrays at interface version
 * 0.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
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

class SceneListener_Internal {
    /**
     * Reports interface version 0, and is the instance passed to InterfaceControlMessagesHelper in
     * both accept paths of Stub below.
     */
    public static final Interface.Manager<SceneListener, SceneListener.Proxy> MANAGER =
            new Interface.Manager<SceneListener, SceneListener.Proxy>() {
                public int getVersion() { return 0; }
                public Proxy buildProxy(Core core, MessageReceiverWithResponder receiver) {
                  return new Proxy(core, receiver);
                }
                public Stub buildStub(Core core, SceneListener impl) {
                  return new Stub(core, impl);
                }
                public SceneListener[] buildArray(int size) { return new SceneListener[size]; }
            };
    /**
     * Request and response share this message type; only the header flags tell the two apart.
     */
    private static final int ON_RESOURCE_UNAVAILABLE_ORDINAL = 0;

    /**
     * Given to the implementation as its reply handle: it keeps the responder and the request id
     * from the incoming header so that call() can address its reply to that request.
     */
    static class SceneListenerOnResourceUnavailableResponseParamsProxyToResponder implements SceneListener.OnResourceUnavailableResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SceneListenerOnResourceUnavailableResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
                mCore = core;
                mMessageReceiver = messageReceiver;
                mRequestId = requestId;
        }

        @Override
        public void call() {
            // The response struct has no fields, so only its header is written;
            // MESSAGE_IS_RESPONSE_FLAG plus the stored request id tag the message as the reply to
            // this particular request.
            SceneListenerOnResourceUnavailableResponseParams _response = new SceneListenerOnResourceUnavailableResponseParams();
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore, new MessageHeader(ON_RESOURCE_UNAVAILABLE_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Receiver handed over with one onResourceUnavailable request to take its reply; it turns that
     * reply into a call of the user's callback.
     */
    static class SceneListenerOnResourceUnavailableResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SceneListener.OnResourceUnavailableResponse mCallback;

        SceneListenerOnResourceUnavailableResponseParamsForwardToCallback(
                SceneListener.OnResourceUnavailableResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only an onResourceUnavailable message flagged as a response is accepted; anything else is
                // rejected without invoking the callback.
                if (!header.validateHeader(ON_RESOURCE_UNAVAILABLE_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // The payload is never decoded because the response struct carries no fields, so a
                // valid header alone is enough to run the callback.
                mCallback.call();
                return true;
            } catch (DeserializationException e) {
                // An unreadable message is reported as not accepted and the callback stays
                // uncalled.
                return false;
            }
        }
    }

    /**
     * Caller-side SceneListener: each method call becomes a message on the receiver held by the
     * base class's proxy handler.
     */
    static final class Proxy extends Interface.AbstractProxy implements SceneListener.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void onResourceUnavailable(int resourceId, SceneListener.OnResourceUnavailableResponse callback) {
            SceneListenerOnResourceUnavailableParams _message = new SceneListenerOnResourceUnavailableParams();
            _message.resourceId = resourceId;
            // The header's request id is given as 0. The message goes out through
            // acceptWithResponder so that the wrapped callback, not the proxy, receives the reply.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(ON_RESOURCE_UNAVAILABLE_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new SceneListenerOnResourceUnavailableResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Service-side dispatcher that picks a handler by the header's type and returns false for
     * anything it does not handle.
     */
    static final class Stub extends Interface.Stub<SceneListener> {
        Stub(Core core, SceneListener impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // accept() serves messages that expect no reply, so the header must carry no
                // flags; an onResourceUnavailable request arriving here falls to the default case,
                // since that type is only dispatched from acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                SceneListener_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to standard error and turned into a false result
                // rather than propagated.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only messages flagged as expecting a response get through, which matches the
                // flag Proxy.onResourceUnavailable sets.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                SceneListener_Internal.MANAGER, messageWithHeader, responder);
                    case ON_RESOURCE_UNAVAILABLE_ORDINAL: {
                        // The payload is decoded before the implementation runs. The responder and
                        // this message's request id are captured so that the implementation can
                        // answer through the callback whenever it finishes.
                        SceneListenerOnResourceUnavailableParams data =
                                SceneListenerOnResourceUnavailableParams.deserialize(messageWithHeader.getPayload());
                        getImpl().onResourceUnavailable(data.resourceId,
                                new SceneListenerOnResourceUnavailableResponseParamsProxyToResponder(getCore(),
                                        responder, header.getRequestId()));
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // If decoding the params throws, the implementation is not called; the error goes
                // to standard error and the message is refused.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Request body for onResourceUnavailable: an 8-byte data header, then the 4-byte resourceId at
     * offset 8, padded to STRUCT_SIZE 16 (8 + 4 = 12, rounded up to a multiple of 8).
     */
    static final class SceneListenerOnResourceUnavailableParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is known, so readAndValidateDataHeader checks incoming headers against
         * this single entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int resourceId;

        /**
         * Private so that only decode can set a version other than 0, taken from the received
         * header.
         */
        private SceneListenerOnResourceUnavailableParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SceneListenerOnResourceUnavailableParams() {
            this(0);
        }

        public static SceneListenerOnResourceUnavailableParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SceneListenerOnResourceUnavailableParams decode(Decoder decoder) {
            // A null decoder yields null instead of a struct.
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            SceneListenerOnResourceUnavailableParams result = new SceneListenerOnResourceUnavailableParams(mainDataHeader.elementsOrVersion);


            // resourceId belongs to version 0, so it is read for every version the header check
            // lets through.
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.resourceId = decoder.readInt(8);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Offset 8 is the first byte after the 8-byte data header, the same offset decode
            // reads from.
            encoder1.encode(resourceId, 8);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SceneListenerOnResourceUnavailableParams other = (SceneListenerOnResourceUnavailableParams) o;

            if (resourceId != other.resourceId) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            // Mixing in the class hash makes the result depend on the struct type, so this struct
            // with resourceId 5 and a SceneToken with value 5 start from different class hashes.
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(resourceId);

            return result;
        }
    }

    /**
     * Response body for onResourceUnavailable with no fields: STRUCT_SIZE 8 is just the data
     * header, so encode and decode touch nothing beyond it.
     */
    static final class SceneListenerOnResourceUnavailableResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private SceneListenerOnResourceUnavailableResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SceneListenerOnResourceUnavailableResponseParams() {
            this(0);
        }

        public static SceneListenerOnResourceUnavailableResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SceneListenerOnResourceUnavailableResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            SceneListenerOnResourceUnavailableResponseParams result = new SceneListenerOnResourceUnavailableResponseParams(mainDataHeader.elementsOrVersion);


            return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
            // The returned encoder is not kept because there are no fields to write after the
            // header.
            encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            // With no fields, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + getClass().hashCode();

            return result;
        }
    }

}
