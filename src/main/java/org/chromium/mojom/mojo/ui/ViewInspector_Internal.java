/*
 * Carries ViewInspector calls across a message pipe in both directions. On the caller side, Proxy
 * packs each call's arguments into a params struct under a header that asks for a response, and
 * registers a ForwardToCallback receiver for the reply. On the other side, Stub validates the
 * header, decodes the params and calls the implementation with a ProxyToResponder that remembers
 * the request id. That responder encodes the result under the same ordinal, and the
 * ForwardToCallback checks that ordinal before decoding and calling the user's callback. Both ends
 * depend on the two ordinal constants and on encode and decode using matching offsets.
 */
package org.chromium.mojom.mojo.ui;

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
import org.chromium.mojom.mojo.gfx.composition.HitTester;
import org.chromium.mojom.mojo.gfx.composition.SceneToken;

class ViewInspector_Internal {

    /**
     * Factory the bindings use to build proxies, stubs and arrays for ViewInspector; the Stub also
     * hands it to the control-message helper.
     */
    public static final Interface.Manager<ViewInspector, ViewInspector.Proxy> MANAGER = new Interface.Manager<ViewInspector, ViewInspector.Proxy>() {


        // Reports interface version 0; every struct below likewise accepts only a version-0 header
        // in its VERSION_ARRAY.
        public int getVersion() {
            return 0;
        }


        public ViewInspector.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }


        public Stub buildStub(Core core, ViewInspector impl) {
            return new Stub(core, impl);
        }


        public ViewInspector[] buildArray(int size) {
            return new ViewInspector[size];
        }
    };

    /**
     * Message type ids: the proxy writes them into request headers, the stub switches on them, and
     * responses echo them back, so both ends must use the same values.
     */
    private static final int GET_HIT_TESTER_ORDINAL = 0;

    private static final int RESOLVE_SCENES_ORDINAL = 1;

    static final class Proxy extends Interface.AbstractProxy implements ViewInspector.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * Builds the request with the expects-response flag and request id 0, and gives the
         * receiver a ForwardToCallback so callback runs only when a reply tagged with this ordinal
         * arrives.
         */
        public void getHitTester(ViewTreeToken viewTreeToken, InterfaceRequest<HitTester> hitTester, ViewInspector.GetHitTesterResponse callback) {
            ViewInspectorGetHitTesterParams _message = new ViewInspectorGetHitTesterParams();
            _message.viewTreeToken = viewTreeToken;
            _message.hitTester = hitTester;
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(GET_HIT_TESTER_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)), new ViewInspectorGetHitTesterResponseParamsForwardToCallback(callback));
        }


        /**
         * Same path as getHitTester: the token array is placed in the params struct as given and
         * serialized under RESOLVE_SCENES_ORDINAL, and the reply is routed to callback.
         */
        public void resolveScenes(SceneToken[] sceneTokens, ViewInspector.ResolveScenesResponse callback) {
            ViewInspectorResolveScenesParams _message = new ViewInspectorResolveScenesParams();
            _message.sceneTokens = sceneTokens;
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(RESOLVE_SCENES_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)), new ViewInspectorResolveScenesResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Server-side dispatcher: decodes incoming messages and calls impl, giving each request a
     * responder bound to its request id.
     */
    static final class Stub extends Interface.Stub<ViewInspector> {

        Stub(Core core, ViewInspector impl) {
            super(core, impl);
        }


        /**
         * Handles messages that need no reply, so the header must carry no flags. Apart from the
         * control message, every type, including both method ordinals, is refused with false,
         * since the proxy sends both methods with the expects-response flag.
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
                // A malformed message is logged to stderr and reported as not accepted instead of
                // throwing to the caller.
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * Handles requests that need a reply, so the header must carry the expects-response flag.
         * For a method ordinal, the payload is decoded into its params struct and impl is called
         * with a responder holding header.getRequestId(), so the later reply can be matched to
         * this request.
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
                    case GET_HIT_TESTER_ORDINAL: {
                        ViewInspectorGetHitTesterParams data = ViewInspectorGetHitTesterParams.deserialize(messageWithHeader.getPayload());
                        getImpl().getHitTester(data.viewTreeToken, data.hitTester,new ViewInspectorGetHitTesterResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        // Returns true as soon as impl has been called; the reply goes out only
                        // when impl invokes the responder.
                        return true;
                    }
                    case RESOLVE_SCENES_ORDINAL: {
                        ViewInspectorResolveScenesParams data = ViewInspectorResolveScenesParams.deserialize(messageWithHeader.getPayload());
                        getImpl().resolveScenes(data.sceneTokens,new ViewInspectorResolveScenesResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
                    // Unknown ordinals are refused with false.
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
     * Wire form of getHitTester's arguments: an 8-byte data header, the token pointer at offset 8,
     * and the interface request handle at offset 16, padded to STRUCT_SIZE 24.
     */
    static final class ViewInspectorGetHitTesterParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        /**
         * readAndValidateDataHeader checks incoming headers against this single version-0 entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ViewTreeToken viewTreeToken;

        public InterfaceRequest<HitTester> hitTester;

        private ViewInspectorGetHitTesterParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewInspectorGetHitTesterParams() {
            this(0);
        }

        public static ViewInspectorGetHitTesterParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        /**
         * Returns null for a null decoder instead of failing; otherwise reads the header, then
         * each field at its fixed offset.
         */
        public static ViewInspectorGetHitTesterParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewInspectorGetHitTesterParams result = new ViewInspectorGetHitTesterParams(mainDataHeader.elementsOrVersion);
            // Both fields belong to version 0, so each of these checks passes for any header that
            // validated.
            if (mainDataHeader.elementsOrVersion >= 0) {

                // Both fields are read with nullable set to false, matching the false passed for
                // the same offsets in encode.
                result.viewTreeToken = ViewTreeToken.decode(decoder0.readPointer(8, false));
            }
            if (mainDataHeader.elementsOrVersion >= 0) {

                result.hitTester = decoder0.readInterfaceRequest(16, false);
            }
            return result;
        }


        /**
         * Writes each field at the offset decode reads it from; if one side changes, the other
         * must change with it.
         */
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.viewTreeToken, 8, false);
            encoder0.encode(this.hitTester, 16, false);
        }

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
            ViewInspectorGetHitTesterParams other = (ViewInspectorGetHitTesterParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewTreeToken, other.viewTreeToken)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.hitTester, other.hitTester)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Mixing in the class hash means structs of different types with equal fields usually
            // hash differently; fields are then folded in with the usual multiplier of 31, in
            // declaration order.
            result = prime * result + ((getClass()).hashCode());
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.viewTreeToken);
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.hitTester);
            return result;
        }

    }

    /**
     * Wire form of the getHitTester reply: a single boolean at offset 8 in a 16-byte struct, made
     * of the 8-byte header plus one padded 8-byte slot.
     */
    static final class ViewInspectorGetHitTesterResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean rendererChanged;

        private ViewInspectorGetHitTesterResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewInspectorGetHitTesterResponseParams() {
            this(0);
        }

        public static ViewInspectorGetHitTesterResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static ViewInspectorGetHitTesterResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewInspectorGetHitTesterResponseParams result = new ViewInspectorGetHitTesterResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // The second argument picks bit 0 of the byte at offset 8, the same bit encode
                // writes.
                result.rendererChanged = decoder0.readBoolean(8, 0);
            }
            return result;
        }


        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.rendererChanged, 8, 0);
        }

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
            ViewInspectorGetHitTesterResponseParams other = (ViewInspectorGetHitTesterResponseParams) object;
            if (this.rendererChanged != other.rendererChanged) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((getClass()).hashCode());
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.rendererChanged);
            return result;
        }

    }

    /**
     * Handed to impl as the getHitTester callback; it holds the core, the reply receiver and the
     * request id needed to address the answer.
     */
    static class ViewInspectorGetHitTesterResponseParamsProxyToResponder implements ViewInspector.GetHitTesterResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ViewInspectorGetHitTesterResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver,
                  long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Assigning the Boolean to the primitive field unboxes it, so a null argument throws
         * NullPointerException before anything is sent.
         */
        public void call(Boolean rendererChanged) {
            ViewInspectorGetHitTesterResponseParams _response = new ViewInspectorGetHitTesterResponseParams();
            _response.rendererChanged = rendererChanged;
            // The header echoes GET_HIT_TESTER_ORDINAL with the response flag and the stored
            // request id; the caller's ForwardToCallback checks the ordinal and flag.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(GET_HIT_TESTER_ORDINAL,
                              MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            // The boolean returned by accept is not checked, so impl gets no signal if the reply
            // is not accepted.
            mMessageReceiver.accept(_message);
        }

    }

    /**
     * Caller-side receiver for one getHitTester reply; it holds only the callback.
     */
    static class ViewInspectorGetHitTesterResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final ViewInspector.GetHitTesterResponse mCallback;

        ViewInspectorGetHitTesterResponseParamsForwardToCallback(ViewInspector.GetHitTesterResponse callback) {
            mCallback = callback;
        }


        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only a response of getHitTester is accepted; anything else is dropped and the
                // callback is not called.
                if (!messageWithHeader.getHeader().validateHeader(GET_HIT_TESTER_ORDINAL,
                          MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // A malformed payload throws DeserializationException, which is caught below, so
                // the callback is skipped and false is returned.
                ViewInspectorGetHitTesterResponseParams response = ViewInspectorGetHitTesterResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.rendererChanged);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }

    }

    /**
     * Wire form of resolveScenes's argument: a pointer at offset 8 to an array of pointers, each
     * pointing to one SceneToken struct.
     */
    static final class ViewInspectorResolveScenesParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SceneToken[] sceneTokens;

        private ViewInspectorResolveScenesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewInspectorResolveScenesParams() {
            this(0);
        }

        public static ViewInspectorResolveScenesParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static ViewInspectorResolveScenesParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewInspectorResolveScenesParams result = new ViewInspectorResolveScenesParams(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {

                {
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    {
                        // Accepts any array length; elementsOrVersion in an array header is the
                        // element count, which sizes the result array.
                        DataHeader si1 = decoder1.readDataHeaderForPointerArray(org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                        result.sceneTokens = new SceneToken[si1.elementsOrVersion];
                        for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {

                            // Element i's pointer follows the array header; with an 8-byte header
                            // and 8-byte pointers, element 2 is read at 8 + 8 * 2 = 24. Elements
                            // are read as non-nullable.
                            Decoder decoder2 = decoder1.readPointer(org.chromium.mojo.bindings.BindingsHelper.ARRAY_HEADER_SIZE + org.chromium.mojo.bindings.BindingsHelper.POINTER_SIZE * i1, false);
                            result.sceneTokens[i1] = SceneToken.decode(decoder2);
                        }
                    }
                }
            }
            return result;
        }


        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // A null array is written as a null pointer rather than as an empty array.
            if (this.sceneTokens == null) {
                encoder0.encodeNullPointer(8, false);
            } else {
                {
                    // Writes an array of sceneTokens.length pointers linked from offset 8, then
                    // encodes each token at its slot with nullable false, mirroring the offsets
                    // decode uses.
                    Encoder encoder1 = encoder0.encodePointerArray(this.sceneTokens.length, 8, org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                    {
                        for (int i0 = 0; i0 < this.sceneTokens.length; ++i0) {

                            encoder1.encode(this.sceneTokens[i0], org.chromium.mojo.bindings.BindingsHelper.ARRAY_HEADER_SIZE + org.chromium.mojo.bindings.BindingsHelper.POINTER_SIZE * i0, false);
                        }
                    }
                }
            }
        }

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
            ViewInspectorResolveScenesParams other = (ViewInspectorResolveScenesParams) object;
            // deepEquals compares tokens element by element with their own equals, so separate
            // arrays holding equal tokens compare equal; hashCode uses deepHashCode to stay
            // consistent with this.
            if (!java.util.Arrays.deepEquals(this.sceneTokens, other.sceneTokens)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((getClass()).hashCode());
            result = prime * result + java.util.Arrays.deepHashCode(this.sceneTokens);
            return result;
        }

    }

    /**
     * Wire form of the resolveScenes reply: a pointer at offset 8 to an array of ViewToken
     * pointers, laid out like the request's array.
     */
    static final class ViewInspectorResolveScenesResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ViewToken[] viewTokens;

        private ViewInspectorResolveScenesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewInspectorResolveScenesResponseParams() {
            this(0);
        }

        public static ViewInspectorResolveScenesResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static ViewInspectorResolveScenesResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewInspectorResolveScenesResponseParams result = new ViewInspectorResolveScenesResponseParams(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {

                {
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    {
                        DataHeader si1 = decoder1.readDataHeaderForPointerArray(org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                        result.viewTokens = new ViewToken[si1.elementsOrVersion];
                        for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {

                            // Unlike the request's elements, these slots are read with nullable
                            // true, so an empty slot in the array is accepted.
                            Decoder decoder2 = decoder1.readPointer(org.chromium.mojo.bindings.BindingsHelper.ARRAY_HEADER_SIZE + org.chromium.mojo.bindings.BindingsHelper.POINTER_SIZE * i1, true);
                            result.viewTokens[i1] = ViewToken.decode(decoder2);
                        }
                    }
                }
            }
            return result;
        }


        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            if (this.viewTokens == null) {
                encoder0.encodeNullPointer(8, false);
            } else {
                {
                    Encoder encoder1 = encoder0.encodePointerArray(this.viewTokens.length, 8, org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                    {
                        for (int i0 = 0; i0 < this.viewTokens.length; ++i0) {

                            // Elements are encoded with nullable true, matching decode, so a null
                            // entry in viewTokens is written as an empty slot.
                            encoder1.encode(this.viewTokens[i0], org.chromium.mojo.bindings.BindingsHelper.ARRAY_HEADER_SIZE + org.chromium.mojo.bindings.BindingsHelper.POINTER_SIZE * i0, true);
                        }
                    }
                }
            }
        }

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
            ViewInspectorResolveScenesResponseParams other = (ViewInspectorResolveScenesResponseParams) object;
            if (!java.util.Arrays.deepEquals(this.viewTokens, other.viewTokens)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((getClass()).hashCode());
            result = prime * result + java.util.Arrays.deepHashCode(this.viewTokens);
            return result;
        }

    }

    /**
     * The resolveScenes counterpart of the getHitTester responder: it carries the ViewToken array
     * under RESOLVE_SCENES_ORDINAL.
     */
    static class ViewInspectorResolveScenesResponseParamsProxyToResponder implements ViewInspector.ResolveScenesResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ViewInspectorResolveScenesResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver,
                  long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * The array is placed in the response struct and serialized right away with the stored
         * request id, then passed to the reply receiver.
         */
        public void call(ViewToken[] viewTokens) {
            ViewInspectorResolveScenesResponseParams _response = new ViewInspectorResolveScenesResponseParams();
            _response.viewTokens = viewTokens;
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(RESOLVE_SCENES_ORDINAL,
                              MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            mMessageReceiver.accept(_message);
        }

    }

    static class ViewInspectorResolveScenesResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final ViewInspector.ResolveScenesResponse mCallback;

        ViewInspectorResolveScenesResponseParamsForwardToCallback(ViewInspector.ResolveScenesResponse callback) {
            mCallback = callback;
        }


        /**
         * A reply whose header does not carry RESOLVE_SCENES_ORDINAL with the response flag, or
         * whose payload fails to decode, returns false without calling the callback.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(RESOLVE_SCENES_ORDINAL,
                          MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ViewInspectorResolveScenesResponseParams response = ViewInspectorResolveScenesResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.viewTokens);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }

    }

}
