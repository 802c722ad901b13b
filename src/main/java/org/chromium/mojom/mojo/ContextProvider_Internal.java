/*
 * Connects ContextProvider callers and implementations across a Mojo message pipe for the one
 * request-response method, create. The caller's Proxy serializes the listener into a params struct
 * flagged as expecting a response and registers a ForwardToCallback receiver. On the far side, the
 * Stub decodes the request and gives the implementation a ProxyToResponder that holds the request
 * id. Calling that responder serializes the CommandBuffer back as a response. ForwardToCallback
 * checks and decodes that response, then invokes the caller's callback. Both directions share
 * CREATE_ORDINAL and 16-byte structs whose encode and decode must use the same offsets.
 */
package org.chromium.mojom.mojo;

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

class ContextProvider_Internal {

    /**
     * Factory used by ContextProvider.MANAGER and by the control-message helpers; version 0
     * matches the sole entry in each struct's VERSION_ARRAY.
     */
    public static final Interface.Manager<ContextProvider, ContextProvider.Proxy> MANAGER = new Interface.Manager<ContextProvider, ContextProvider.Proxy>() {
        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, ContextProvider impl) {
            return new Stub(core, impl);
        }

        @Override
        public ContextProvider[] buildArray(int size) {
            return new ContextProvider[size];
        }
    };

    /**
     * Type of both the create request and its response; the check in ForwardToCallback depends on
     * this value being echoed back in the reply header.
     */
    private static final int CREATE_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements ContextProvider.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void create(ViewportParameterListener viewportParameterListener, ContextProvider.CreateResponse callback) {
            // The request header sets MESSAGE_EXPECTS_RESPONSE_FLAG with request id 0 and goes
            // through acceptWithResponder, so the reply is routed to the ForwardToCallback that
            // wraps the caller's callback.
            ContextProviderCreateParams _message = new ContextProviderCreateParams();
            _message.viewportParameterListener = viewportParameterListener;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    CREATE_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new ContextProviderCreateResponseParamsForwardToCallback(callback));
        }

    }

    static final class Stub extends Interface.Stub<ContextProvider> {

        Stub(Core core, ContextProvider impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // create always expects a response, so on this flagless path only the
                // run-or-close-pipe control message (type -2) is handled; anything else returns
                // false.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER,
                                messageWithHeader);
                    default:
                        break;
                }
                return false;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, final MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Requires the expects-response flag, which both create requests and the control
                // run message carry.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case CREATE_ORDINAL:
                    {

                        // If decoding throws, the catch below returns false before the
                        // implementation ever sees the request.
                        ContextProviderCreateParams data =
                                ContextProviderCreateParams.deserialize(messageWithHeader.getPayload());
                        // The responder captures the request id from this header, so whenever the
                        // implementation calls it, the response is paired with this request.
                        getImpl().create(data.viewportParameterListener, 
                        new ContextProviderCreateResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Interface control message: run.
                    case -1:
                        // Control run messages are answered through the same receiver, with
                        // MANAGER supplying this interface's version.
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                MANAGER,
                                messageWithHeader,
                                receiver);
                    default:
                        break;
                }
                // Unknown message types fall through to false so the caller treats them as
                // unhandled.
                return false;
            } catch (DeserializationException e) {
                // Malformed payloads are logged to stderr and treated as unhandled instead of
                // propagating.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Receives the create response on the caller's side and unpacks it into a call on the caller's
     * CreateResponse callback.
     */
    static class ContextProviderCreateResponseParamsForwardToCallback extends
            SideEffectFreeCloseable
            implements MessageReceiver {

        private final ContextProvider.CreateResponse mCallback;

        ContextProviderCreateResponseParamsForwardToCallback(
                ContextProvider.CreateResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Rejects any message that is not a response carrying CREATE_ORDINAL, so a
                // mismatched reply never reaches the callback.
                if (!header.validateHeader(CREATE_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ContextProviderCreateResponseParams response = ContextProviderCreateResponseParams.deserialize(messageWithHeader.getPayload());
                // gles2Client may be null, because the response field is decoded as nullable.
                mCallback.call(response.gles2Client);
                return true;
            } catch (DeserializationException e) {
                // Unlike the Stub, this path does not log decoding errors; the false result is the
                // only signal, and the callback is not called.
                return false;
            }
        }
    }

    /**
     * Handed to the implementation as its CreateResponse; calling it sends the reply back over the
     * receiver that delivered the request.
     */
    static class ContextProviderCreateResponseParamsProxyToResponder implements 
            ContextProvider.CreateResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Taken from the request header so the response header carries the same id, letting the
         * caller's side pair reply with request.
         */
        private final long mRequestId;

        ContextProviderCreateResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(CommandBuffer gles2Client) {
            ContextProviderCreateResponseParams _response = new ContextProviderCreateResponseParams();
            _response.gles2Client = gles2Client;
            // The header combines CREATE_ORDINAL and MESSAGE_IS_RESPONSE_FLAG, exactly what
            // ForwardToCallback validates.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            CREATE_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId));
            // Each call serializes and sends a fresh response message through the stored receiver.
            mMessageReceiver.accept(_message);
        }
    }

    static final class ContextProviderCreateParams extends Struct {

        /**
         * Eight header bytes followed by the interface field at offset 8 fill the 16 bytes.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public ViewportParameterListener viewportParameterListener;

        private ContextProviderCreateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ContextProviderCreateParams() {
            this(0);
        }

        public static ContextProviderCreateParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ContextProviderCreateParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ContextProviderCreateParams result = new ContextProviderCreateParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The true argument marks the listener as nullable, mirroring encode; offset 8
                // must match the one encode writes.
                result.viewportParameterListener = decoder0.readServiceInterface(8, true, ViewportParameterListener.MANAGER);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {  
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Uses the same offset, nullability and manager as decode, so a round trip restores
            // the listener field.
            encoder0.encode(viewportParameterListener, 8, true, ViewportParameterListener.MANAGER);
        }

        @Override
        public boolean equals(Object object) {
            // Equality compares class and the listener through BindingsHelper.equals, ignoring the
            // struct version.
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }

            ContextProviderCreateParams other = (ContextProviderCreateParams) object;

            if (!BindingsHelper.equals(viewportParameterListener, other.viewportParameterListener)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Result is 31 * (31 * 1 + class hash) + listener hash, so it depends only on what
            // equals compares.
            int result = 1;
            int prime = 31;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.hashCode(viewportParameterListener);
            return result;
        }
    }

    /**
     * Wire form of create's reply, holding the CommandBuffer interface in the same 16-byte layout
     * as the request.
     */
    static final class ContextProviderCreateResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public CommandBuffer gles2Client;

        private ContextProviderCreateResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ContextProviderCreateResponseParams() {
            this(0);
        }

        public static ContextProviderCreateResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ContextProviderCreateResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Validates the header against VERSION_ARRAY before any field is read; the version
            // found becomes the result's version.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ContextProviderCreateResponseParams result = new ContextProviderCreateResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Decoded as nullable with CommandBuffer.MANAGER at offset 8, matching encode.
                result.gles2Client = decoder0.readServiceInterface(8, true, CommandBuffer.MANAGER);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {  
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Writes gles2Client with the same offset, nullability and manager that decode reads
            // with.
            encoder0.encode(gles2Client, 8, true, CommandBuffer.MANAGER);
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

            ContextProviderCreateResponseParams other = (ContextProviderCreateResponseParams) object;

            // Responses compare equal when class and gles2Client match under
            // BindingsHelper.equals; version is not compared.
            if (!BindingsHelper.equals(gles2Client, other.gles2Client)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            int prime = 31;
            result = prime * result + getClass().hashCode();
            // Combines class hash and gles2Client hash as 31 * (31 * 1 + class hash) + client
            // hash, consistent with equals.
            result = prime * result + BindingsHelper.hashCode(gles2Client);
            return result;
        }
    }

}
