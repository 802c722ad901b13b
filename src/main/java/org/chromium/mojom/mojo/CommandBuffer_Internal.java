/*
 * Routes CommandBuffer calls over a Mojo message pipe in both directions. On the calling side,
 * Proxy copies each method's arguments into a params struct, serializes it behind a MessageHeader
 * whose type is that method's ordinal, and hands it to a message receiver. On the serving side,
 * Stub reads the header type, decodes the matching params struct and calls the same method on the
 * implementation. The ordinal constants are the contract both sides share. Echo is the only call
 * with a reply: the proxy flags it as expecting a response and registers a forwarding receiver,
 * and the stub hands the implementation a responder that sends back an empty response tagged with
 * the request id.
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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.SharedBufferHandle;

class CommandBuffer_Internal {

    /**
     * Ordinals are the message type numbers on the wire: Proxy writes them into each MessageHeader
     * and Stub switches on them, so renumbering one breaks every peer that still uses the old
     * number. They must stay distinct from each other and from -1 and -2, which Stub treats as
     * interface control messages.
     */
    private static final int DESTROY_TRANSFER_BUFFER_ORDINAL = 5;
    private static final int ECHO_ORDINAL = 8;
    private static final int FLUSH_ORDINAL = 2;
    private static final int INITIALIZE_ORDINAL = 0;
    private static final int INSERT_SYNC_POINT_ORDINAL = 6;
    private static final int MAKE_PROGRESS_ORDINAL = 3;
    private static final int REGISTER_TRANSFER_BUFFER_ORDINAL = 4;
    private static final int RETIRE_SYNC_POINT_ORDINAL = 7;
    private static final int SET_GET_BUFFER_ORDINAL = 1;
    /**
     * Factory the bindings use to build stubs, proxies and arrays for CommandBuffer; Stub also
     * passes it to InterfaceControlMessagesHelper so control messages are answered in terms of
     * this interface.
     */
    public static final Interface.Manager<CommandBuffer, CommandBuffer.Proxy> MANAGER = new Interface.Manager<CommandBuffer, CommandBuffer.Proxy>() {
        /**
         * @see org.chromium.mojo.bindings.Interface.Manager#getVersion()
         */
        @Override
        public int getVersion() {
            // Reports interface version 0; each params struct below likewise declares only version
            // 0 in its VERSION_ARRAY.
            return 0;
        }

        /**
         * @see org.chromium.mojo.bindings.Interface.Manager#buildStub(org.chromium.mojo.system.Core, org.chromium.mojo.bindings.Interface)
         */
        @Override
        public Stub buildStub(Core core, CommandBuffer impl) {
            // The stub owns no state beyond core and impl; every incoming message is dispatched
            // straight to impl.
            return new Stub(core, impl);
        }

        /**
         * @see Interface.Manager#buildProxy(Core, MessageReceiverWithResponder)
         */
        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            // Calls made on the returned proxy are serialized and pushed into messageReceiver.
            return new Proxy(core, messageReceiver);
        }

        /**
         * @see Interface.Manager#buildArray(int)
         */
        @Override
        public CommandBuffer[] buildArray(int size) {
            // Entries of the new array start out null until the caller fills them.
            return new CommandBuffer[size];
        }
    };

    /**
     * Each method builds a fresh params struct, copies its arguments in, and sends it through the
     * proxy handler's message receiver. Eight of the nine methods are one-way; only echo passes a
     * responder, and no method returns a value to its caller.
     */
    static final class Proxy extends Interface.AbstractProxy implements CommandBuffer.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void initialize(CommandBufferSyncClient syncClient, CommandBufferSyncPointClient syncPointClient, CommandBufferLostContextObserver lostObserver, SharedBufferHandle sharedState) {
            // All four fields are encoded as non-nullable, at offsets 8, 16, 24 and 32 of the
            // struct.
            CommandBufferInitializeParams _message = new CommandBufferInitializeParams();
            _message.syncClient = syncClient;
            _message.syncPointClient = syncPointClient;
            _message.lostObserver = lostObserver;
            _message.sharedState = sharedState;
            // The header carries only the ordinal and no flags, which is exactly what Stub.accept
            // demands of one-way messages.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(INITIALIZE_ORDINAL)));
        }


        @Override
        public void setGetBuffer(int buffer) {
            // The single int is written at offset 8 of a 16-byte struct.
            CommandBufferSetGetBufferParams _message = new CommandBufferSetGetBufferParams();
            _message.buffer = buffer;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(SET_GET_BUFFER_ORDINAL)));
        }


        @Override
        public void flush(int putOffset) {
            // The offset travels as a plain int; no range check is done on either side of the
            // pipe.
            CommandBufferFlushParams _message = new CommandBufferFlushParams();
            _message.putOffset = putOffset;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(FLUSH_ORDINAL)));
        }


        @Override
        public void makeProgress(int lastGetOffset) {
            // Same one-int layout as flush, but sent under MAKE_PROGRESS_ORDINAL so the stub calls
            // makeProgress instead.
            CommandBufferMakeProgressParams _message = new CommandBufferMakeProgressParams();
            _message.lastGetOffset = lastGetOffset;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MAKE_PROGRESS_ORDINAL)));
        }


        @Override
        public void registerTransferBuffer(int id, SharedBufferHandle transferBuffer, int size) {
            // The id, handle and size are packed at offsets 8, 12 and 16, so the handle sits
            // between the two ints on the wire.
            CommandBufferRegisterTransferBufferParams _message = new CommandBufferRegisterTransferBufferParams();
            _message.id = id;
            _message.transferBuffer = transferBuffer;
            _message.size = size;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(REGISTER_TRANSFER_BUFFER_ORDINAL)));
        }


        @Override
        public void destroyTransferBuffer(int id) {
            // Only the id crosses the pipe; no handle is sent with this message.
            CommandBufferDestroyTransferBufferParams _message = new CommandBufferDestroyTransferBufferParams();
            _message.id = id;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(DESTROY_TRANSFER_BUFFER_ORDINAL)));
        }


        @Override
        public void insertSyncPoint(boolean retire) {
            // The boolean is packed into bit 0 of byte 8 of the struct.
            CommandBufferInsertSyncPointParams _message = new CommandBufferInsertSyncPointParams();
            _message.retire = retire;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(INSERT_SYNC_POINT_ORDINAL)));
        }


        @Override
        public void retireSyncPoint(int syncPoint) {
            // One-way like the others; the sync point value arrives at the stub unchanged in field
            // syncPoint.
            CommandBufferRetireSyncPointParams _message = new CommandBufferRetireSyncPointParams();
            _message.syncPoint = syncPoint;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(RETIRE_SYNC_POINT_ORDINAL)));
        }


        @Override
        public void echo(CommandBuffer.EchoResponse callback) {
            // Echo has no arguments, so the request payload is only the struct header.
            CommandBufferEchoParams _message = new CommandBufferEchoParams();
            // The header must carry MESSAGE_EXPECTS_RESPONSE_FLAG, because
            // Stub.acceptWithResponder rejects any other flags; the wrapped callback receives the
            // reply message once it comes back.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(
                            ECHO_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0L)),
                    new CommandBufferEchoResponseParamsForwardToCallback(callback));
        }

    }


    /**
     * Has two entry points: accept for one-way messages and acceptWithResponder for echo and run
     * control messages. Both report failure by returning false, whether the header flags are
     * wrong, the ordinal is unknown or the payload fails to decode, and neither lets
     * DeserializationException escape.
     */
    static final class Stub extends Interface.Stub<CommandBuffer> {

        Stub(Core core, CommandBuffer impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only headers whose flags are exactly NO_FLAG pass, so a message that expects a
                // response never reaches a one-way handler.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Each case decodes its params struct before touching the implementation, so a
                    // malformed payload throws inside decode and the implementation method is
                    // never called.
                    case INITIALIZE_ORDINAL: {
                        CommandBufferInitializeParams data =
                                CommandBufferInitializeParams.deserialize(messageWithHeader.getPayload());
                        // Fields are passed in the same order as the interface method's
                        // parameters; the struct's field names give the mapping.
                        getImpl().initialize(data.syncClient,
                                data.syncPointClient,
                                data.lostObserver,
                                data.sharedState);
                        return true;
                    }


                    case SET_GET_BUFFER_ORDINAL: {
                        CommandBufferSetGetBufferParams data =
                                CommandBufferSetGetBufferParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setGetBuffer(data.buffer);
                        return true;
                    }


                    case FLUSH_ORDINAL: {
                        CommandBufferFlushParams data =
                                CommandBufferFlushParams.deserialize(messageWithHeader.getPayload());
                        getImpl().flush(data.putOffset);
                        return true;
                    }


                    case MAKE_PROGRESS_ORDINAL: {
                        CommandBufferMakeProgressParams data =
                                CommandBufferMakeProgressParams.deserialize(messageWithHeader.getPayload());
                        getImpl().makeProgress(data.lastGetOffset);
                        return true;
                    }


                    case REGISTER_TRANSFER_BUFFER_ORDINAL: {
                        CommandBufferRegisterTransferBufferParams data =
                                CommandBufferRegisterTransferBufferParams.deserialize(messageWithHeader.getPayload());
                        // Argument order matters: id, then the handle, then size, matching
                        // registerTransferBuffer's signature.
                        getImpl().registerTransferBuffer(data.id, data.transferBuffer, data.size);
                        return true;
                    }


                    case DESTROY_TRANSFER_BUFFER_ORDINAL: {
                        CommandBufferDestroyTransferBufferParams data =
                                CommandBufferDestroyTransferBufferParams.deserialize(messageWithHeader.getPayload());
                        getImpl().destroyTransferBuffer(data.id);
                        return true;
                    }


                    case INSERT_SYNC_POINT_ORDINAL: {
                        CommandBufferInsertSyncPointParams data =
                                CommandBufferInsertSyncPointParams.deserialize(messageWithHeader.getPayload());
                        getImpl().insertSyncPoint(data.retire);
                        return true;
                    }


                    case RETIRE_SYNC_POINT_ORDINAL: {
                        CommandBufferRetireSyncPointParams data =
                                CommandBufferRetireSyncPointParams.deserialize(messageWithHeader.getPayload());
                        getImpl().retireSyncPoint(data.syncPoint);
                        return true;
                    }


                    // Interface control message: run or close pipe.
                    case -2: {
                        // Control messages are given to the helper together with MANAGER, and the
                        // helper's result becomes this message's acceptance result.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                CommandBuffer_Internal.MANAGER, messageWithHeader);
                    }

                    // Unknown ordinals land here, including ECHO_ORDINAL, which has no case in
                    // this switch, so an echo sent without the expects-response flag is refused.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // The exception is printed to standard error and converted to false so the caller
                // sees a rejected message rather than an exception.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The mirror of accept: here only headers flagged as expecting a response pass.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case ECHO_ORDINAL: {
                        // The decoded struct is discarded because echo params hold no fields;
                        // decoding still runs so a bad header or size is rejected before the
                        // implementation runs.
                        CommandBufferEchoParams.deserialize(messageWithHeader.getPayload());
                        // The responder keeps core, the reply receiver and the incoming request
                        // id; when the implementation calls it, the response goes back tagged with
                        // that id.
                        getImpl().echo(new CommandBufferEchoResponseParamsProxyToResponder(getCore(),
                                receiver, header.getRequestId()));
                        return true;
                    }


                    // Interface control message: run.
                    case -1: {
                        // Run control messages need the reply receiver, so they are handled here
                        // rather than in accept.
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                CommandBuffer_Internal.MANAGER, messageWithHeader, receiver);
                    }

                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                // Decode failures give false here too, so the reply receiver is never used for a
                // malformed request.
                return false;
            }
        }

    }

    /**
     * Wire layout: an 8-byte data header, then three interface fields at offsets 8, 16 and 24, 8
     * bytes apart, then a shared buffer handle at 32. That handle needs 4 bytes, so 32 + 4 = 36,
     * padded to the 8-byte multiple 40, which is STRUCT_SIZE.
     */
    static final class CommandBufferInitializeParams extends Struct {

        private static final int STRUCT_SIZE = 40;
        /**
         * The only entry declares version 0 at STRUCT_SIZE bytes, and readAndValidateDataHeader
         * checks each incoming header against this table.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        /**
         * This is the header that encode writes in front of the fields.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public CommandBufferSyncClient syncClient;
        public CommandBufferSyncPointClient syncPointClient;
        public CommandBufferLostContextObserver lostObserver;
        public SharedBufferHandle sharedState;

        /**
         * Version comes from the decoded header, or is 0 for a locally built struct. The defaults
         * set here stay in place for any field that decode skips; sharedState starts as
         * InvalidHandle.INSTANCE rather than null.
         */
        private CommandBufferInitializeParams(int version) {
            super(STRUCT_SIZE, version);
            syncClient = null;
            syncPointClient = null;
            lostObserver = null;
            sharedState = InvalidHandle.INSTANCE;
        }

        /**
         * Builds a version-0 struct for the proxy to fill and send.
         */
        public CommandBufferInitializeParams() {
            this(0);
        }

        /**
         * Wraps the message in a Decoder and lets decode read from the start of the payload.
         */
        public static CommandBufferInitializeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder gives null rather than an exception. Otherwise the header is validated
         * first, and a header that fails validation ends decoding before any field is read.
         */
        public static CommandBufferInitializeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferInitializeParams result =
                    new CommandBufferInitializeParams(header.elementsOrVersion);

            // Every field is guarded by elementsOrVersion >= 0, and all four belong to version 0,
            // so any header that passes this test has all of them read.
            if (header.elementsOrVersion >= 0) {
                // The offset and the non-nullable flag must match encode exactly, or the two sides
                // would read different bytes.
                result.syncClient =
                        decoder.readServiceInterface(8, false, CommandBufferSyncClient.MANAGER);
            }


            if (header.elementsOrVersion >= 0) {
                result.syncPointClient =
                        decoder.readServiceInterface(16, false, CommandBufferSyncPointClient.MANAGER);
            }


            if (header.elementsOrVersion >= 0) {
                result.lostObserver =
                        decoder.readServiceInterface(24, false, CommandBufferLostContextObserver.MANAGER);
            }


            if (header.elementsOrVersion >= 0) {
                // The handle is read from offset 32, after the three 8-byte interface slots.
                result.sharedState = decoder.readSharedBufferHandle(32, false);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // getEncoderAtDataOffset writes the header and returns the encoder the fields are
            // written through; each field offset below must mirror decode.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(syncClient, 8, false, CommandBufferSyncClient.MANAGER);
            encoder0.encode(syncPointClient, 16, false, CommandBufferSyncPointClient.MANAGER);
            encoder0.encode(lostObserver, 24, false, CommandBufferLostContextObserver.MANAGER);
            encoder0.encode(sharedState, 32, false);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferInitializeParams other = (CommandBufferInitializeParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.syncClient, other.syncClient)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.syncPointClient, other.syncPointClient)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.lostObserver, other.lostObserver)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.sharedState, other.sharedState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(syncClient);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(syncPointClient);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(lostObserver);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(sharedState);
            return result;
        }
    }

    /**
     * Layout: 8-byte header plus one 4-byte int at offset 8, giving 12 bytes, padded to 16 =
     * STRUCT_SIZE.
     */
    static final class CommandBufferSetGetBufferParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int buffer;

        private CommandBufferSetGetBufferParams(int version) {
            super(STRUCT_SIZE, version);
            // 0 is the value left in place when decode does not read the field.
            buffer = 0;
        }

        public CommandBufferSetGetBufferParams() {
            this(0);
        }

        public static CommandBufferSetGetBufferParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferSetGetBufferParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // A header whose size or version is not in VERSION_ARRAY is refused here, before any
            // field is read.
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferSetGetBufferParams result =
                    new CommandBufferSetGetBufferParams(header.elementsOrVersion);

            if (header.elementsOrVersion >= 0) {
                // Reads the int from offset 8, where encode puts it.
                result.buffer = decoder.readInt(8);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 is the first byte after the data header.
            encoder0.encode(buffer, 8);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferSetGetBufferParams other = (CommandBufferSetGetBufferParams) object;
            // Only the int field decides equality.
            if (this.buffer != other.buffer) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(buffer);
            return result;
        }
    }

    /**
     * Same 16-byte, one-int layout as the set-get-buffer struct; only the field name and the
     * ordinal it travels under differ.
     */
    static final class CommandBufferFlushParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int putOffset;

        private CommandBufferFlushParams(int version) {
            super(STRUCT_SIZE, version);
            putOffset = 0;
        }

        public CommandBufferFlushParams() {
            this(0);
        }

        public static CommandBufferFlushParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferFlushParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferFlushParams result =
                    new CommandBufferFlushParams(header.elementsOrVersion);

            if (header.elementsOrVersion >= 0) {
                // putOffset is read from offset 8, the first byte after the header.
                result.putOffset = decoder.readInt(8);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(putOffset, 8);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferFlushParams other = (CommandBufferFlushParams) object;
            if (this.putOffset != other.putOffset) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(putOffset);
            return result;
        }
    }

    /**
     * Another one-int struct: the header plus lastGetOffset at offset 8, padded to 16 bytes.
     */
    static final class CommandBufferMakeProgressParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int lastGetOffset;

        private CommandBufferMakeProgressParams(int version) {
            super(STRUCT_SIZE, version);
            lastGetOffset = 0;
        }

        public CommandBufferMakeProgressParams() {
            this(0);
        }

        public static CommandBufferMakeProgressParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferMakeProgressParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferMakeProgressParams result =
                    new CommandBufferMakeProgressParams(header.elementsOrVersion);

            if (header.elementsOrVersion >= 0) {
                // Offset must mirror encode; both sides use 8.
                result.lastGetOffset = decoder.readInt(8);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(lastGetOffset, 8);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferMakeProgressParams other = (CommandBufferMakeProgressParams) object;
            if (this.lastGetOffset != other.lastGetOffset) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(lastGetOffset);
            return result;
        }
    }

    /**
     * Worked layout: 8-byte header, id at 8 (4 bytes), the transfer buffer handle at 12 (4 bytes),
     * size at 16 (4 bytes), ending at 20 and padded to 24 = STRUCT_SIZE.
     */
    static final class CommandBufferRegisterTransferBufferParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int id;
        public SharedBufferHandle transferBuffer;
        public int size;

        private CommandBufferRegisterTransferBufferParams(int version) {
            super(STRUCT_SIZE, version);
            id = 0;
            // The handle field starts as InvalidHandle.INSTANCE rather than null, like sharedState
            // in the initialize struct.
            transferBuffer = InvalidHandle.INSTANCE;
            size = 0;
        }

        public CommandBufferRegisterTransferBufferParams() {
            this(0);
        }

        public static CommandBufferRegisterTransferBufferParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferRegisterTransferBufferParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferRegisterTransferBufferParams result =
                    new CommandBufferRegisterTransferBufferParams(header.elementsOrVersion);

            if (header.elementsOrVersion >= 0) {
                result.id = decoder.readInt(8);
            }


            if (header.elementsOrVersion >= 0) {
                // The handle is non-nullable and sits at offset 12, packed right after the id.
                result.transferBuffer = decoder.readSharedBufferHandle(12, false);
            }


            if (header.elementsOrVersion >= 0) {
                result.size = decoder.readInt(16);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(id, 8);
            // Handle encoding must use the same offset and non-nullable flag as decode.
            encoder0.encode(transferBuffer, 12, false);
            encoder0.encode(size, 16);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferRegisterTransferBufferParams other = (CommandBufferRegisterTransferBufferParams) object;
            // Ints are compared directly and the handle through BindingsHelper.equals; all three
            // must match.
            if (this.id != other.id) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.transferBuffer, other.transferBuffer)) {
                return false;
            }
            if (this.size != other.size) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hash covers id, the handle and size in that order, the same fields that equals
            // checks.
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(id);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(transferBuffer);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(size);
            return result;
        }
    }

    /**
     * One-int struct: the header plus id at offset 8, padded to 16 bytes.
     */
    static final class CommandBufferDestroyTransferBufferParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int id;

        private CommandBufferDestroyTransferBufferParams(int version) {
            super(STRUCT_SIZE, version);
            id = 0;
        }

        public CommandBufferDestroyTransferBufferParams() {
            this(0);
        }

        public static CommandBufferDestroyTransferBufferParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferDestroyTransferBufferParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferDestroyTransferBufferParams result =
                    new CommandBufferDestroyTransferBufferParams(header.elementsOrVersion);

            if (header.elementsOrVersion >= 0) {
                // The id comes from offset 8; it is not checked against any earlier registration
                // here.
                result.id = decoder.readInt(8);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(id, 8);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferDestroyTransferBufferParams other = (CommandBufferDestroyTransferBufferParams) object;
            if (this.id != other.id) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(id);
            return result;
        }
    }

    /**
     * Layout: header plus a boolean stored as bit 0 of byte 8; the struct still takes a full 16
     * bytes.
     */
    static final class CommandBufferInsertSyncPointParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean retire;

        private CommandBufferInsertSyncPointParams(int version) {
            super(STRUCT_SIZE, version);
            retire = false;
        }

        public CommandBufferInsertSyncPointParams() {
            this(0);
        }

        public static CommandBufferInsertSyncPointParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferInsertSyncPointParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferInsertSyncPointParams result =
                    new CommandBufferInsertSyncPointParams(header.elementsOrVersion);

            if (header.elementsOrVersion >= 0) {
                // Reads bit 0 of byte 8; encode writes the same byte and bit, so the two must
                // change together.
                result.retire = decoder.readBoolean(8, 0);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The third argument is the bit index inside byte 8.
            encoder0.encode(retire, 8, 0);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferInsertSyncPointParams other = (CommandBufferInsertSyncPointParams) object;
            if (this.retire != other.retire) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(retire);
            return result;
        }
    }

    /**
     * One-int struct again: syncPoint at offset 8 in a 16-byte struct.
     */
    static final class CommandBufferRetireSyncPointParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int syncPoint;

        private CommandBufferRetireSyncPointParams(int version) {
            super(STRUCT_SIZE, version);
            syncPoint = 0;
        }

        public CommandBufferRetireSyncPointParams() {
            this(0);
        }

        public static CommandBufferRetireSyncPointParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferRetireSyncPointParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader header = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferRetireSyncPointParams result =
                    new CommandBufferRetireSyncPointParams(header.elementsOrVersion);

            if (header.elementsOrVersion >= 0) {
                // syncPoint is read from offset 8, mirroring encode.
                result.syncPoint = decoder.readInt(8);
            }


            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(syncPoint, 8);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            CommandBufferRetireSyncPointParams other = (CommandBufferRetireSyncPointParams) object;
            if (this.syncPoint != other.syncPoint) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(syncPoint);
            return result;
        }
    }

    /**
     * Has no fields: the 8 bytes of STRUCT_SIZE are the data header alone.
     */
    static final class CommandBufferEchoParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private CommandBufferEchoParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CommandBufferEchoParams() {
            this(0);
        }

        public static CommandBufferEchoParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferEchoParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Even with no fields the header is still validated, so a request of the wrong size or
            // version fails here.
            CommandBufferEchoParams result =
                    new CommandBufferEchoParams(decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Only the header is written; the returned encoder is not needed because there is
            // nothing after it.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }


        /**
         * Without fields, any two instances of this class are equal, and the hash depends only on
         * the class.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

    /**
     * The echo reply is empty like the request: an 8-byte struct holding only the data header.
     */
    static final class CommandBufferEchoResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private CommandBufferEchoResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CommandBufferEchoResponseParams() {
            this(0);
        }

        public static CommandBufferEchoResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferEchoResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Validating the header is all the decoding there is; a reply of the wrong size is
            // rejected here.
            CommandBufferEchoResponseParams result =
                    new CommandBufferEchoResponseParams(decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes just the header, as for the request struct.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

    /**
     * Given to the implementation's echo by Stub.acceptWithResponder; it keeps the core, reply
     * receiver and request id that call needs to send the reply.
     */
    static class CommandBufferEchoResponseParamsProxyToResponder implements CommandBuffer.EchoResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CommandBufferEchoResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call() {
            // The response struct has no fields, so the reply is just a header plus an empty
            // struct.
            CommandBufferEchoResponseParams _response = new CommandBufferEchoResponseParams();
            // The header carries ECHO_ORDINAL, the response flag and the saved request id, which
            // lets the caller's side tie this reply to its echo request.
            mMessageReceiver.accept(_response.serializeWithHeader(mCore,
                    new MessageHeader(ECHO_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }

    }

    /**
     * Registered by Proxy.echo as the responder for the reply; accept checks that the incoming
     * message is an echo response and then calls the callback with no arguments.
     */
    static class CommandBufferEchoResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final CommandBuffer.EchoResponse mCallback;

        CommandBufferEchoResponseParamsForwardToCallback(CommandBuffer.EchoResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Both the type and the flags must match: an ECHO_ORDINAL reply carrying
                // MESSAGE_IS_RESPONSE_FLAG; anything else returns false and the callback is never
                // called.
                if (!header.validateHeader(ECHO_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // The payload is not decoded, since the response struct carries no data for the
                // callback.
                mCallback.call();
                return true;
            } catch (DeserializationException e) {
                // Unlike Stub, nothing is printed here; the failure shows only as the false
                // result.
                return false;
            }
        }

    }

}
