/*
 * Holds the wire machinery for the listener interface: MANAGER builds a Proxy that serializes
 * onKey calls and a Stub that decodes incoming messages and calls the implementation. Proxy.onKey
 * wraps the event in a params struct, encodes it behind a header whose type is ON_KEY_ORDINAL, and
 * passes it on without waiting for a reply. On the other end, Stub.accept validates the header,
 * and internalAccept switches on the type, deserializes the same params struct and calls onKey on
 * the wrapped implementation. Both ends share the ordinal and the 16-byte params layout, so any
 * change to either must be made on both sides.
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
import org.chromium.mojom.sky.InputEvent;

class RawKeyboardListener_Internal {
    /**
     * The bindings use this factory when they wrap a message pipe: buildProxy for the calling
     * side, buildStub for the implementing side, and buildArray for typed arrays; its version 0
     * matches the only entry in the params struct's VERSION_ARRAY.
     */
    public static final Interface.Manager<RawKeyboardListener, RawKeyboardListener.Proxy> MANAGER = new Interface.Manager<RawKeyboardListener, RawKeyboardListener.Proxy>() {
        public int getVersion() {
            return 0;
        }

        public Proxy buildProxy(Core core, MessageReceiverWithResponder proxyMessageReceiver) {
            return new Proxy(core, proxyMessageReceiver);
        }

        public Stub buildStub(Core core, RawKeyboardListener impl) {
            return new Stub(core, impl);
        }

        public RawKeyboardListener[] buildArray(int size) {
            return new RawKeyboardListener[size];
        }
    };
    /**
     * Message type used for onKey; the stub dispatches on it.
     */
    private static final int ON_KEY_ORDINAL = 0;

    /**
     * Payload of one onKey message: a struct holding a single event pointer, encoded and decoded
     * only through this class.
     */
    static final class RawKeyboardListenerOnKeyParams extends Struct {
        /**
         * The struct takes 16 bytes: the data header, then the event pointer, which encode writes
         * at offset 8 and decode reads at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY;
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public InputEvent event;

        static {
            // Only version 0 is listed, so decode validates every incoming header against this
            // single size and version pair; DEFAULT_STRUCT_INFO is the header that encode writes.
            VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }

        private RawKeyboardListenerOnKeyParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RawKeyboardListenerOnKeyParams() {
            this(0);
        }

        /**
         * Wraps the whole message in a Decoder and delegates to decode; the stub passes a
         * ServiceMessage payload here.
         */
        public static RawKeyboardListenerOnKeyParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static RawKeyboardListenerOnKeyParams decode(Decoder decoder) {
            if(decoder == null) {
                return null;
            } else {
                // The header is read and validated first, so its version can be stored in the
                // result before any field is read.
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                RawKeyboardListenerOnKeyParams result = new RawKeyboardListenerOnKeyParams(mainDataHeader.elementsOrVersion);
                if(mainDataHeader.elementsOrVersion >= 0) {
                    // The false argument marks the pointer as not nullable; the pointed-to data is
                    // then decoded by InputEvent.decode.
                    result.event = InputEvent.decode(decoder.readPointer(8, false));
                }

                return result;
            }
        }

        protected final void encode(Encoder encoder) {
            // Offset 8 here must stay the same as the offset decode reads, or the event would be
            // read from the wrong place.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.event, 8, false);
        }

        /**
         * Equality depends only on the event field, compared with BindingsHelper.equals after an
         * exact class check.
         */
        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(object == null) {
                return false;
            } else if(this.getClass() != object.getClass()) {
                return false;
            } else {
                RawKeyboardListenerOnKeyParams other = (RawKeyboardListenerOnKeyParams)object;
                return BindingsHelper.equals(this.event, other.event);
            }
        }

        public int hashCode() {
            // Example: with class hash C and event hash E the result is (31 * 1 + C) * 31 + E, so
            // two params with equal events hash alike, which keeps hashCode consistent with
            // equals.
            int result = 1;
            result = result * 31 + this.getClass().hashCode();
            result = result * 31 + BindingsHelper.hashCode(this.event);
            return result;
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements RawKeyboardListener.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * This is a one-way call: the message goes to accept, not acceptWithResponder, and the
         * header carries only the ordinal, so no reply is expected.
         */
        public void onKey(InputEvent event) {
            RawKeyboardListenerOnKeyParams _message = new RawKeyboardListenerOnKeyParams();
            _message.event = event;
            this.getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(this.getProxyHandler().getCore(), new MessageHeader(ON_KEY_ORDINAL)));
        }
    }

    /**
     * Receiving side: it holds the RawKeyboardListener implementation given to buildStub and
     * routes each incoming message to it by header type.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<RawKeyboardListener> {
        Stub(Core core, RawKeyboardListener impl) {
            super(core, impl);
        }

        /**
         * Entry point for messages that need no reply; a DeserializationException from parsing or
         * decoding is printed to standard error and becomes false instead of propagating.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                // validateHeader(NO_FLAG) is called for messages that need no response; a failed
                // check returns false without dispatching.
                return header.validateHeader(MessageHeader.NO_FLAG) && this.internalAccept(serviceMessage, header);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                // validateHeader(MESSAGE_EXPECTS_RESPONSE_FLAG) is called for messages that carry a
                // response; here only the control "run" message uses it.
                return header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG) && this.internalAcceptWithResponder(serviceMessage, header, receiver);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Type -2 goes to the control helper. ON_KEY_ORDINAL decodes the params, calls onKey, then
         * falls into default, which returns true. Any other type returns false.
         */
        private boolean internalAccept(ServiceMessage message, MessageHeader header) {
            boolean result = false;
            switch(header.getType()) {
            case -2:
                result = InterfaceControlMessagesHelper.handleRunOrClosePipe(RawKeyboardListener_Internal.MANAGER, message);
                break;
            case ON_KEY_ORDINAL:
                RawKeyboardListenerOnKeyParams data = RawKeyboardListenerOnKeyParams.deserialize(message.getPayload());
                this.getImpl().onKey(data.event);
                result = true;
            default:
                return result;
            }
            return result;
        }

        /**
         * Only type -1 is handled with a responder, through
         * InterfaceControlMessagesHelper.handleRun; every other type, onKey included, yields false
         * here.
         */
        private boolean internalAcceptWithResponder(ServiceMessage message, MessageHeader header, MessageReceiver responder) {
            boolean result = false;
            switch(header.getType()) {
            case -1:
                result = InterfaceControlMessagesHelper.handleRun(this.getCore(), RawKeyboardListener_Internal.MANAGER, message, responder);
            default:
                return result;
            }
        }
    }
}
