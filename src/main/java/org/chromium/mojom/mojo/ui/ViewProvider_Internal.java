/*
 * Carries the one-way ViewProvider createView call across a message pipe. Proxy.createView packs
 * its two interface requests into a ViewProviderCreateViewParams struct and sends it with no
 * response flag and no callback. On the other side, Stub.accept checks the header, decodes the
 * struct and passes both requests to the implementation. acceptWithResponder serves only the
 * interface control run message, since createView expects no reply. MANAGER builds the proxy and
 * stub and also reports the interface name.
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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ViewProvider_Internal  {


    /**
     * Message type for createView; the proxy's header and the stub's switch must agree on it.
     */
    private static final int CREATE_VIEW_ORDINAL = 0;

    public static final Interface.NamedManager<ViewProvider, ViewProvider.Proxy> MANAGER = new Interface.NamedManager<ViewProvider, ViewProvider.Proxy>() {

        public String getName() {
            return "mojo::ui::ViewProvider";
        }

        public int getVersion() {
            return 0;
        }


        public ViewProvider.Proxy buildProxy(org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub buildStub(
                org.chromium.mojo.system.Core core, ViewProvider impl) {
            return new Stub(core, impl);
        }

        public ViewProvider[] buildArray(int size) {
            return new ViewProvider[size];
        }
    };

    /**
     * Request payload for createView: after the 8-byte header come two 4-byte handle slots at
     * offsets 8 and 12, which fill the 16-byte size exactly.
     */
    static final class ViewProviderCreateViewParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<ViewOwner> viewOwner;
        public InterfaceRequest<org.chromium.mojom.mojo.ServiceProvider> services;

        private ViewProviderCreateViewParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewProviderCreateViewParams() {
            this(0);
        }

        public static ViewProviderCreateViewParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * viewOwner is read as non-nullable and services as nullable, so a message without the
         * owner request fails to decode while a missing services request is accepted.
         */
        public static ViewProviderCreateViewParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewProviderCreateViewParams result = new ViewProviderCreateViewParams(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.viewOwner = decoder0.readInterfaceRequest(8, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.services = decoder0.readInterfaceRequest(12, true);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            // Offsets 8 and 12 and the nullable flags mirror decode; change both sides together.
            encoder0.encode(viewOwner, 8, false);
            
            encoder0.encode(services, 12, true);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            ViewProviderCreateViewParams other = (ViewProviderCreateViewParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewOwner, other.viewOwner)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.services, other.services)) {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {
            // Mixes the class hash, then viewOwner, then services with factor 31, the same fields
            // that equals compares.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(viewOwner);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(services);
            return result;
        }
    }

    /**
     * Dispatches incoming ViewProvider messages to an implementation.
     */
    static final class Stub extends Interface.Stub<ViewProvider> {

        Stub(Core core, ViewProvider impl) {
            super(core, impl);
        }


        /**
         * createView arrives here because it carries no flags; the run-or-close-pipe control
         * message is also served, and any other type is refused.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case org.chromium.mojo.bindings.InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    case CREATE_VIEW_ORDINAL: {

                        // A decode failure, such as a missing owner request, throws before the
                        // implementation is called and ends in the catch below.
                        ViewProviderCreateViewParams data =
                                ViewProviderCreateViewParams.deserialize(messageWithHeader.getPayload());
                        // Returns true once the implementation has been called; no result goes
                        // back through the pipe.
                        getImpl().createView(data.viewOwner, data.services);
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
         * Only the interface control run message is valid here; a createView that asks for a
         * response falls to default and is refused.
         */
        public boolean acceptWithResponder(Message message, final MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case org.chromium.mojo.bindings.InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, responder);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements ViewProvider.Proxy  {


        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * The header holds only the ordinal, so the message goes through accept rather than
         * acceptWithResponder, with no request id or callback.
         */
        public void createView(InterfaceRequest<ViewOwner> viewOwner, InterfaceRequest<org.chromium.mojom.mojo.ServiceProvider> services) {

            ViewProviderCreateViewParams _message = new ViewProviderCreateViewParams();
            _message.viewOwner = viewOwner;
            _message.services = services;

            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(),
                    new MessageHeader(
                            CREATE_VIEW_ORDINAL)));
        }

    }

}
