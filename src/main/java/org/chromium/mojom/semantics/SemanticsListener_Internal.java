/*
 * Connects SemanticsListener calls to Mojo messages. The Proxy wraps the node array in a params
 * struct, serializes it with ordinal 0 in the header and hands it to the message receiver without
 * waiting for a reply. On the other end, the Stub validates the header, decodes the params and
 * calls the implementation; control messages of types -1 and -2 go to
 * InterfaceControlMessagesHelper. MANAGER ties both sides together and is what
 * SemanticsListener.MANAGER points to.
 */
package org.chromium.mojom.semantics;

import java.util.Arrays;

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

class SemanticsListener_Internal {


    /**
     * Factory the bindings use to wrap a local implementation in a Stub, or a message receiver in
     * a Proxy; it reports interface version 0.
     */
    public static final Interface.Manager<SemanticsListener, SemanticsListener.Proxy> MANAGER =
            new Interface.Manager<SemanticsListener, SemanticsListener.Proxy>() {

                @Override
                public Interface.Stub<SemanticsListener> buildStub(Core core, SemanticsListener impl) {
                    return new Stub(core, impl);
                }

                @Override
                public SemanticsListener.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public int getVersion() {
                    return 0;
                }

                @Override
                public SemanticsListener[] buildArray(int size) {
                    return new SemanticsListener[size];
                }
            };


    /**
     * Message type for updateSemanticsTree; Proxy writes it and Stub.accept switches on it, so
     * both must use this same value.
     */
    private static final int UPDATE_SEMANTICS_TREE_ORDINAL = 0;


    static final class Proxy extends Interface.AbstractProxy implements SemanticsListener.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void updateSemanticsTree(SemanticsNode[] nodes) {

            SemanticsListenerUpdateSemanticsTreeParams _message = new SemanticsListenerUpdateSemanticsTreeParams();
            _message.nodes = nodes;
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(UPDATE_SEMANTICS_TREE_ORDINAL)));
        }

    }


    static final class Stub extends Interface.Stub<SemanticsListener> {

        Stub(Core core, SemanticsListener impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // validateHeader(NO_FLAG) accepts only messages without the expects-response flag.
                // Flagged messages are routed to acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {

                    case UPDATE_SEMANTICS_TREE_ORDINAL: {

                        // Decoding runs before the implementation is called, so a malformed
                        // payload reaches the catch below and the implementation never sees it.
                        SemanticsListenerUpdateSemanticsTreeParams data =
                                SemanticsListenerUpdateSemanticsTreeParams.deserialize(messageWithHeader.getPayload());

                        getImpl().updateSemanticsTree(data.nodes);
                        return true;
                    }
                    // Interface control message: run or close pipe
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                SemanticsListener_Internal.MANAGER,
                                messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding errors are printed and reported as a false return instead of being
                // thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(org.chromium.mojo.bindings.Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run
                    case -1:
                      return InterfaceControlMessagesHelper.handleRun(getCore(),
                              SemanticsListener_Internal.MANAGER, messageWithHeader, receiver);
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
     * Params struct for updateSemanticsTree: an 8-byte header and one pointer at offset 8 to an
     * array of SemanticsNode pointers.
     */
    static final class SemanticsListenerUpdateSemanticsTreeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SemanticsNode[] nodes;

        private SemanticsListenerUpdateSemanticsTreeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SemanticsListenerUpdateSemanticsTreeParams() {
            this(0);
        }

        public static SemanticsListenerUpdateSemanticsTreeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SemanticsListenerUpdateSemanticsTreeParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SemanticsListenerUpdateSemanticsTreeParams result = new SemanticsListenerUpdateSemanticsTreeParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Non-nullable read: a null array pointer makes decoding fail rather than yielding
                // null nodes.
                Decoder decoder1 = decoder0.readPointer(8, false);
                // -1 means no fixed length; the array header supplies the element count.
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.nodes = new SemanticsNode[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    // Each element is an 8-byte pointer after the array's 8-byte header, so
                    // element i sits at 8 + 8*i; for i = 2 that is offset 24. Elements are
                    // non-nullable.
                    Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                    result.nodes[i1] = SemanticsNode.decode(decoder2);
                }
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Mirrors decode: a non-null array is written as a pointer array whose elements use
            // the same 8 + 8*i offsets.
            if (this.nodes == null) {
                encoder0.encodeNullPointer(8, false);
            } else {
                Encoder encoder1 = encoder0.encodePointerArray(this.nodes.length, 8, -1);
                for (int i0 = 0; i0 < this.nodes.length; ++i0) {
                    encoder1.encode(this.nodes[i0], 8 + 8 * i0, false);
                }
            }
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SemanticsListenerUpdateSemanticsTreeParams other = (SemanticsListenerUpdateSemanticsTreeParams) object;
            // deepEquals compares nodes by their own equals, recursing into children arrays.
            if (!java.util.Arrays.deepEquals(this.nodes, other.nodes)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // deepHashCode keeps the hash consistent with deepEquals.
            result = 31 * result + java.util.Arrays.deepHashCode(this.nodes);
            return result;
        }
    }
}
