/*
 * Carries one-way didInsertSyncPoint notifications over a Mojo message pipe. The Proxy packs the
 * int argument into a params struct and serializes it under a header with ordinal 0. It hands the
 * result to the pipe's receiver without waiting for a reply. On the other side, the Stub checks
 * the header, decodes the same struct and calls the implementation. MANAGER builds proxies, stubs
 * and arrays, and both Stub methods pass it to the interface-control helpers; the params struct
 * defines the 16-byte wire layout that encode and decode must agree on.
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

class CommandBufferSyncPointClient_Internal {

    /**
     * Factory used by the interface's MANAGER constant and by the control-message helpers below;
     * getVersion reports 0, matching the single entry in the params struct's VERSION_ARRAY.
     */
    public static final Interface.Manager<CommandBufferSyncPointClient, CommandBufferSyncPointClient.Proxy> MANAGER = new Interface.Manager<CommandBufferSyncPointClient, CommandBufferSyncPointClient.Proxy>() {
        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, CommandBufferSyncPointClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public CommandBufferSyncPointClient[] buildArray(int size) {
            return new CommandBufferSyncPointClient[size];
        }
    };

    /**
     * Message type used both when the Proxy sends and when the Stub dispatches, so the two sides
     * must agree on it; it stays clear of the negative control types -1 and -2 handled in the
     * Stub.
     */
    private static final int DID_INSERT_SYNC_POINT_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements CommandBufferSyncPointClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void didInsertSyncPoint(int syncPoint) {
            // Each call builds a fresh struct, so nothing is shared between calls; the plain
            // MessageHeader carries no response flag and the message goes through accept, making
            // the call fire-and-forget.
            CommandBufferSyncPointClientDidInsertSyncPointParams _message = new CommandBufferSyncPointClientDidInsertSyncPointParams();
            _message.syncPoint = syncPoint;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(DID_INSERT_SYNC_POINT_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<CommandBufferSyncPointClient> {

        Stub(Core core, CommandBufferSyncPointClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only headers without flags pass here, so a request that expects a response is
                // turned away on this path and has to come through acceptWithResponder instead.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        // Run-or-close-pipe control messages are delegated along with MANAGER,
                        // which gives the helper this interface's version.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER,
                                messageWithHeader);
                    case DID_INSERT_SYNC_POINT_ORDINAL:
                    {

                        // A decoding failure throws DeserializationException, caught below, so the
                        // implementation is never called with a partially read struct.
                        CommandBufferSyncPointClientDidInsertSyncPointParams data =
                                CommandBufferSyncPointClientDidInsertSyncPointParams.deserialize(messageWithHeader.getPayload());
                        getImpl().didInsertSyncPoint(data.syncPoint);
                        return true;
                    }
                    default:
                        break;
                }
                // Unknown ordinals fall through to false, letting the caller treat the message as
                // unhandled.
                return false;
            } catch (DeserializationException e) {
                // A malformed payload is logged to stderr and reported as unhandled rather than
                // propagated to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, final MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // didInsertSyncPoint has no reply, so only the control run message (type -1) is
                // answered here; ordinal 0 arriving with the response flag falls to default and
                // returns false.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                MANAGER,
                                messageWithHeader,
                                receiver);
                    default:
                        break;
                }
                return false;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    static final class CommandBufferSyncPointClientDidInsertSyncPointParams extends Struct {

        /**
         * Eight header bytes plus the int at offset 8, padded out to 16 bytes.
         */
        private static final int STRUCT_SIZE = 16;
        /**
         * Version 0 is the only layout listed; decode validates each incoming struct header
         * against this array.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int syncPoint;

        private CommandBufferSyncPointClientDidInsertSyncPointParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CommandBufferSyncPointClientDidInsertSyncPointParams() {
            this(0);
        }

        public static CommandBufferSyncPointClientDidInsertSyncPointParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CommandBufferSyncPointClientDidInsertSyncPointParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Reads and checks the size and version header first; the version read here becomes
            // the result's version.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            CommandBufferSyncPointClientDidInsertSyncPointParams result = new CommandBufferSyncPointClientDidInsertSyncPointParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Offset 8 skips the data header and must match the offset used in encode.
                result.syncPoint = decoder0.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {  
            // Writes the struct header from DEFAULT_STRUCT_INFO and returns the encoder that
            // offset 8 is measured against, mirroring decode.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(syncPoint, 8);
        }

        @Override
        public boolean equals(Object object) {
            // Equality is decided by class and syncPoint alone, so two messages with the same
            // value compare equal whatever their version.
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }

            CommandBufferSyncPointClientDidInsertSyncPointParams other = (CommandBufferSyncPointClientDidInsertSyncPointParams) object;

            if (syncPoint != other.syncPoint) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            int prime = 31;
            // Result is 31 * (31 * 1 + class hash) + syncPoint hash, so it depends only on what
            // equals compares.
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.hashCode(syncPoint);
            return result;
        }
    }

}
