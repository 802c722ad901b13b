/*
 * Wire-level glue for a one-method service. The Proxy packs addListener's sensor type and listener
 * into a SensorServiceAddListenerParams struct, serializes it under message ordinal 0 and hands it
 * to the connection's message receiver. On the other end, the Stub validates each incoming header,
 * decodes the same struct and calls addListener on the local implementation. MANAGER ties the two
 * sides together by building proxies, stubs and arrays under the interface name and version 0.
 * Encode and decode must keep identical field offsets, or the two sides would misread each other's
 * data.
 */
package org.chromium.mojom.sensors;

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

class SensorService_Internal {

    /**
     * Shared factory for this interface, reporting its name and version 0. Stub passes this object
     * to the control-message helpers when it answers run and close-pipe requests.
     */
    public static final Interface.NamedManager<SensorService, SensorService.Proxy> MANAGER =
            new Interface.NamedManager<SensorService, SensorService.Proxy>() {
        public String getName() {
            return "sensors::SensorService";
        }
        public int getVersion() {
            return 0;
        }
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }
        public Stub buildStub(Core core, SensorService impl) {
            return new Stub(core, impl);
        }
        public SensorService[] buildArray(int size) {
            return new SensorService[size];
        }
    };
    /**
     * Message type for addListener. Proxy stamps it into the header and Stub's switch dispatches
     * on it, so the two must always agree.
     */
    private static final int ADD_LISTENER_ORDINAL = 0;

    /**
     * Payload of an addListener message. After the 8-byte header, type sits at offset 8 (4 bytes)
     * and listener at offset 12 (8 bytes). That ends at 20, which is padded up to STRUCT_SIZE 24.
     */
    static final class SensorServiceAddListenerParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        /**
         * Only version 0 is listed, so readAndValidateDataHeader checks incoming headers against
         * this single size/version entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int type;
        public SensorListener listener;

        private SensorServiceAddListenerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SensorServiceAddListenerParams() {
            this(0);
        }

        public static SensorServiceAddListenerParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it reads and validates the header, then reads
         * each field from its fixed offset.
         */
        public static SensorServiceAddListenerParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SensorServiceAddListenerParams result = new SensorServiceAddListenerParams(mainDataHeader.elementsOrVersion);
            // Both fields belong to version 0, so this guard admits them for any non-negative
            // version that the header check lets through.
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.type = decoder0.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The false argument declares the listener non-nullable, matching the flag that
                // encode passes.
                result.listener = decoder0.readServiceInterface(12, false, SensorListener.MANAGER);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
            // Steps past the struct header so that the offsets below are the same ones decode
            // reads.
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder1.encode(type, 8);

            encoder1.encode(listener, 12, false, SensorListener.MANAGER);
        }
        
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SensorServiceAddListenerParams other = (SensorServiceAddListenerParams) object;

            if (type != other.type) {
                return false;
            }

            if (!BindingsHelper.equals(listener, other.listener)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the class hash, type and listener together using the multiplier 31. These are
            // exactly the fields equals compares, so equal objects get equal hashes.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(type);
            result = 31 * result + BindingsHelper.hashCode(listener);
            return result;
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements SensorService.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        
        /**
         * Sends without awaiting a reply. It fills the params, then serializes them with a header
         * that carries only ADD_LISTENER_ORDINAL and no flags argument.
         */
        public void addListener(int type, SensorListener listener) {
            SensorServiceAddListenerParams _message = new SensorServiceAddListenerParams();
            _message.type = type;
            _message.listener = listener;
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(ADD_LISTENER_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<SensorService> {

        Stub(Core core, SensorService impl) {
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply. It rejects headers that fail the NO_FLAG check
         * and answers control messages of type -2. It decodes and forwards addListener, and
         * returns false for any other type or for a decoding failure.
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
                    return InterfaceControlMessagesHelper.handleRunOrClosePipe(SensorService_Internal.MANAGER,
                            messageWithHeader);
                // Decoding happens before the call, so a malformed payload throws
                // DeserializationException and the implementation is never reached.
                case ADD_LISTENER_ORDINAL:
                    SensorServiceAddListenerParams data = SensorServiceAddListenerParams.deserialize(messageWithHeader.getPayload());
                    getImpl().addListener(data.type, data.listener);
                    return true;
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply. This interface declares no such method, so only
         * the control run message (type -1) is accepted and every other type returns false.
         */
        @Override
        public boolean acceptWithResponder(Message message, final MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                // Interface control message: run.
                case -1:
                    return InterfaceControlMessagesHelper.handleRun(getCore(), SensorService_Internal.MANAGER,
                            messageWithHeader, responder);
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }

}
