/*
 * Connects the Gpu interface to message pipes, in both directions. MANAGER builds a Proxy for
 * callers and a Stub around an implementation. The Proxy puts the request handle into a
 * GpuCreateOffscreenGles2ContextParams, serializes it under a header with ordinal 0 and sends it
 * one-way, with no reply. The Stub does the reverse: it checks the header, decodes the payload and
 * calls the implementation. Interface control messages are passed, together with MANAGER, to
 * InterfaceControlMessagesHelper.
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

class Gpu_Internal {
    /**
     * Named factory for this interface, reporting name "mojo::Gpu" and version 0. Both
     * control-message branches of the Stub pass it to InterfaceControlMessagesHelper.
     */
    public static final Interface.NamedManager<Gpu, Gpu.Proxy> MANAGER =
            new Interface.NamedManager<Gpu, Gpu.Proxy>() {
                @Override
                public String getName() {
                    return "mojo::Gpu";
                }

                @Override
                public int getVersion() {
                    // Interface version 0 is the value this manager reports; the control-message
                    // helpers are given the manager and so can read it.
                    return 0;
                }

                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, Gpu impl) {
                    return new Stub(core, impl);
                }

                @Override
                public Gpu[] buildArray(int size) {
                    return new Gpu[size];
                }
            };
    /**
     * Ordinal that tags the request header. The Proxy writes it when sending and the Stub switches
     * on it, so both sides must use the same value.
     */
    private static final int CREATE_OFFSCREEN_GLES2_CONTEXT_ORDINAL = 0;
    /**
     * Wire form of the createOffscreenGles2Context arguments. The 16 bytes are an 8-byte struct
     * header plus one 8-byte slot for the interface request handle.
     */
    static final class GpuCreateOffscreenGles2ContextParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        /**
         * Default header for version 0: size 16 and version 0. VERSION_ARRAY lists it as the only
         * known version, so readAndValidateDataHeader checks incoming headers against it.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = new DataHeader(STRUCT_SIZE, 0);
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { DEFAULT_STRUCT_INFO };

        /**
         * Written and read at offset 8, right after the 8-byte struct header, as a non-nullable
         * handle.
         */
        public InterfaceRequest<CommandBuffer> gles2Client;

        /**
         * Keeps the version read from the incoming header; callers outside use the public
         * version-0 constructor.
         */
        private GpuCreateOffscreenGles2ContextParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public GpuCreateOffscreenGles2ContextParams() {
            this(0);
        }

        /**
         * Wraps the message in a Decoder that starts at the payload's struct header.
         */
        public static GpuCreateOffscreenGles2ContextParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static GpuCreateOffscreenGles2ContextParams decode(Decoder decoder) {
            // A null decoder yields a null struct rather than an error.
            if (decoder == null) {
                return null;
            }
            // Header validation errors come out as DeserializationException, which Stub.accept
            // catches and turns into a false return.
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            GpuCreateOffscreenGles2ContextParams result =
                    new GpuCreateOffscreenGles2ContextParams(mainDataHeader.elementsOrVersion);

            // Always true after a valid header: the field exists from version 0, and each read is
            // guarded by the lowest version that carries it.
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.gles2Client = decoder.readInterfaceRequest(8, false);
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the struct header and returns an encoder whose offsets are counted from the
            // start of this struct, so offset 8 here matches offset 8 in decode.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(this.gles2Client, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            // Exact class comparison: an instance of any other Struct type is never equal, even
            // with the same field values.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            GpuCreateOffscreenGles2ContextParams other =
                    (GpuCreateOffscreenGles2ContextParams) object;

            if (!BindingsHelper.equals(this.gles2Client, other.gles2Client)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixes in the class hash so that structs of other types with equal fields tend to
            // hash differently.
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.gles2Client);
            return result;
        }
    }

    /**
     * Caller side. Each call becomes one outgoing message, with no responder attached because the
     * method returns nothing.
     */
    static final class Proxy extends Interface.AbstractProxy implements Gpu.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void createOffscreenGles2Context(
                InterfaceRequest<CommandBuffer> gles2Client) {
            GpuCreateOffscreenGles2ContextParams _message =
                    new GpuCreateOffscreenGles2ContextParams();
            
            _message.gles2Client = gles2Client;
            // Sent with plain accept, not acceptWithResponder, matching the NO_FLAG check in
            // Stub.accept.
            getProxyHandler()
                    .getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(CREATE_OFFSCREEN_GLES2_CONTEXT_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<Gpu> {
        Stub(Core core, Gpu impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Accepts only messages with no flags. A message that expects a response is
                // refused here and must arrive through acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case org.chromium.mojo.bindings.InterfaceControlMessagesConstants
                            .RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        return InterfaceControlMessagesHelper
                                .handleRunOrClosePipe(
                                        MANAGER,
                                        messageWithHeader);
                    // Decodes the arguments and calls the implementation at once. True means the
                    // message was handled, not that the context was created.
                    case CREATE_OFFSCREEN_GLES2_CONTEXT_ORDINAL: {
                        GpuCreateOffscreenGles2ContextParams data =
                                GpuCreateOffscreenGles2ContextParams.deserialize(
                                        messageWithHeader.getPayload());
                        
                        getImpl().createOffscreenGles2Context(data.gles2Client);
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

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only messages flagged as expecting a response get past this check.
                // createOffscreenGles2Context never expects one, so it falls to the default case
                // here.
                if (!header.validateHeader(
                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // The control run message is the only case that needs a responder; the helper
                    // answers through it.
                    case org.chromium.mojo.bindings.InterfaceControlMessagesConstants
                            .RUN_MESSAGE_ID:
                        return InterfaceControlMessagesHelper
                                .handleRun(
                                         getCore(),
                                         MANAGER,
                                         messageWithHeader,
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
}
