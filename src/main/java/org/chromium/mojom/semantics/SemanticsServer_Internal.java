/*
 * Carries SemanticsServer calls across a message pipe in both directions. On the calling side,
 * Proxy packs each method's arguments into a small params struct, serializes it behind a
 * MessageHeader whose type is the method's ordinal, and hands it to the pipe's receiver without
 * waiting for a reply. On the receiving side, Stub reads the header, picks the params struct by
 * that ordinal, decodes it, and invokes the matching method on the wrapped implementation. MANAGER
 * builds either end, and the ordinal constants are the contract both ends must share.
 */
package org.chromium.mojom.semantics;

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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class SemanticsServer_Internal {
    /**
     * Factory for both ends: buildProxy wraps an outgoing receiver and buildStub wraps a local
     * implementation; the name and version 0 reach InterfaceControlMessagesHelper because the Stub
     * passes MANAGER to it.
     */
    public static final Interface.NamedManager<SemanticsServer, SemanticsServer.Proxy> MANAGER =
            new Interface.NamedManager<SemanticsServer, SemanticsServer.Proxy>() {
                @Override
                public String getName() {
                    return "semantics::SemanticsServer";
                }
                @Override
                public int getVersion() {
                    return 0;
                }
                @Override
                public Proxy buildProxy(Core core,
                        MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, SemanticsServer impl) {
                    return new Stub(core, impl);
                }

                @Override
                public SemanticsServer[] buildArray(int size) {
                    return new SemanticsServer[size];
                }
            };

    /**
     * Message type for addSemanticsListener; Proxy writes it into the header and Stub switches on
     * it, so a peer using a different value would have its call dispatched to the wrong method or
     * refused.
     */
    private static final int ADD_SEMANTICS_LISTENER_ORDINAL = 0;

    /**
     * Message type for performAction, matched the same way on both ends.
     */
    private static final int PERFORM_ACTION_ORDINAL = 1;

    static final class Proxy
            extends Interface.AbstractProxy
            implements SemanticsServer.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * One-way call: the result of accept is ignored, so the caller gets no sign of whether the
         * listener was delivered.
         */
        @Override
        public void addSemanticsListener(SemanticsListener listener) {

            SemanticsServerAddSemanticsListenerParams _message =
                    new SemanticsServerAddSemanticsListenerParams();

            _message.listener = listener;

            // The header is built from the ordinal alone, matching the NO_FLAG check in the Stub's
            // accept rather than acceptWithResponder.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(ADD_SEMANTICS_LISTENER_ORDINAL)));

        }

        /**
         * For example, performAction(5, 2) produces a params struct with nodeId 5 at byte 8 and
         * action 2 at byte 12, sent under type 1; the Stub's case for ordinal 1 decodes it and
         * calls performAction(5, 2) on its implementation.
         */
        @Override
        public void performAction(int nodeId, int action) {

            SemanticsServerPerformActionParams _message =
                    new SemanticsServerPerformActionParams();

            _message.nodeId = nodeId;

            _message.action = action;

            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(PERFORM_ACTION_ORDINAL)));

        }

    }

    static final class Stub
            extends Interface.Stub<SemanticsServer>{

        Stub(Core core, SemanticsServer impl) {
            super(core, impl);
        }

        /**
         * Handles one-way messages and returns false, meaning not handled, when the header fails
         * the flag-free check, when the type matches no case, or when decoding throws
         * DeserializationException, which is printed to standard error instead of propagating.
         */
        @Override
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
                        // Control type -2 goes to the shared helper together with MANAGER, which
                        // supplies this interface's name and version.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER, messageWithHeader);

                    case ADD_SEMANTICS_LISTENER_ORDINAL: {

                        SemanticsServerAddSemanticsListenerParams data =
                                SemanticsServerAddSemanticsListenerParams.deserialize(
                                messageWithHeader.getPayload());

                        // The decoded listener is passed straight to the implementation; the Stub
                        // keeps no reference to it.
                        getImpl().addSemanticsListener(data.listener);
                        return true;
                    }

                    case PERFORM_ACTION_ORDINAL: {

                        SemanticsServerPerformActionParams data =
                                SemanticsServerPerformActionParams.deserialize(
                                messageWithHeader.getPayload());

                        getImpl().performAction(data.nodeId, data.action);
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

        /**
         * Handles messages that expect a reply; no SemanticsServer method has a response, so only
         * control type -1 is served here and every other type returns false.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {

                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                        MANAGER,
                        messageWithHeader, receiver);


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
     * Wire form of addSemanticsListener's argument: 16 bytes, an 8-byte data header followed by
     * the interface slot at offset 8.
     */
    static final class SemanticsServerAddSemanticsListenerParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Version 0 is the only known layout; readAndValidateDataHeader checks each incoming
         * header against this list.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SemanticsListener listener;

        private SemanticsServerAddSemanticsListenerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SemanticsServerAddSemanticsListenerParams() {
            this(0);
        }

        public static SemanticsServerAddSemanticsListenerParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder instead of throwing; otherwise it reads the listener
         * only when the decoded version is at least 0, the version that carries it.
         */
        public static SemanticsServerAddSemanticsListenerParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SemanticsServerAddSemanticsListenerParams result = new SemanticsServerAddSemanticsListenerParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Reads the interface slot at offset 8 and turns it into a SemanticsListener
                // through that interface's MANAGER.
                result.listener = decoder0.readServiceInterface(8, false, SemanticsListener.MANAGER);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Encoding mirrors decode with the same header info, offset 8, false flag and manager,
            // so a round trip restores the field.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(listener, 8, false, SemanticsListener.MANAGER);
        }

        /**
         * Equal only to another instance of exactly this class whose listener compares equal
         * through BindingsHelper.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SemanticsServerAddSemanticsListenerParams other = (SemanticsServerAddSemanticsListenerParams) object;
            if (!BindingsHelper.equals(this.listener, other.listener))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixing in the class hash makes structs of different classes that hold equal field
            // values tend to hash differently; each step multiplies by 31 before adding.
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(listener);
            return result;
        }
    }

    /**
     * Wire form of performAction's two ints: 16 bytes, the header, then nodeId at offset 8 and
     * action at offset 12, which fill the 8-byte body exactly.
     */
    static final class SemanticsServerPerformActionParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int nodeId;

        public int action;

        private SemanticsServerPerformActionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SemanticsServerPerformActionParams() {
            this(0);
        }

        public static SemanticsServerPerformActionParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SemanticsServerPerformActionParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SemanticsServerPerformActionParams result = new SemanticsServerPerformActionParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.nodeId = decoder0.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.action = decoder0.readInt(12);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // These offsets must match the ones read in decode; swapping them would silently
            // exchange nodeId and action.
            encoder0.encode(nodeId, 8);
            encoder0.encode(action, 12);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SemanticsServerPerformActionParams other = (SemanticsServerPerformActionParams) object;
            if (this.nodeId != other.nodeId)
                return false;
            if (this.action != other.action)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // For nodeId 5 and action 2, result starts at 1, becomes 31 plus the class hash, then
            // that times 31 plus the hash of 5, then that times 31 plus the hash of 2, with int
            // overflow wrapping around.
            result = 31 * result + BindingsHelper.hashCode(nodeId);
            result = 31 * result + BindingsHelper.hashCode(action);
            return result;
        }
    }
}
