/*
 * Holds the wire machinery for the service interface, built the same way as the listener's:
 * MANAGER creates a Proxy that serializes addListener calls and a Stub that decodes them and calls
 * the implementation. Proxy.addListener puts the listener in a params struct, encodes it as an
 * interface at offset 8 behind a header of type ADD_LISTENER_ORDINAL, and sends it one way.
 * Stub.accept validates the header, and internalAccept deserializes the params, which rebuilds the
 * listener through RawKeyboardListener.MANAGER, then hands it to the implementation. The service
 * and listener bindings therefore depend on each other through that manager.
 */
package org.chromium.mojom.raw_keyboard;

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

class RawKeyboardService_Internal {
    /**
     * Unlike the listener's Manager, this NamedManager also reports a name, so the service can be
     * requested by that string; the rest matches: version 0, plus proxy, stub and array builders.
     */
    public static final Interface.NamedManager<RawKeyboardService, RawKeyboardService.Proxy> MANAGER = new Interface.NamedManager<RawKeyboardService, RawKeyboardService.Proxy>() {
        // The returned string is the lookup key; changing it breaks lookups by the old name.
        public String getName() {
            return "raw_keyboard::RawKeyboardService";
        }

        public int getVersion() {
            return 0;
        }

        public Proxy buildProxy(Core core, MessageReceiverWithResponder proxyMessageReceiver) {
            return new Proxy(core, proxyMessageReceiver);
        }

        public Stub buildStub(Core core, RawKeyboardService impl) {
            return new Stub(core, impl);
        }

        public RawKeyboardService[] buildArray(int size) {
            return new RawKeyboardService[size];
        }
    };
    /**
     * Message type for addListener; the stub dispatches on it.
     */
    private static final int ADD_LISTENER_ORDINAL = 0;

    /**
     * Payload of one addListener message: a struct holding a single listener interface, encoded
     * and decoded only through this class.
     */
    static final class RawKeyboardServiceAddListenerParams extends Struct {
        /**
         * The struct takes 16 bytes: the data header, then the encoded listener at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY;
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public RawKeyboardListener listener;

        static {
            // Only version 0 is listed, so decode rejects headers that do not match this size and
            // version pair.
            VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }

        private RawKeyboardServiceAddListenerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RawKeyboardServiceAddListenerParams() {
            this(0);
        }

        /**
         * The stub calls this with a ServiceMessage payload; it wraps the payload in a Decoder and
         * delegates to decode.
         */
        public static RawKeyboardServiceAddListenerParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static RawKeyboardServiceAddListenerParams decode(Decoder decoder) {
            if(decoder == null) {
                return null;
            } else {
                // The header is validated before any field is read, and its version is kept in the
                // result.
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                RawKeyboardServiceAddListenerParams result = new RawKeyboardServiceAddListenerParams(mainDataHeader.elementsOrVersion);
                if(mainDataHeader.elementsOrVersion >= 0) {
                    // The listener is read at offset 8 as non-nullable (false), and
                    // RawKeyboardListener.MANAGER turns the encoded interface into a
                    // RawKeyboardListener object.
                    result.listener = decoder.readServiceInterface(8, false, RawKeyboardListener.MANAGER);
                }

                return result;
            }
        }

        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The inverse of readServiceInterface in decode: the manager lets the encoder turn the
            // listener object into its wire form at the same offset, 8.
            encoder0.encode(this.listener, 8, false, RawKeyboardListener.MANAGER);
        }

        /**
         * Equality depends only on the listener field, compared with BindingsHelper.equals after
         * an exact class check.
         */
        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(object == null) {
                return false;
            } else if(this.getClass() != object.getClass()) {
                return false;
            } else {
                RawKeyboardServiceAddListenerParams other = (RawKeyboardServiceAddListenerParams)object;
                return BindingsHelper.equals(this.listener, other.listener);
            }
        }

        public int hashCode() {
            // Example: with class hash C and listener hash L the result is (31 * 1 + C) * 31 + L,
            // so equal params hash equally.
            int result = 1;
            result = result * 31 + this.getClass().hashCode();
            result = result * 31 + BindingsHelper.hashCode(this.listener);
            return result;
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements RawKeyboardService.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * This is a one-way call: the listener travels inside the message to the receiving side,
         * which can then call onKey on it; nothing is returned.
         */
        public void addListener(RawKeyboardListener listener) {
            RawKeyboardServiceAddListenerParams _message = new RawKeyboardServiceAddListenerParams();
            _message.listener = listener;
            this.getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(this.getProxyHandler().getCore(), new MessageHeader(ADD_LISTENER_ORDINAL)));
        }
    }

    /**
     * Receiving side: it holds the RawKeyboardService implementation given to buildStub and
     * dispatches each message to it by header type.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<RawKeyboardService> {
        Stub(Core core, RawKeyboardService impl) {
            super(core, impl);
        }

        /**
         * Parsing or decoding failures surface as DeserializationException; they are printed to
         * standard error and reported as false rather than thrown.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                // Messages that need no response must pass validateHeader(NO_FLAG); a failed check
                // returns false and nothing is dispatched.
                return header.validateHeader(MessageHeader.NO_FLAG) && this.internalAccept(serviceMessage, header);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * The header must carry MESSAGE_EXPECTS_RESPONSE_FLAG to be dispatched; otherwise false is
         * returned and the responder is not used.
         */
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                return header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG) && this.internalAcceptWithResponder(serviceMessage, header, receiver);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Type -2 goes to the control helper. ADD_LISTENER_ORDINAL decodes the params, passes the
         * rebuilt listener to addListener, and falls into default, returning true. Unknown types
         * return false.
         */
        private boolean internalAccept(ServiceMessage message, MessageHeader header) {
            boolean result = false;
            switch(header.getType()) {
            case -2:
                result = InterfaceControlMessagesHelper.handleRunOrClosePipe(RawKeyboardService_Internal.MANAGER, message);
                break;
            case ADD_LISTENER_ORDINAL:
                RawKeyboardServiceAddListenerParams data = RawKeyboardServiceAddListenerParams.deserialize(message.getPayload());
                this.getImpl().addListener(data.listener);
                result = true;
            default:
                return result;
            }
            return result;
        }

        /**
         * Only type -1 is answered, through InterfaceControlMessagesHelper.handleRun with the
         * responder; addListener or any other type returns false on this path.
         */
        private boolean internalAcceptWithResponder(ServiceMessage message, MessageHeader header, MessageReceiver responder) {
            boolean result = false;
            switch(header.getType()) {
            case -1:
                result = InterfaceControlMessagesHelper.handleRun(this.getCore(), RawKeyboardService_Internal.MANAGER, message, responder);
            default:
                return result;
            }
        }
    }
}
