/*
 * Carries KeyboardClient calls across a message pipe in both directions. The Proxy packs each
 * call's arguments into a small params struct, stamps it with the method's ordinal and hands the
 * serialized message to its receiver without asking for a reply. The Stub reverses this: it checks
 * the header, decodes the payload chosen by the ordinal and invokes the same method on a local
 * implementation. The ordinal constants are the only link between the two sides, and MANAGER ties
 * Proxy, Stub and array creation together for the bindings runtime.
 */
package org.chromium.mojom.editing;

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

class KeyboardClient_Internal {
    /**
     * Factory the bindings runtime uses to wrap a pipe in a Proxy or to put a local implementation
     * behind a Stub; unlike the Keyboard manager it reports no name, and it reports interface
     * version 0.
     */
    public static final Interface.Manager<KeyboardClient, KeyboardClient.Proxy> MANAGER = new Interface.Manager<KeyboardClient, KeyboardClient.Proxy>() {
        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, KeyboardClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public KeyboardClient[] buildArray(int size) {
            return new KeyboardClient[size];
        }
    };

    /**
     * Message type numbers written by the Proxy and switched on by the Stub; changing either
     * breaks any peer that still uses the old value, and being non-negative they cannot overlap
     * the -1 and -2 control cases in the Stub.
     */
    private static final int UPDATE_EDITING_STATE_ORDINAL = 0;

    private static final int SUBMIT_ORDINAL = 1;

    /**
     * Sending side: each call is one-way, so it goes through accept rather than a responder, and
     * the Proxy never reads a reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements KeyboardClient.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void updateEditingState(EditingState state) {

            KeyboardClientUpdateEditingStateParams _message =
                    new KeyboardClientUpdateEditingStateParams();

            _message.state = state;

            // The header carries only the ordinal, with no response flag, so it passes the NO_FLAG
            // check in Stub.accept on the other end.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(UPDATE_EDITING_STATE_ORDINAL)));
        }

        @Override
        public void submit(int action) {

            KeyboardClientSubmitParams _message = new KeyboardClientSubmitParams();

            _message.action = action;

            // The int is copied into the struct unchecked, so any value, not just
            // SubmitAction.DONE, goes over the wire.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SUBMIT_ORDINAL)));
        }
    }

    static final class Stub extends Interface.Stub<KeyboardClient> {
        Stub(Core core, KeyboardClient impl) {
            super(core, impl);
        }

        /**
         * Handles one-way messages: a header that fails validation, an unknown ordinal or a
         * payload that cannot be decoded all yield false, and the implementation is called only
         * after its arguments decode completely.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // NO_FLAG rejects any message that expects a response, since no method here sends
                // one.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER,
                                messageWithHeader);

                    case UPDATE_EDITING_STATE_ORDINAL: {

                        // Decoding finishes before the call, so a malformed payload throws to the
                        // catch below and the implementation never sees partial data.
                        KeyboardClientUpdateEditingStateParams data =
                                KeyboardClientUpdateEditingStateParams.deserialize(messageWithHeader.getPayload());

                        getImpl().updateEditingState(data.state);
                        return true;
                    }
                    case SUBMIT_ORDINAL: {

                        KeyboardClientSubmitParams data =
                                KeyboardClientSubmitParams.deserialize(messageWithHeader.getPayload());

                        getImpl().submit(data.action);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode failures are printed to standard error and reported as false instead of
                // being rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * No KeyboardClient method replies, so only the control run message (-1) is served here;
         * every other type, including the two regular ordinals, returns false.
         */
        @Override
        public boolean acceptWithResponder(
                Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                MANAGER, messageWithHeader,
                                responder);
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
     * Wire form of updateEditingState's single argument: 16 bytes, an 8-byte struct header
     * followed by one pointer slot at offset 8 that refers to the encoded EditingState.
     */
    static final class KeyboardClientUpdateEditingStateParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public EditingState state;

        private KeyboardClientUpdateEditingStateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeyboardClientUpdateEditingStateParams() {
            this(0);
        }

        public static KeyboardClientUpdateEditingStateParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static KeyboardClientUpdateEditingStateParams decode(Decoder decoder0) {
            // A null decoder yields null instead of throwing.
            if (decoder0 == null) {
                return null;
            }
            KeyboardClientUpdateEditingStateParams result;
            // Validates the struct header against the version-0 layout; a failure raises
            // DeserializationException, which Stub.accept catches.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new KeyboardClientUpdateEditingStateParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // The false argument makes the pointer non-nullable, so a message without a state
                // fails to decode instead of delivering null.
                Decoder decoder1 = decoder0.readPointer(8, false);
                result.state = EditingState.decode(decoder1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the struct header, then the pointer at the same offset decode reads; encode
            // and decode must keep their offsets in step.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Encoded as non-nullable, so state must be set before the message is sent.
            encoder0.encode(this.state, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            // Equality needs the exact same class plus an equal state, and hashCode mixes the same
            // inputs so equal structs hash alike.
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            KeyboardClientUpdateEditingStateParams other = (KeyboardClientUpdateEditingStateParams) object;

            if (!BindingsHelper.equals(this.state, other.state)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(state);
            return result;
        }
    }


    /**
     * Wire form of submit's argument: 16 bytes, the 8-byte header then the int action at offset 8,
     * which fills 4 bytes and leaves the other 4 as padding.
     */
    static final class KeyboardClientSubmitParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int action;

        private KeyboardClientSubmitParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeyboardClientSubmitParams() {
            this(0);
        }

        public static KeyboardClientSubmitParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static KeyboardClientSubmitParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            KeyboardClientSubmitParams result;
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new KeyboardClientSubmitParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // Read as a plain int with no range check, so whatever value the peer sent reaches
                // submit.
                result.action = decoder0.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.action, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            KeyboardClientSubmitParams other = (KeyboardClientSubmitParams) object;

            if (this.action != other.action) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(action);
            return result;
        }
    }
}
