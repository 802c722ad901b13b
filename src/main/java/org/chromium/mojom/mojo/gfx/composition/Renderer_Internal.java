/*
 * Carries calls on the Renderer interface across a message pipe. Proxy packs each of the four
 * calls into a params struct and sends it with a header whose type is that call's ordinal. Stub
 * reads that type from each incoming message, decodes the matching params struct and calls the
 * same method on the local implementation. MANAGER builds a Proxy or a Stub for a given Core and
 * is also handed to the interface control helpers. Each params struct has a fixed layout: an
 * 8-byte data header, then its fields at fixed byte offsets that encode and decode must agree on.
 * No Renderer call expects a reply.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojom.mojo.Rect;

class Renderer_Internal {

    /**
     * The numeric values decide which call a message means: 0 setRootScene, 1 clearRootScene, 2
     * getScheduler, 3 getHitTester. Proxy and Stub must use the same value for each call, so none
     * may be changed on one side only.
     */
    private static final int CLEAR_ROOT_SCENE_ORDINAL = 1;

    private static final int GET_HIT_TESTER_ORDINAL = 3;

    private static final int GET_SCHEDULER_ORDINAL = 2;

    private static final int SET_ROOT_SCENE_ORDINAL = 0;

    /**
     * Shared factory for this interface: buildProxy wraps an outgoing receiver, buildStub wraps a
     * local implementation, and buildArray creates typed Renderer arrays for generic code.
     * getVersion reports interface version 0.
     */
    public static final Interface.Manager<
                    org.chromium.mojom.mojo.gfx.composition.Renderer,
                    org.chromium.mojom.mojo.gfx.composition.Renderer.Proxy>
            MANAGER =
                    new Interface.Manager<
                            org.chromium.mojom.mojo.gfx.composition.Renderer,
                            org.chromium.mojom.mojo.gfx.composition.Renderer.Proxy>() {

                        public Proxy buildProxy(
                                Core core, MessageReceiverWithResponder messageReceiver) {
                            return new Proxy(core, messageReceiver);
                        }

                        public Stub buildStub(
                                Core core,
                                org.chromium.mojom.mojo.gfx.composition.Renderer impl) {
                            return new Stub(core, impl);
                        }

                        public org.chromium.mojom.mojo.gfx.composition.Renderer[] buildArray(
                                int size) {
                            return new org.chromium.mojom.mojo.gfx.composition.Renderer
                                    [size];
                        }

                        public int getVersion() {
                            return 0;
                        }
                    };

    /**
     * Body of the getHitTester message: 16 bytes, made of the 8-byte header and an interface
     * request handle at offset 8.
     */
    static final class RendererGetHitTesterParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only one size and version pair is listed, and readAndValidateDataHeader checks each
         * incoming header against this table.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<HitTester> hitTester;

        private RendererGetHitTesterParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererGetHitTesterParams() {
            this(0);
        }

        public static RendererGetHitTesterParams deserialize(Message message) {
            return RendererGetHitTesterParams.decode(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static RendererGetHitTesterParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // The header is validated first, then the result is built with the version read from
            // the wire rather than a fixed 0.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            RendererGetHitTesterParams result =
                    new RendererGetHitTesterParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The handle sits at byte 8, right after the header; false marks the field as
                // non-nullable.
                result.hitTester = decoder0.readInterfaceRequest(8, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the 16-byte struct header and returns an encoder positioned at the struct
            // start, so the offsets below are relative to that start.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.hitTester, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            RendererGetHitTesterParams other = (RendererGetHitTesterParams) object;
            if (!BindingsHelper.equals(this.hitTester, other.hitTester)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixing in the class hash keeps params of different message types that hold equal
            // field values from sharing a hash.
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(this.hitTester);
            return result;
        }
    }

    /**
     * Body of the getScheduler message: the same 16-byte layout as the hit-tester params, with a
     * FrameScheduler request at offset 8.
     */
    static final class RendererGetSchedulerParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<FrameScheduler> scheduler;

        private RendererGetSchedulerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererGetSchedulerParams() {
            this(0);
        }

        public static RendererGetSchedulerParams deserialize(Message message) {
            return RendererGetSchedulerParams.decode(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static RendererGetSchedulerParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            RendererGetSchedulerParams result =
                    new RendererGetSchedulerParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Same offset and non-nullable flag as encode uses below; both must change
                // together.
                result.scheduler = decoder0.readInterfaceRequest(8, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.scheduler, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            RendererGetSchedulerParams other = (RendererGetSchedulerParams) object;
            if (!BindingsHelper.equals(this.scheduler, other.scheduler)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(this.scheduler);
            return result;
        }
    }

    /**
     * Body of clearRootScene: only the 8-byte header, with no fields.
     */
    static final class RendererClearRootSceneParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private RendererClearRootSceneParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClearRootSceneParams() {
            this(0);
        }

        public static RendererClearRootSceneParams deserialize(Message message) {
            return RendererClearRootSceneParams.decode(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static RendererClearRootSceneParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);

            // There are no fields to read, but the header is still validated, so a malformed body
            // fails here instead of reaching the implementation.
            return new RendererClearRootSceneParams(mainDataHeader.elementsOrVersion);
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Called only to write the 8-byte header; the returned encoder has nothing to write
            // into and is not kept.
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

            // With no fields, any two instances are equal.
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
     * Body of setRootScene, 32 bytes in all: the header, a pointer to the SceneToken struct at 8,
     * the int version at 16 and a pointer to the Rect at 24. Bytes 20 to 23 are left unused so
     * that the last pointer starts at 24.
     */
    static final class RendererSetRootSceneParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public SceneToken sceneToken;
        public int sceneVersion;
        public Rect viewport;

        private RendererSetRootSceneParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererSetRootSceneParams() {
            this(0);
        }

        public static RendererSetRootSceneParams deserialize(Message message) {
            return RendererSetRootSceneParams.decode(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static RendererSetRootSceneParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            RendererSetRootSceneParams result =
                    new RendererSetRootSceneParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // A pointer field yields a separate decoder for the nested struct, which
                // SceneToken.decode then reads from its own start; false marks the pointer as
                // non-nullable.
                Decoder decoder1 = decoder0.readPointer(8, false);
                result.sceneToken = SceneToken.decode(decoder1);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Plain ints are read in place from the struct body, with no pointer to follow.
                result.sceneVersion = decoder0.readInt(16);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {

                Decoder decoder1 = decoder0.readPointer(24, false);
                result.viewport = Rect.decode(decoder1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // These three offsets must match the ones decode reads, or each side would see the
            // other's fields at the wrong position.
            encoder0.encode(this.sceneToken, 8, false);
            encoder0.encode(this.sceneVersion, 16);
            encoder0.encode(this.viewport, 24, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            RendererSetRootSceneParams other = (RendererSetRootSceneParams) object;
            if (!BindingsHelper.equals(this.sceneToken, other.sceneToken)) {
                return false;
            }
            if (this.sceneVersion != other.sceneVersion) {
                return false;
            }
            if (!BindingsHelper.equals(this.viewport, other.viewport)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(this.sceneToken);

            // The int field goes through BindingsHelper like the struct fields, so each field adds
            // to the hash in the same way.
            result = 31 * result + BindingsHelper.hashCode(this.sceneVersion);

            result = 31 * result + BindingsHelper.hashCode(this.viewport);
            return result;
        }
    }

    /**
     * Receiving end of the pipe: it turns each incoming message into a call on the Renderer
     * implementation given at construction.
     */
    static final class Stub
            extends org.chromium.mojo.bindings.Interface.Stub<
                    org.chromium.mojom.mojo.gfx.composition.Renderer> {

        Stub(
                Core core,
                org.chromium.mojom.mojo.gfx.composition.Renderer impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // NO_FLAG means a message that asks for a response is refused here; such messages
                // go through acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                org.chromium.mojom.mojo.gfx.composition.Renderer_Internal.MANAGER,
                                messageWithHeader);
                    case SET_ROOT_SCENE_ORDINAL:
                        {
                            RendererSetRootSceneParams data =
                                    RendererSetRootSceneParams.deserialize(
                                            messageWithHeader.getPayload());
                            // The decoded fields are passed straight to the implementation, in the
                            // same order as the Proxy collected them.
                            getImpl().setRootScene(data.sceneToken, data.sceneVersion, data.viewport);
                            return true;
                        }
                    case CLEAR_ROOT_SCENE_ORDINAL:
                        {
                            // The decoded value is discarded: decoding only validates the empty
                            // body before the call is made.
                            RendererClearRootSceneParams.deserialize(messageWithHeader.getPayload());
                            getImpl().clearRootScene();
                            return true;
                        }
                    case GET_SCHEDULER_ORDINAL:
                        {
                            RendererGetSchedulerParams data =
                                    RendererGetSchedulerParams.deserialize(
                                            messageWithHeader.getPayload());
                            // The implementation receives the FrameScheduler request from the
                            // message and is expected to bind it to a scheduler.
                            getImpl().getScheduler(data.scheduler);
                            return true;
                        }
                    case GET_HIT_TESTER_ORDINAL:
                        {
                            RendererGetHitTesterParams data =
                                    RendererGetHitTesterParams.deserialize(
                                            messageWithHeader.getPayload());
                            // The implementation receives the HitTester request from the message
                            // and is expected to bind it to a hit tester.
                            getImpl().getHitTester(data.hitTester);
                            return true;
                        }
                    default:
                        // Types with no case here, including the response-only control type -1,
                        // are refused.
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A decoding error is printed to standard error and the message is refused,
                // instead of the exception reaching the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Here the response flag is required, the reverse of the check in accept.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                org.chromium.mojom.mojo.gfx.composition.Renderer_Internal.MANAGER,
                                messageWithHeader,
                                receiver);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Sending end: each method copies its arguments into a params struct, serializes it with a
     * header carrying the call's ordinal and hands it to the message receiver. Nothing waits for a
     * reply.
     */
    static final class Proxy
            extends org.chromium.mojo.bindings.Interface.AbstractProxy
            implements org.chromium.mojom.mojo.gfx.composition.Renderer.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void setRootScene(SceneToken sceneToken, int sceneVersion, Rect viewport) {

            // A fresh struct is built for each call, so concurrent calls never share a message
            // body.
            RendererSetRootSceneParams _message = new RendererSetRootSceneParams();

            _message.sceneToken = sceneToken;

            _message.sceneVersion = sceneVersion;

            _message.viewport = viewport;
            // The Core from the proxy handler is used to serialize any handles in the message; the
            // ordinal in the header is what Stub.accept switches on.
            getProxyHandler()
                    .getMessageReceiver()
                    .accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(SET_ROOT_SCENE_ORDINAL)));
        }

        @Override
        public void clearRootScene() {

            // Even with no arguments, the empty struct supplies the 8-byte body that the Stub
            // validates.
            RendererClearRootSceneParams _message = new RendererClearRootSceneParams();

            getProxyHandler()
                    .getMessageReceiver()
                    .accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(CLEAR_ROOT_SCENE_ORDINAL)));
        }

        @Override
        public void getScheduler(InterfaceRequest<FrameScheduler> scheduler) {

            RendererGetSchedulerParams _message = new RendererGetSchedulerParams();

            // The request's handle moves into the message and leaves this end with the send.
            _message.scheduler = scheduler;
            getProxyHandler()
                    .getMessageReceiver()
                    .accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(GET_SCHEDULER_ORDINAL)));
        }

        @Override
        public void getHitTester(InterfaceRequest<HitTester> hitTester) {

            RendererGetHitTesterParams _message = new RendererGetHitTesterParams();

            // As with getScheduler, the request is carried in the message so the other side can
            // bind a HitTester to it.
            _message.hitTester = hitTester;
            getProxyHandler()
                    .getMessageReceiver()
                    .accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(GET_HIT_TESTER_ORDINAL)));
        }
    }
}
