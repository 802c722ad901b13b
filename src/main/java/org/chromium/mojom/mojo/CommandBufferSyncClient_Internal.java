/*
 * Carries the two one-way callbacks, didInitialize and didMakeProgress, across a message pipe.
 * Proxy packs each call's arguments into its params struct, serializes it under the matching
 * ordinal and sends it to the message receiver. Stub checks the header, picks a params struct by
 * the message type, decodes it and calls the implementation. MANAGER builds both ends and is
 * passed to the control-message helper. Each params struct holds its nested struct as a pointer
 * whose decoding is delegated to that struct's own decode.
 */
package org.chromium.mojom.mojo;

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

class CommandBufferSyncClient_Internal {

    /**
     * Reports version 0. Both ends and the control-message helper use it as the shared factory.
     */
    public static final Interface.Manager<CommandBufferSyncClient, CommandBufferSyncClient.Proxy> MANAGER = new Interface.Manager<CommandBufferSyncClient, CommandBufferSyncClient.Proxy>() {
        public int getVersion() {
            return 0;
        }

        public Proxy buildProxy(Core core, MessageReceiverWithResponder receiver) {
            return new Proxy(core, receiver);
        }

        public Stub buildStub(Core core, CommandBufferSyncClient impl) {
            return new Stub(core, impl);
        }

        public CommandBufferSyncClient[] buildArray(int size) {
            return new CommandBufferSyncClient[size];
        }
    };
    /**
     * The ordinals 0 and 1 are matched by Stub's switch. Renumbering one side alone sends each
     * call to the wrong handler.
     */
    private static final int DID_INITIALIZE_ORDINAL = 0;

    private static final int DID_MAKE_PROGRESS_ORDINAL = 1;

    static final class Proxy extends Interface.AbstractProxy implements CommandBufferSyncClient.Proxy {
        Proxy(Core core,
                MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Copies both arguments into the params struct and sends the message without the
         * expects-response flag. capabilities is encoded as a non-nullable pointer.
         */
        public void didInitialize(boolean success, GpuCapabilities capabilities) {
            CommandBufferSyncClientDidInitializeParams _message =
                    new CommandBufferSyncClientDidInitializeParams();
            _message.success = success;
            _message.capabilities = capabilities;
            
            // The boolean from accept is ignored, so the caller gets no sign of a refused message.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(DID_INITIALIZE_ORDINAL)));
        }

        /**
         * Wraps the state in its params struct and sends it as ordinal 1. The state is encoded as
         * a non-nullable pointer.
         */
        public void didMakeProgress(CommandBufferState state) {
            CommandBufferSyncClientDidMakeProgressParams _message =
                    new CommandBufferSyncClientDidMakeProgressParams();
            _message.state = state;
            
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(DID_MAKE_PROGRESS_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<CommandBufferSyncClient> {
        Stub(Core core, CommandBufferSyncClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // 0: message expects no response
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    
                    // interface control message: run or close pipe
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER,
                                messageWithHeader);
                    
                    case DID_INITIALIZE_ORDINAL:
                    {
                        // Decoding happens before the call, so the implementation only ever
                        // receives a fully read success flag and capabilities.
                        CommandBufferSyncClientDidInitializeParams data =
                                CommandBufferSyncClientDidInitializeParams.deserialize(messageWithHeader.getPayload());
                        
                        getImpl().didInitialize(data.success, data.capabilities);
                        return true;
                    }
                    case DID_MAKE_PROGRESS_ORDINAL:
                    {
                        // The nested CommandBufferState is decoded inside this call, so a
                        // malformed state makes it throw DeserializationException before
                        // didMakeProgress runs.
                        CommandBufferSyncClientDidMakeProgressParams data =
                                CommandBufferSyncClientDidMakeProgressParams.deserialize(messageWithHeader.getPayload());
                        
                        getImpl().didMakeProgress(data.state);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode errors are printed to standard error and reported as false instead of
                // being rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // 1: message expects a response
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    
                    // interface control message: run
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                MANAGER, messageWithHeader,
                                receiver);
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
     * The payload of didMakeProgress is a single pointer to a CommandBufferState.
     */
    static final class CommandBufferSyncClientDidMakeProgressParams extends Struct {

        /**
         * 8 bytes of header plus an 8-byte pointer at offset 8 gives 16.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public CommandBufferState state;

        private CommandBufferSyncClientDidMakeProgressParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CommandBufferSyncClientDidMakeProgressParams() {
            this(0);
        }

        public static CommandBufferSyncClientDidMakeProgressParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The pointer at offset 8 is read as non-nullable, and
         * the struct it points to is decoded by CommandBufferState.decode.
         */
        public static CommandBufferSyncClientDidMakeProgressParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferSyncClientDidMakeProgressParams result = new CommandBufferSyncClientDidMakeProgressParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.state = CommandBufferState.decode(decoder0.readPointer(8, false));
                
            }
            
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            // The state goes out as a non-nullable pointer at offset 8, the same slot decode
            // reads.
            encoder0.encode(state, 8, false);
            
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (getClass() != object.getClass()) {
                return false;
            } else {
                CommandBufferSyncClientDidMakeProgressParams other = (CommandBufferSyncClientDidMakeProgressParams) object;
                
                // Compares the nested states through BindingsHelper.equals rather than ==, so two
                // distinct state objects can still count as equal.
                if (!(BindingsHelper.equals(state, other.state))) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            // The state's hash goes through BindingsHelper, so it follows the nested struct's own
            // hashCode.
            result = 31 * result + BindingsHelper.hashCode(state);
            return result;
        }
    }

    /**
     * didInitialize's payload: a boolean packed at offset 8 and a pointer to GpuCapabilities at
     * offset 16.
     */
    static final class CommandBufferSyncClientDidInitializeParams extends Struct {

        /**
         * Header 8, then the boolean in the 8-byte slot at offset 8, then the 8-byte pointer at
         * offset 16: 8 + 8 + 8 = 24.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;
        public GpuCapabilities capabilities;

        private CommandBufferSyncClientDidInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CommandBufferSyncClientDidInitializeParams() {
            this(0);
        }

        public static CommandBufferSyncClientDidInitializeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. success comes from bit 0 of the byte at offset 8.
         * capabilities is a non-nullable pointer at offset 16 and is decoded by
         * GpuCapabilities.decode.
         */
        public static CommandBufferSyncClientDidInitializeParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferSyncClientDidInitializeParams result = new CommandBufferSyncClientDidInitializeParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.success = decoder0.readBoolean(8, 0);
                
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.capabilities = GpuCapabilities.decode(decoder0.readPointer(16, false));
                
            }
            
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Bit 0 of byte 8 must match what decode reads. Any other booleans added later would
            // take further bits of this byte.
            encoder0.encode(success, 8, 0);
            
            // The pointer goes in at offset 16, after the slot that holds the boolean.
            encoder0.encode(capabilities, 16, false);
            
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (getClass() != object.getClass()) {
                return false;
            } else {
                CommandBufferSyncClientDidInitializeParams other = (CommandBufferSyncClientDidInitializeParams) object;
                
                if (success != other.success) {
                    return false;
                }
                
                if (!(BindingsHelper.equals(capabilities, other.capabilities))) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.hashCode(success);
            
            result = 31 * result + BindingsHelper.hashCode(capabilities);
            return result;
        }
    }
}
