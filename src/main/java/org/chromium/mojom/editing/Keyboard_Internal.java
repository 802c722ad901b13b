/*
 * Carries Keyboard calls over a message pipe: the Proxy turns setClient, setEditingState, show and
 * hide into one-way messages tagged with ordinals 0 to 3, and the Stub validates each incoming
 * header, decodes the matching params struct and calls the local implementation. setClient is the
 * only call that passes an interface; its KeyboardClient is encoded in the message and decoded
 * back through KeyboardClient.MANAGER. MANAGER reports the name "editing::Keyboard" and builds the
 * Proxy and Stub, while the params structs mirror each method's arguments, with show and hide
 * carrying none.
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

class Keyboard_Internal {
    /**
     * Unlike KeyboardClient's manager this one has a name, returned by getName; otherwise it
     * builds the same kinds of objects and reports version 0.
     */
    public static final Interface.NamedManager<Keyboard, Keyboard.Proxy> MANAGER = new Interface.NamedManager<Keyboard, Keyboard.Proxy>() {
        @Override
        public String getName() {
            return "editing::Keyboard";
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
        public Stub buildStub(Core core, Keyboard impl) {
            return new Stub(core, impl);
        }

        @Override
        public Keyboard[] buildArray(int size) {
            return new Keyboard[size];
        }
    };

    /**
     * Ordinals shared by Proxy and Stub; both ends must use the same values, and being
     * non-negative they never fall into the -1 and -2 control cases.
     */
    private static final int SET_CLIENT_ORDINAL = 0;

    private static final int SET_EDITING_STATE_ORDINAL = 1;

    private static final int SHOW_ORDINAL = 2;

    private static final int HIDE_ORDINAL = 3;

    /**
     * Every method sends a one-way message through accept and never waits for a reply; argument
     * values are not checked before encoding.
     */
    static final class Proxy extends Interface.AbstractProxy implements Keyboard.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void setClient(KeyboardClient client, KeyboardConfiguration configuration) {

            KeyboardSetClientParams _message =
                    new KeyboardSetClientParams();

            // Both fields are encoded with nullable set to false, so neither may be null.
            _message.client = client;
            _message.configuration = configuration;

            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SET_CLIENT_ORDINAL)));
        }

        @Override
        public void setEditingState(EditingState state) {

            KeyboardSetEditingStateParams _message =
                    new KeyboardSetEditingStateParams();

            _message.state = state;

            // The header carries the ordinal with no response flag, matching the NO_FLAG check in
            // Stub.accept.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SET_EDITING_STATE_ORDINAL)));
        }

        @Override
        public void show() {

            // An empty struct is still sent so the receiver gets a header it can validate.
            KeyboardShowParams _message =
                    new KeyboardShowParams();

            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SHOW_ORDINAL)));
        }

        @Override
        public void hide() {

            KeyboardHideParams _message =
                    new KeyboardHideParams();

            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(HIDE_ORDINAL)));
        }
    }

    static final class Stub extends Interface.Stub<Keyboard> {
        Stub(Core core, Keyboard impl) {
            super(core, impl);
        }

        /**
         * Same shape as KeyboardClient's stub: invalid headers, unknown ordinals and undecodable
         * payloads return false, and a method runs only after its params decode.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // NO_FLAG rejects any message that asks for a response, since none of these
                // methods sends one.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER,
                                messageWithHeader);

                    case SET_CLIENT_ORDINAL: {

                        // Decoding turns the interface in the message into a KeyboardClient and
                        // decodes the nested configuration before setClient runs.
                        KeyboardSetClientParams data =
                                KeyboardSetClientParams.deserialize(messageWithHeader.getPayload());

                        getImpl().setClient(data.client, data.configuration);
                        return true;
                    }
                    case SET_EDITING_STATE_ORDINAL: {

                        KeyboardSetEditingStateParams data =
                                KeyboardSetEditingStateParams.deserialize(messageWithHeader.getPayload());

                        getImpl().setEditingState(data.state);
                        return true;
                    }
                    case SHOW_ORDINAL: {

                        // The result is discarded, but decoding still validates the empty
                        // payload's header, so a malformed message is rejected before show runs.
                        KeyboardShowParams.deserialize(messageWithHeader.getPayload());

                        getImpl().show();
                        return true;
                    }
                    case HIDE_ORDINAL: {

                        // As with show, decoding only checks the header before hide runs.
                        KeyboardHideParams.deserialize(messageWithHeader.getPayload());

                        getImpl().hide();
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode failures are printed to standard error and reported as false instead of
                // being thrown.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * None of the four methods replies, so only the control run message is handled; all other
         * types return false.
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
     * 24 bytes: the 8-byte header, the KeyboardClient slot starting at offset 8 and a pointer to
     * the configuration struct at offset 16.
     */
    static final class KeyboardSetClientParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public KeyboardClient client;

        public KeyboardConfiguration configuration;

        private KeyboardSetClientParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeyboardSetClientParams() {
            this(0);
        }

        public static KeyboardSetClientParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static KeyboardSetClientParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            KeyboardSetClientParams result;
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new KeyboardSetClientParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // Reads the interface at offset 8 as non-nullable and rebuilds it as a
                // KeyboardClient through that interface's manager.
                result.client = decoder0.readServiceInterface(8, false, KeyboardClient.MANAGER);
            }
            // Both fields belong to version 0, so each guard passes for any decoded version of at
            // least 0.
            if (mainDataHeader.elementsOrVersion >= 0) {

                // Non-nullable pointer at offset 16; the nested struct goes through
                // KeyboardConfiguration.decode, which applies its own header check.
                Decoder decoder1 = decoder0.readPointer(16, false);
                result.configuration = KeyboardConfiguration.decode(decoder1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // The offsets and manager here must match those in decode, or the receiver would read
            // the wrong slots.
            encoder0.encode(this.client, 8, false, KeyboardClient.MANAGER);

            encoder0.encode(this.configuration, 16, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            KeyboardSetClientParams other = (KeyboardSetClientParams) object;

            // configuration is compared through BindingsHelper.equals as well, which takes in
            // KeyboardConfiguration's own field-by-field equals.
            if (!BindingsHelper.equals(this.client, other.client)) {
                return false;
            }

            if (!BindingsHelper.equals(this.configuration, other.configuration)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            // hashCode mixes class, client and configuration, the same inputs equals compares.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(client);

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(configuration);
            return result;
        }
    }


    /**
     * Same layout as KeyboardClient's update params: 16 bytes, the header plus one non-nullable
     * pointer to an EditingState at offset 8.
     */
    static final class KeyboardSetEditingStateParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public EditingState state;

        private KeyboardSetEditingStateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeyboardSetEditingStateParams() {
            this(0);
        }

        public static KeyboardSetEditingStateParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static KeyboardSetEditingStateParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            KeyboardSetEditingStateParams result;
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new KeyboardSetEditingStateParams(mainDataHeader.elementsOrVersion);
            // Reads the EditingState through the non-nullable pointer at offset 8.
            if (mainDataHeader.elementsOrVersion >= 0) {

                Decoder decoder1 = decoder0.readPointer(8, false);
                result.state = EditingState.decode(decoder1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.state, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            KeyboardSetEditingStateParams other = (KeyboardSetEditingStateParams) object;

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
     * Header-only struct of 8 bytes for show, which takes no arguments; decode validates the
     * header and reads nothing else.
     */
    static final class KeyboardShowParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private KeyboardShowParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeyboardShowParams() {
            this(0);
        }

        public static KeyboardShowParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static KeyboardShowParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            KeyboardShowParams result;
            // A size or version mismatch in the header makes decoding fail, rejecting the message.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new KeyboardShowParams(mainDataHeader.elementsOrVersion);
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Only the header is written; the returned encoder is not kept since there are no
            // fields.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        /**
         * Any two instances are equal and share one hash, as there is no field to compare.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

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
     * Same 8-byte header-only layout as KeyboardShowParams but a separate class, so equals keeps
     * the two apart through getClass.
     */
    static final class KeyboardHideParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private KeyboardHideParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public KeyboardHideParams() {
            this(0);
        }

        public static KeyboardHideParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static KeyboardHideParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            KeyboardHideParams result;
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new KeyboardHideParams(mainDataHeader.elementsOrVersion);
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;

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
