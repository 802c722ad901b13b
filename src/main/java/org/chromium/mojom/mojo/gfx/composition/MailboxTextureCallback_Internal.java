/*
 * Sends and receives the one-way onMailboxTextureReleased notification.
 * Proxy.onMailboxTextureReleased serializes an empty params struct under a header holding only
 * ordinal 0 and sends it with accept, so no reply is awaited. Stub.accept requires a header with
 * no flags, decodes the empty payload to validate it, and then calls the implementation.
 * acceptWithResponder routes only type -1. MANAGER builds the Proxy and the Stub and is the object
 * that MailboxTextureCallback.MANAGER refers to.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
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

class MailboxTextureCallback_Internal {

    /**
     * Empty parameter struct that holds only the 8-byte header, hence STRUCT_SIZE 8.
     */
    static final class MailboxTextureCallbackOnMailboxTextureReleasedParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private MailboxTextureCallbackOnMailboxTextureReleasedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MailboxTextureCallbackOnMailboxTextureReleasedParams() {
            this(0);
        }

        public static MailboxTextureCallbackOnMailboxTextureReleasedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static MailboxTextureCallbackOnMailboxTextureReleasedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            MailboxTextureCallbackOnMailboxTextureReleasedParams result;
            // The header check is the only validation, since there are no fields to read.
            DataHeader mainDataHeader =
                    decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new MailboxTextureCallbackOnMailboxTextureReleasedParams(mainDataHeader.elementsOrVersion);
            return result;
        }


        @Override
        protected final void encode(Encoder encoder) {
            // Only positions the encoder at the struct data; with no fields, nothing else is
            // written.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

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

            // Any two instances of this class are equal, since the struct has no fields to
            // compare.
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
     * Type of the one interface message.
     */
    private static final int ON_MAILBOX_TEXTURE_RELEASED_ORDINAL = 0;

  static final class Proxy extends Interface.AbstractProxy implements MailboxTextureCallback.Proxy {


      Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void onMailboxTextureReleased() {
            MailboxTextureCallbackOnMailboxTextureReleasedParams _message = new MailboxTextureCallbackOnMailboxTextureReleasedParams();
            // Sent with accept and a flagless header, so no response is expected or handled.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    ON_MAILBOX_TEXTURE_RELEASED_ORDINAL)));
        }

    }

    static final class Stub
            extends Interface.Stub<MailboxTextureCallback> {


        Stub(Core core, MailboxTextureCallback impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case ON_MAILBOX_TEXTURE_RELEASED_ORDINAL: {

                        // The decoded value is discarded, because decoding only confirms the
                        // payload is a valid empty struct; a failure throws into the catch below
                        // before the implementation runs.
                        MailboxTextureCallbackOnMailboxTextureReleasedParams.deserialize(messageWithHeader.getPayload());

                        getImpl().onMailboxTextureReleased();
                        return true;
                    }
                    // Type -2 goes to InterfaceControlMessagesHelper.handleRunOrClosePipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MailboxTextureCallback_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(
                Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // No method of this interface expects a reply, so only type -1 is routed; an
                // onMailboxTextureReleased message sent with the expects-response flag returns
                // false.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MailboxTextureCallback_Internal.MANAGER, messageWithHeader, receiver);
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
     * Factory for this interface: buildProxy wraps a receiver in a Proxy, buildStub wraps an
     * implementation in a Stub, and getVersion reports 0.
     */
    public static final Interface.Manager<MailboxTextureCallback, MailboxTextureCallback.Proxy> MANAGER =
            new Interface.Manager<MailboxTextureCallback, MailboxTextureCallback.Proxy>() {

        @Override
        public int getVersion() {
            return 0;
        }

      @Override
      public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
        return new Proxy(core, messageReceiver);
      }

      @Override
      public Stub buildStub(Core core, MailboxTextureCallback impl) {
        return new Stub(core, impl);
      }

      @Override
      public MailboxTextureCallback[] buildArray(int size) {
        return new MailboxTextureCallback[size];
      }
    };
}
