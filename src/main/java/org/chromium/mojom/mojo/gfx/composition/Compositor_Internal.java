/*
 * Carries Compositor calls across a message pipe. On the client, Proxy puts each call's arguments
 * into a params struct and serializes it under a header holding the method's ordinal. For
 * createScene it also passes a ForwardToCallback that later decodes the reply and calls the user's
 * callback. On the service side, Stub checks the header, decodes the matching params struct and
 * calls the implementation, giving createScene a ProxyToResponder that sends the token back. Both
 * sides depend on the same ordinals, flags and byte offsets, so a change to one must be mirrored
 * in the other.
 */
package org.chromium.mojom.mojo.gfx.composition;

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
import org.chromium.mojom.mojo.ContextProvider;

/**
 * Wire glue for the Compositor interface: the manager, the client proxy, the service stub, the
 * createScene response adapters and one parameter struct per method.
 */
class Compositor_Internal {

    /**
     * A named manager, so getName below supplies the name used when connecting, and buildProxy and
     * buildStub create the two halves defined in this class.
     */
    public static final Interface.NamedManager<Compositor, Compositor.Proxy> MANAGER =
            new Interface.NamedManager<Compositor, Compositor.Proxy>() {

        @Override
        public String getName() {
            // The service name used to look up this interface when connecting by name.
            return "mojo::gfx::composition::Compositor";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, Compositor impl) {
            return new Stub(core, impl);
        }

        @Override
        public Compositor[] buildArray(int size) {
            return new Compositor[size];
        }
    };

    /**
     * Message types on the wire, in declaration order. A request and its response share a type
     * and are told apart by the response flag.
     */
    private static final int CREATE_SCENE_ORDINAL = 0;

    /**
     * Used by Proxy.createRenderer and Stub.accept only; nothing here sends this type with the
     * response flag, because the call has no reply.
     */
    private static final int CREATE_RENDERER_ORDINAL = 1;

    /**
     * Client side: createScene waits for the token through its callback, createRenderer is
     * one-way.
     */
    static final class Proxy extends Interface.AbstractProxy implements Compositor.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void createScene(InterfaceRequest<Scene> scene, String label,
                Compositor.CreateSceneResponse callback) {
            // A fresh params struct per call, so calls share no state through it.
            CompositorCreateSceneParams _message = new CompositorCreateSceneParams();
            _message.scene = scene;
            _message.label = label;
            // The header carries the expects-response flag and request id 0, and the receiver is
            // given the ForwardToCallback to run when the reply comes back.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(CREATE_SCENE_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new CompositorCreateSceneResponseParamsForwardToCallback(callback));
        }

        @Override
        public void createRenderer(ContextProvider contextProvider,
                InterfaceRequest<Renderer> renderer, String label) {
            CompositorCreateRendererParams _message = new CompositorCreateRendererParams();
            _message.contextProvider = contextProvider;
            _message.renderer = renderer;
            _message.label = label;
            // One-way: a plain accept with a flagless header, so there is no callback and no
            // reply.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(CREATE_RENDERER_ORDINAL)));
        }
    }

    /**
     * Service side: decodes each incoming message and calls the matching method on the
     * implementation.
     */
    static final class Stub extends Interface.Stub<Compositor> {

        Stub(Core core, Compositor impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // createScene expects a reply, so a createScene sent without the flag is refused
                // here and never reaches the implementation.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        // Control messages use negative types, so they cannot clash with ordinals
                        // 0 and 1.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                Compositor_Internal.MANAGER, messageWithHeader);
                    case CREATE_RENDERER_ORDINAL: {
                        // A payload missing a required field throws DeserializationException,
                        // which the catch below turns into false without calling the
                        // implementation.
                        CompositorCreateRendererParams data =
                                CompositorCreateRendererParams.deserialize(
                                        messageWithHeader.getPayload());
                        getImpl().createRenderer(data.contextProvider, data.renderer, data.label);
                        // True means the message was consumed; nothing waits for the
                        // implementation's work.
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode failures are logged to standard error and reported as false rather than
                // rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Refuses anything without the expects-response flag, so a createScene always
                // arrives here with a way to reply.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), Compositor_Internal.MANAGER, messageWithHeader,
                                receiver);
                    case CREATE_SCENE_ORDINAL: {
                        CompositorCreateSceneParams data =
                                CompositorCreateSceneParams.deserialize(
                                        messageWithHeader.getPayload());
                        // The implementation answers through this responder, now or later, under
                        // the request id of the incoming message.
                        getImpl().createScene(data.scene, data.label,
                                new CompositorCreateSceneResponseParamsProxyToResponder(
                                        getCore(), receiver, header.getRequestId()));
                        // Returns at once; the reply is sent only when the implementation calls
                        // the responder.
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
     * Service side. Given to the implementation as its callback, it sends the token back under the
     * request id of the incoming message.
     */
    static class CompositorCreateSceneResponseParamsProxyToResponder
            implements Compositor.CreateSceneResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the request header so the response can be paired with the call that asked
         * for it.
         */
        private final long mRequestId;

        CompositorCreateSceneResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(SceneToken sceneToken) {
            CompositorCreateSceneResponseParams _response =
                    new CompositorCreateSceneResponseParams();
            _response.sceneToken = sceneToken;
            // The response header uses the request's ordinal, the is-response flag and the saved
            // id.
            ServiceMessage _message = _response.serializeWithHeader(mCore, new MessageHeader(
                    CREATE_SCENE_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            // Each call of this method serializes and sends one response message through the
            // receiver.
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Client side. It decodes the createScene response and calls the user's callback once for
     * each accepted message.
     */
    static class CompositorCreateSceneResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        /**
         * The user's callback, called with the decoded token.
         */
        private final Compositor.CreateSceneResponse mCallback;

        CompositorCreateSceneResponseParamsForwardToCallback(
                Compositor.CreateSceneResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Both the message type and the response flag must match.
                if (!header.validateHeader(CREATE_SCENE_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    // A header with the wrong type or flags is refused, and the callback is not
                    // called.
                    return false;
                }
                // The token is fully decoded before the callback runs, so a decode failure skips
                // the callback.
                CompositorCreateSceneResponseParams response =
                        CompositorCreateSceneResponseParams.deserialize(
                                messageWithHeader.getPayload());
                mCallback.call(response.sceneToken);
                return true;
            } catch (DeserializationException e) {
                // Unlike the stub, this path does not log; it only returns false, and the callback
                // is not run.
                return false;
            }
        }
    }

    /**
     * Request body for createScene. Layout: header 0-7, scene request handle 8-11, padding 12-15,
     * label pointer 16-23, giving 24 bytes.
     */
    static final class CompositorCreateSceneParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<Scene> scene;
        public String label;

        private CompositorCreateSceneParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CompositorCreateSceneParams() {
            this(0);
        }

        public static CompositorCreateSceneParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CompositorCreateSceneParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CompositorCreateSceneParams result =
                    new CompositorCreateSceneParams(mainDataHeader.elementsOrVersion);
            // Only version 0 is known, so each field is read whenever the header's version is 0 or
            // above.
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The scene request is required; a missing handle fails decoding.
                result.scene = decoder0.readInterfaceRequest(8, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The label is nullable and may be absent.
                result.label = decoder0.readString(16, true);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Offsets and nullability must match decode: the request at 8 is required and the
            // label at 16 is nullable.
            encoder0.encode(this.scene, 8, false);
            encoder0.encode(this.label, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            CompositorCreateSceneParams other = (CompositorCreateSceneParams) object;
            // Fields are compared in declaration order, and the first difference returns false.
            if (!BindingsHelper.equals(this.scene, other.scene)) {
                return false;
            }
            if (!BindingsHelper.equals(this.label, other.label)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Folds in class, scene and label with the usual multiplier of 31, in the same field
            // order as equals.
            result = 31 * result + BindingsHelper.hashCode(this.scene);
            result = 31 * result + BindingsHelper.hashCode(this.label);
            return result;
        }
    }

    /**
     * Response body for createScene: the header plus one non-nullable pointer to the token, 16
     * bytes.
     */
    static final class CompositorCreateSceneResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SceneToken sceneToken;

        private CompositorCreateSceneResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CompositorCreateSceneResponseParams() {
            this(0);
        }

        public static CompositorCreateSceneResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CompositorCreateSceneResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CompositorCreateSceneResponseParams result =
                    new CompositorCreateSceneResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // A null token pointer fails decoding rather than giving a null token.
                Decoder decoder1 = decoder0.readPointer(8, false);
                // The token struct is decoded at the location that the pointer refers to.
                result.sceneToken = SceneToken.decode(decoder1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Written as non-nullable, matching the false that decode uses at offset 8.
            encoder0.encode(this.sceneToken, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            CompositorCreateSceneResponseParams other =
                    (CompositorCreateSceneResponseParams) object;
            // Equality rests entirely on the token, compared through BindingsHelper.
            if (!BindingsHelper.equals(this.sceneToken, other.sceneToken)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // The class and the token make up the hash, matching the single field that equals
            // checks.
            result = 31 * result + BindingsHelper.hashCode(this.sceneToken);
            return result;
        }
    }

    /**
     * Request body for createRenderer. Layout: header 0-7, context provider interface 8-15
     * (handle and version), renderer request handle 16-19, padding 20-23, label pointer 24-31,
     * giving 32 bytes.
     */
    static final class CompositorCreateRendererParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ContextProvider contextProvider;
        public InterfaceRequest<Renderer> renderer;
        public String label;

        private CompositorCreateRendererParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CompositorCreateRendererParams() {
            this(0);
        }

        public static CompositorCreateRendererParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CompositorCreateRendererParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CompositorCreateRendererParams result =
                    new CompositorCreateRendererParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Attaches a ContextProvider proxy to the pipe that arrived.
                result.contextProvider =
                        decoder0.readServiceInterface(8, false, ContextProvider.MANAGER);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Required; it sits at 16 because the interface at 8 takes 8 bytes, the handle
                // plus the version.
                result.renderer = decoder0.readInterfaceRequest(16, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The label is nullable, so an absent string decodes to null instead of failing.
                result.label = decoder0.readString(24, true);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // The manager lets the encoder turn the ContextProvider object into the handle and
            // version written at offset 8.
            encoder0.encode(this.contextProvider, 8, false, ContextProvider.MANAGER);
            encoder0.encode(this.renderer, 16, false);
            encoder0.encode(this.label, 24, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            CompositorCreateRendererParams other = (CompositorCreateRendererParams) object;
            // Checks each of the three fields in declaration order, returning false at the first
            // mismatch.
            if (!BindingsHelper.equals(this.contextProvider, other.contextProvider)) {
                return false;
            }
            if (!BindingsHelper.equals(this.renderer, other.renderer)) {
                return false;
            }
            if (!BindingsHelper.equals(this.label, other.label)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Combines the class with all three fields in equals order, so objects that are equal
            // get equal hashes.
            result = 31 * result + BindingsHelper.hashCode(this.contextProvider);
            result = 31 * result + BindingsHelper.hashCode(this.renderer);
            result = 31 * result + BindingsHelper.hashCode(this.label);
            return result;
        }
    }
}
