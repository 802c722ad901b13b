/*
 * Generated-style bindings for the ViewTree interface turn each interface call into a message and
 * back again. On the caller side, Proxy builds a parameter struct, serializes it under a
 * MessageHeader whose type is the method ordinal, and hands it to the message receiver. On the
 * receiving side, Stub checks the header flags, switches on the ordinal, decodes the payload and
 * invokes the matching method on the implementation. getToken is the only call with a reply: the
 * stub wraps the responder and request id in ViewTreeGetTokenResponseParamsProxyToResponder, and
 * the caller's callback is reached through ViewTreeGetTokenResponseParamsForwardToCallback.
 * MANAGER ties these pieces together for the framework and is also passed to the interface-control
 * helpers.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojom.mojo.ServiceProvider;
import org.chromium.mojom.mojo.gfx.composition.Renderer;

@SuppressWarnings({"unused", "unchecked"})
class ViewTree_Internal {

    // Factory the bindings framework uses to create stubs, proxies and arrays for ViewTree; it
    // reports interface version 0, and Stub passes it to the control-message helpers so they can
    // answer for this interface.
    public static final Interface.Manager<ViewTree, ViewTree.Proxy> MANAGER =
            new Interface.Manager<ViewTree, ViewTree.Proxy>() {

                @Override
                public int getVersion() {
                    return 0;
                }

                @Override
                public ViewTree[] buildArray(int size) {
                    return new ViewTree[size];
                }

                @Override
                public Stub buildStub(Core core, ViewTree impl) {
                    return new Stub(core, impl);
                }

                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

            };

    // Method ordinals are the wire-level message types; Proxy writes them into headers and Stub
    // switches on them, so each value must stay identical on both ends or calls reach the wrong
    // method.
    private static final int GET_CONTAINER_ORDINAL = 3;

    private static final int GET_SERVICE_PROVIDER_ORDINAL = 1;

    private static final int GET_TOKEN_ORDINAL = 0;

    private static final int SET_RENDERER_ORDINAL = 2;

    // Message types reserved for interface control messages.
    private static final int INTERFACE_CONTROL_RUN_MESSAGE_ORDINAL = -1;

    // The -2 control message arrives without a response flag and is handled in Stub.accept, while
    // -1 expects a reply and is handled in Stub.acceptWithResponder.
    private static final int INTERFACE_CONTROL_RUN_OR_CLOSE_PIPE_MESSAGE_ORDINAL = -2;

    // Payload for getContainer: a 16-byte struct whose single field, the ViewContainer request
    // handle, is stored at offset 8 after the data header.
    static final class ViewTreeGetContainerParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is known, so readAndValidateDataHeader checks incoming headers against
         * this single entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<ViewContainer> container;

        private ViewTreeGetContainerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewTreeGetContainerParams() {
            this(0);
        }

        public static ViewTreeGetContainerParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        
        public static ViewTreeGetContainerParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // The validated header's elementsOrVersion becomes the struct version, which then
            // decides which fields are read.
            ViewTreeGetContainerParams result = new ViewTreeGetContainerParams(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            
        // The field belongs to version 0, so it is read for any non-negative version.
        if (result.mVersion >= 0) {
            // Offset 8 and the non-nullable flag (false) must match the encode call below, or
            // round-tripping breaks.
            result.container = decoder0.readInterfaceRequest(8 , false
        );
        }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Mirror of decode: same offset 8 and same non-nullable flag for the request handle.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(container, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewTreeGetContainerParams other = (ViewTreeGetContainerParams) object;
            // Equality depends solely on the request handle, compared through BindingsHelper
            // rather than by reference.
            if (!BindingsHelper.equals(this.container, other.container)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixing in the class hash keeps structs of different types with equal field hashes
            // apart; the result is 31 * (31 * 1 + classHash) + fieldHash.
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.container);
            return result;
        }
    }

    // Payload for setRenderer: a 16-byte struct holding one Renderer interface at offset 8.
    static final class ViewTreeSetRendererParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public Renderer renderer;

        private ViewTreeSetRendererParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewTreeSetRendererParams() {
            this(0);
        }

        public static ViewTreeSetRendererParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        
        public static ViewTreeSetRendererParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            ViewTreeSetRendererParams result = new ViewTreeSetRendererParams(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            
        if (result.mVersion >= 0) {
            // The true flag makes this field nullable, so a message without a renderer still
            // decodes; Renderer.MANAGER builds the proxy object for the received interface.
            result.renderer = decoder0.readServiceInterface(8 , true, Renderer.MANAGER);
        }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Encoding uses the same offset, nullability and manager as decode so the interface
            // round-trips.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(renderer, 8, true, Renderer.MANAGER);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewTreeSetRendererParams other = (ViewTreeSetRendererParams) object;
            if (!BindingsHelper.equals(this.renderer, other.renderer)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.renderer);
            return result;
        }
    }

    // Payload for getServiceProvider: a 16-byte struct holding one ServiceProvider request at
    // offset 8, laid out like the getContainer params.
    static final class ViewTreeGetServiceProviderParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<ServiceProvider> serviceProvider;

        private ViewTreeGetServiceProviderParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewTreeGetServiceProviderParams() {
            this(0);
        }

        public static ViewTreeGetServiceProviderParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        
        public static ViewTreeGetServiceProviderParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            ViewTreeGetServiceProviderParams result = new ViewTreeGetServiceProviderParams(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            
        if (result.mVersion >= 0) {
            // Non-nullable like the getContainer request, at the same offset 8 that encode writes.
            result.serviceProvider = decoder0.readInterfaceRequest(8 , false
        );
        }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(serviceProvider, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewTreeGetServiceProviderParams other = (ViewTreeGetServiceProviderParams) object;
            if (!BindingsHelper.equals(this.serviceProvider, other.serviceProvider)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.serviceProvider);
            return result;
        }
    }

    // Server-side reply path for getToken: the stub creates one per incoming request, keeping the
    // core, the responder and the request id so the reply can be matched to its request.
    static class ViewTreeGetTokenResponseParamsProxyToResponder implements ViewTree.GetTokenResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ViewTreeGetTokenResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Each call builds a response struct, tags it with the getToken ordinal, the response flag
         * and the saved request id, and sends it back through the responder.
         */
        @Override
        public void call(ViewTreeToken token) {
            ViewTreeGetTokenResponseParams _response = new ViewTreeGetTokenResponseParams();
            _response.token = token;
            ServiceMessage _result = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(GET_TOKEN_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            mMessageReceiver.accept(_result);
        }
    }

    // Caller-side reply handler: registered as the responder when Proxy.getToken sends its
    // request, it turns the reply message into a callback with the decoded token.
    static class ViewTreeGetTokenResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        private final ViewTree.GetTokenResponse mCallback;

        ViewTreeGetTokenResponseParamsForwardToCallback(
                ViewTree.GetTokenResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only a getToken message carrying the response flag is accepted; anything else
                // returns false and the callback is not invoked.
                if (!header.validateHeader(GET_TOKEN_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // A malformed payload throws DeserializationException, which is caught below and
                // reported as false rather than reaching the callback.
                ViewTreeGetTokenResponseParams response = ViewTreeGetTokenResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.token);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    // Reply payload for getToken: a 16-byte struct with a pointer at offset 8 to a nested
    // ViewTreeToken struct.
    static final class ViewTreeGetTokenResponseParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ViewTreeToken token;

        private ViewTreeGetTokenResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewTreeGetTokenResponseParams() {
            this(0);
        }

        public static ViewTreeGetTokenResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        
        public static ViewTreeGetTokenResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            ViewTreeGetTokenResponseParams result = new ViewTreeGetTokenResponseParams(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            
        if (result.mVersion >= 0) {
            // readPointer returns a decoder positioned at the nested struct; the false flag
            // declares the pointer non-nullable, and ViewTreeToken.decode reads the token from
            // there.
            Decoder decoder1 = decoder0.readPointer(8 , false);
            result.token = ViewTreeToken.decode(decoder1);
        }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the token as a pointer at offset 8 with the same non-nullable flag that
            // decode expects.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(token, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewTreeGetTokenResponseParams other = (ViewTreeGetTokenResponseParams) object;
            if (!BindingsHelper.equals(this.token, other.token)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.token);
            return result;
        }
    }

    // Request payload for getToken: it carries no fields, so its size of 8 covers just the data
    // header.
    static final class ViewTreeGetTokenParams extends
            Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private ViewTreeGetTokenParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewTreeGetTokenParams() {
            this(0);
        }

        public static ViewTreeGetTokenParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
        
        public static ViewTreeGetTokenParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Even with no fields, the header is still read and validated against VERSION_ARRAY.
            ViewTreeGetTokenParams result = new ViewTreeGetTokenParams(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes only the data header through getEncoderAtDataOffset, since there are no
            // fields to encode.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Any two instances of this field-less struct are equal, and hashCode below likewise
            // depends on the class alone.
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }
    }

    // Receiving side: decodes incoming messages and dispatches them to the ViewTree implementation
    // returned by getImpl.
    static final class Stub extends
            Interface.Stub<ViewTree> {

        Stub(Core core, ViewTree impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // One-way calls must carry no flags, so a message that expects a response or is
                // itself a response is rejected here.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                // GET_TOKEN_ORDINAL is absent from this switch, so a getToken message sent without
                // the expects-response flag falls to default and returns false.
                switch(header.getType()) {
                    case GET_SERVICE_PROVIDER_ORDINAL: {
                        
ViewTreeGetServiceProviderParams data =
                                ViewTreeGetServiceProviderParams.deserialize(messageWithHeader.getPayload());
                        
                        getImpl().getServiceProvider(data.serviceProvider);
                        return true;
                    }
                    case SET_RENDERER_ORDINAL: {
                        
ViewTreeSetRendererParams data =
                                ViewTreeSetRendererParams.deserialize(messageWithHeader.getPayload());
                        
                        getImpl().setRenderer(data.renderer);
                        return true;
                    }
                    case GET_CONTAINER_ORDINAL: {
                        
ViewTreeGetContainerParams data =
                                ViewTreeGetContainerParams.deserialize(messageWithHeader.getPayload());
                        
                        getImpl().getContainer(data.container);
                        return true;
                    }
                    case INTERFACE_CONTROL_RUN_OR_CLOSE_PIPE_MESSAGE_ORDINAL:
                        // Interface-control requests that need no reply are answered by the shared
                        // helper using this interface's MANAGER.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode failures are printed to standard error and reported as unhandled by
                // returning false.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only messages that expect a response are handled here; one-way calls go through
                // accept instead.
                if (!header.validateHeader(
                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case GET_TOKEN_ORDINAL: {
                        
                        // The decoded struct is discarded because it has no fields, but decoding
                        // still validates the payload before the implementation is called.
                        ViewTreeGetTokenParams.deserialize(messageWithHeader.getPayload());
                        
                        // The header's request id travels with the responder so the later reply
                        // carries the same id.
                        getImpl().getToken(new ViewTreeGetTokenResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
                    // The -1 control message expects a reply, so the helper gets the core and
                    // responder to send it.
                    case INTERFACE_CONTROL_RUN_MESSAGE_ORDINAL:
                        return InterfaceControlMessagesHelper
                                .handleRun(getCore(),
                                        MANAGER, messageWithHeader, responder);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    // Caller side: each ViewTree method serializes its arguments into a message and sends it
    // through the proxy handler's message receiver.
    static final class Proxy extends Interface.AbstractProxy implements ViewTree.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void getToken(ViewTree.GetTokenResponse callback) {
            ViewTreeGetTokenParams _message = new ViewTreeGetTokenParams();
            
            
            // Sent with acceptWithResponder so the reply is routed to a ForwardToCallback wrapping
            // the caller's callback; the header sets the expects-response flag that
            // Stub.acceptWithResponder requires.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    GET_TOKEN_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new ViewTreeGetTokenResponseParamsForwardToCallback(callback));
        }


        @Override
        public void getServiceProvider(InterfaceRequest<ServiceProvider> serviceProvider) {
            ViewTreeGetServiceProviderParams _message = new ViewTreeGetServiceProviderParams();
            
            _message.serviceProvider = serviceProvider;
            
            // One-way call: a header with just the ordinal and no flags, sent with accept, so no
            // reply is expected.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(GET_SERVICE_PROVIDER_ORDINAL)));
        }

        @Override
        public void setRenderer(Renderer renderer) {
            ViewTreeSetRendererParams _message = new ViewTreeSetRendererParams();
            
            // A null renderer is allowed here because the field is encoded as nullable.
            _message.renderer = renderer;
            
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SET_RENDERER_ORDINAL)));
        }

        @Override
        public void getContainer(InterfaceRequest<ViewContainer> container) {
            ViewTreeGetContainerParams _message = new ViewTreeGetContainerParams();
            
            _message.container = container;
            
            // Sent one-way like getServiceProvider, with the container request handle encoded as
            // non-nullable.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(GET_CONTAINER_ORDINAL)));
        }

    }
}
