/*
 * Carries the one-way didLoseContext notification across a message pipe. On the sending side,
 * Proxy puts the int reason into a params struct, serializes it under a header with ordinal 0, and
 * passes it to the message receiver. On the receiving side, Stub checks the header flags, decodes
 * the same struct and calls the implementation. MANAGER connects the two: it builds proxies, stubs
 * and arrays, and it is also passed to the control-message helper. Both directions rely on one
 * wire layout, the int at byte offset 8 of a 16-byte block.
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

class CommandBufferLostContextObserver_Internal {
    /**
     * Message type number written by Proxy and matched by Stub's switch, so both ends must agree
     * on the value 0.
     */
    private static final int DID_LOSE_CONTEXT_ORDINAL = 0;

    /**
     * Reports version 0 and is the factory shared by both ends; Stub also hands it to
     * InterfaceControlMessagesHelper when answering control messages.
     */
    public static final Interface.Manager<CommandBufferLostContextObserver, CommandBufferLostContextObserver.Proxy> MANAGER = new Interface.Manager<CommandBufferLostContextObserver, CommandBufferLostContextObserver.Proxy>() {
        public int getVersion() {
            return 0;
        }

        public Proxy buildProxy(Core core, MessageReceiverWithResponder receiver) {
            return new Proxy(core, receiver);
        }

        public Stub buildStub(Core core, CommandBufferLostContextObserver impl) {
            return new Stub(core, impl);
        }

        public CommandBufferLostContextObserver[] buildArray(int size) {
            return new CommandBufferLostContextObserver[size];
        }
    };

    static final class Proxy extends Interface.AbstractProxy implements CommandBufferLostContextObserver.Proxy {
        Proxy(Core core,
                MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Sends the call as a message without the expects-response flag, so nothing comes back to
         * the caller.
         */
        public void didLoseContext(int contextLostReason) {
            CommandBufferLostContextObserverDidLoseContextParams _message =
                    new CommandBufferLostContextObserverDidLoseContextParams();
            _message.contextLostReason = contextLostReason;
            
            // The boolean that accept returns is ignored here, so a rejected send is not reported
            // to the caller.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(DID_LOSE_CONTEXT_ORDINAL)));
        }

    }


    static final class Stub extends Interface.Stub<CommandBufferLostContextObserver> {
        Stub(Core core, CommandBufferLostContextObserver impl) {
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
                    
                    case DID_LOSE_CONTEXT_ORDINAL:
                    {
                        CommandBufferLostContextObserverDidLoseContextParams data =
                                CommandBufferLostContextObserverDidLoseContextParams.deserialize(messageWithHeader.getPayload());
                        
                        // The implementation is called only after deserialize has succeeded, so it
                        // never sees a partly read struct.
                        getImpl().didLoseContext(data.contextLostReason);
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
     * Wire form of didLoseContext's arguments. Proxy fills it in and Stub reads it back.
     */
    static final class CommandBufferLostContextObserverDidLoseContextParams extends Struct {

        /**
         * 8 bytes of header plus the 4-byte int is 12, which is rounded up to the 8-byte multiple
         * 16.
         */
        private static final int STRUCT_SIZE = 16;
        /**
         * Version 0 is the only known layout. readAndValidateDataHeader checks the incoming header
         * against this list.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int contextLostReason;

        private CommandBufferLostContextObserverDidLoseContextParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CommandBufferLostContextObserverDidLoseContextParams() {
            this(0);
        }

        public static CommandBufferLostContextObserverDidLoseContextParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null rather than an exception. Otherwise the struct is built with
         * the version from the header, and the int is read from offset 8, the same offset encode
         * writes to.
         */
        public static CommandBufferLostContextObserverDidLoseContextParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferLostContextObserverDidLoseContextParams result = new CommandBufferLostContextObserverDidLoseContextParams(mainDataHeader.elementsOrVersion);
            // readAndValidateDataHeader accepts only headers listed in VERSION_ARRAY, and that
            // list holds version 0 alone, so this check always passes.
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.contextLostReason = decoder0.readInt(8);
                
            }
            
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes through an encoder set up from DEFAULT_STRUCT_INFO. The offset 8 used here
            // must match the offset that decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(contextLostReason, 8);
            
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
                CommandBufferLostContextObserverDidLoseContextParams other = (CommandBufferLostContextObserverDidLoseContextParams) object;
                
                if (contextLostReason != other.contextLostReason) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.hashCode(contextLostReason);
            return result;
        }
    }
}
