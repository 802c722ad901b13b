/*
 * Implements the message side of UrlLoaderInterceptorFactory. MANAGER builds a Proxy, which turns
 * create into a serialized message, and a Stub, which checks incoming messages and calls the
 * implementation. Proxy.create packs the interface request into
 * UrlLoaderInterceptorFactoryCreateParams and sends it under CREATE_ORDINAL. Stub.accept
 * deserializes that same struct and calls create. Messages that expect a reply are handled only
 * for control type -1, and messages with no flags only for type -2 and create. Every part uses
 * version 0.
 */
package org.chromium.mojom.mojo;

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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class UrlLoaderInterceptorFactory_Internal {
    /**
     * The interface's public MANAGER points at this instance. It reports version 0 and creates the
     * Proxy and Stub classes declared below.
     */
    public static final Interface.Manager<UrlLoaderInterceptorFactory, UrlLoaderInterceptorFactory.Proxy> MANAGER = new Interface.Manager<UrlLoaderInterceptorFactory, UrlLoaderInterceptorFactory.Proxy>() {
        @Override
        public UrlLoaderInterceptorFactory[] buildArray(int size) {
            return new UrlLoaderInterceptorFactory[size];
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder receiver) {
            return new Proxy(core, receiver);
        }

        @Override
        public Stub buildStub(Core core, UrlLoaderInterceptorFactory impl) {
            return new Stub(core, impl);
        }
    };
    /**
     * Message type of create; Stub.accept dispatches on it.
     */
    private static final int CREATE_ORDINAL = 0;

    /**
     * On the client side, each call becomes one message handed to the proxy handler's receiver.
     * Nothing waits for an answer.
     */
    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements UrlLoaderInterceptorFactory.Proxy {
        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override
        public void create(InterfaceRequest<UrlLoaderInterceptor> interceptor) {
            // The params struct is the payload that carries the interface request across the pipe.
            UrlLoaderInterceptorFactoryCreateParams _message = new UrlLoaderInterceptorFactoryCreateParams();
            _message.interceptor = interceptor;
            // The header sets no flags, so the message expects no reply, matching the check in
            // Stub.accept.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(CREATE_ORDINAL)));
        }
    }

    /**
     * On the service side, incoming messages are routed to the implementation. Any false return
     * means the message was not handled.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<UrlLoaderInterceptorFactory> {
        Stub(Core core, UrlLoaderInterceptorFactory impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only messages with no flags pass this check. A message that expects a reply is
                // rejected here and must come through acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Control message type -2 is handed to the run-or-close-pipe helper together
                    // with this interface's MANAGER.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(UrlLoaderInterceptorFactory_Internal.MANAGER, messageWithHeader);
                    case CREATE_ORDINAL:
                        // A malformed payload throws DeserializationException before the
                        // implementation is called. The catch below then turns it into false.
                        UrlLoaderInterceptorFactoryCreateParams data = UrlLoaderInterceptorFactoryCreateParams.deserialize(messageWithHeader.getPayload());
                        getImpl().create(data.interceptor);
                        return true;
                    // Unknown message types are reported as unhandled rather than raising an
                    // error.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode errors are printed to standard error, and the message is reported as
                // unhandled.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only messages flagged as expecting a response get this far. create never sets
                // that flag, so no interface method is dispatched from here.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Control message type -1 is answered through receiver by the handleRun
                    // helper.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), UrlLoaderInterceptorFactory_Internal.MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    UrlLoaderInterceptorFactory_Internal() {
    }

    /**
     * Wire struct for create. Its 16 bytes cover the data header plus the one field, which is
     * encoded at offset 8.
     */
    static final class UrlLoaderInterceptorFactoryCreateParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        /**
         * The single known header, version 0, is the one that readAndValidateDataHeader checks
         * incoming data against.
         */
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<UrlLoaderInterceptor> interceptor;

        private UrlLoaderInterceptorFactoryCreateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderInterceptorFactoryCreateParams() {
            this(0);
        }

        public static UrlLoaderInterceptorFactoryCreateParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null. Otherwise the version is taken from the validated header,
         * and the field is read when that version is at least 0, which covers version 0.
         */
        public static UrlLoaderInterceptorFactoryCreateParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLoaderInterceptorFactoryCreateParams result = new UrlLoaderInterceptorFactoryCreateParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Offset 8 matches encode. false marks the request as not nullable.
                result.interceptor = decoder0.readInterfaceRequest(8, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the field at the same offset and with the same non-nullable flag that decode
            // reads, so the two stay symmetric.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(this.interceptor, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            // Equality requires the exact same class, not a subclass, plus an equal interceptor
            // under BindingsHelper.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            UrlLoaderInterceptorFactoryCreateParams other = (UrlLoaderInterceptorFactoryCreateParams) object;
            if (!BindingsHelper.equals(this.interceptor, other.interceptor)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With a class hash h and a field hash f, the result is (h + 31) * 31 + f.
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.interceptor);
        }
    }
}
