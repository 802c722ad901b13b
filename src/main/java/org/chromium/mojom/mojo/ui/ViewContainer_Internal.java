/*
 * Carries the ViewContainer interface over a Mojo message pipe in both directions. On the calling
 * side, Proxy packs each method's arguments into a params struct, serializes it under a
 * MessageHeader whose type is the method's ordinal, and hands it to the message receiver. On the
 * serving side, Stub reads that type, decodes the matching params struct and calls the same method
 * on the implementation. Each params struct keeps its fields at fixed byte offsets after an 8-byte
 * header, and decode must read exactly the offsets encode writes. None of the methods returns a
 * reply, so only control messages use the responder path, and MANAGER ties Proxy and Stub
 * together.
 */
package org.chromium.mojom.mojo.ui;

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

class ViewContainer_Internal {
    /**
     * Assigned in the static initializer at the bottom of the class; it reports version 0 and
     * builds the Proxy and Stub below.
     */
    public static final Interface.Manager<ViewContainer, ViewContainer.Proxy> MANAGER;
    /**
     * Ordinals are the message types carried in the header: Proxy writes them and Stub switches on
     * them, so each value must be unique and identical on both sides. They are declared out of
     * numeric order: setListener is 0, addChild 1, removeChild 2, setChildProperties 3,
     * flushChildren 4.
     */
    private static final int ADD_CHILD_ORDINAL = 1;
    private static final int FLUSH_CHILDREN_ORDINAL = 4;
    private static final int REMOVE_CHILD_ORDINAL = 2;
    private static final int SET_CHILD_PROPERTIES_ORDINAL = 3;
    private static final int SET_LISTENER_ORDINAL = 0;

    /**
     * Wire form of setListener's single argument: one interface slot at offset 8 after the header,
     * 16 bytes in all.
     */
    static final class ViewContainerSetListenerParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed, so incoming headers are validated against this one size and
         * version pair, and DEFAULT_STRUCT_INFO is the header written on encode.
         */
        private static final DataHeader[] VERSION_ARRAY;
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public ViewContainerListener listener;

        static {
            VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }

        /**
         * The private constructor keeps the version read from the wire; the public one always
         * builds version 0 for sending.
         */
        private ViewContainerSetListenerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewContainerSetListenerParams() {
            this(0);
        }

        public static ViewContainerSetListenerParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields a null struct rather than an exception. Every field here exists
         * since version 0, so it is read whenever the header version is at least 0.
         */
        public static ViewContainerSetListenerParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewContainerSetListenerParams result = new ViewContainerSetListenerParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The true flag marks the slot nullable, so a message without a listener decodes
                // to a null listener instead of failing.
                result.listener = decoder0.readServiceInterface(8, true, ViewContainerListener.MANAGER);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The returned encoder writes the header; field offsets given to it count from the
            // start of the struct, so 8 here must match the 8 read in decode.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.listener, 8, true, ViewContainerListener.MANAGER);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewContainerSetListenerParams other = (ViewContainerSetListenerParams) object;
            // Equality rests on the listener alone, compared through BindingsHelper; the version
            // recorded at construction is not compared.
            if (BindingsHelper.equals(this.listener, other.listener)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With class hash h, the result is (h + 31) * 31 plus the listener's hash, covering
            // the same single field that equals checks.
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.listener);
        }
    }

    /**
     * Wire form of addChild: childKey as an int at offset 8, then the child ViewOwner interface
     * from offset 12, in a 24-byte struct. The fields are declared in a different order from their
     * wire layout; only the offsets decide placement.
     */
    static final class ViewContainerAddChildParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY;
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public ViewOwner childViewOwner;
        public int childKey;

        static {
            VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }

        private ViewContainerAddChildParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewContainerAddChildParams() {
            this(0);
        }

        public static ViewContainerAddChildParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ViewContainerAddChildParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewContainerAddChildParams result = new ViewContainerAddChildParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The key and owner offsets, 8 and 12, must stay in step with encode, or the two
                // sides would read each other's bytes as the wrong field.
                result.childKey = decoder0.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The false flag makes the owner non-nullable, so a message with no owner is a
                // decoding error rather than a null field.
                result.childViewOwner = decoder0.readServiceInterface(12, false, ViewOwner.MANAGER);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.childKey, 8);
            // Written as non-nullable too, matching decode, so a caller must pass a real owner to
            // addChild.
            encoder0.encode(this.childViewOwner, 12, false, ViewOwner.MANAGER);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewContainerAddChildParams other = (ViewContainerAddChildParams) object;
            // The int key is compared first as a cheap early exit; the owner is compared only when
            // the keys match.
            if (this.childKey != other.childKey) {
                return false;
            }
            if (BindingsHelper.equals(this.childViewOwner, other.childViewOwner)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // One multiply-by-31 step per field, key then owner: with h = 0, a key hash of 5 and
            // an owner hash of 7, this gives ((0 + 31) * 31 + 5) * 31 + 7 = 29953.
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.childKey)) * 31) + BindingsHelper.hashCode(this.childViewOwner);
        }
    }

    /**
     * Wire form of removeChild: childKey at offset 8 and an interface request for the detached
     * ViewOwner at offset 12, within 16 bytes.
     */
    static final class ViewContainerRemoveChildParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY;
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public int childKey;
        public InterfaceRequest<ViewOwner> transferredViewOwner;

        static {
            VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }

        private ViewContainerRemoveChildParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewContainerRemoveChildParams() {
            this(0);
        }

        public static ViewContainerRemoveChildParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ViewContainerRemoveChildParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewContainerRemoveChildParams result = new ViewContainerRemoveChildParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.childKey = decoder0.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Nullable, so removeChild can be sent without a request for the detached owner,
                // and it then decodes as null.
                result.transferredViewOwner = decoder0.readInterfaceRequest(12, true);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.childKey, 8);
            encoder0.encode(this.transferredViewOwner, 12, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewContainerRemoveChildParams other = (ViewContainerRemoveChildParams) object;
            if (this.childKey != other.childKey) {
                return false;
            }
            if (BindingsHelper.equals(this.transferredViewOwner, other.transferredViewOwner)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.childKey)) * 31) + BindingsHelper.hashCode(this.transferredViewOwner);
        }
    }

    /**
     * Wire form of setChildProperties: two ints packed at offsets 8 and 12, then a pointer to a
     * ViewProperties struct at 16, giving 24 bytes.
     */
    static final class ViewContainerSetChildPropertiesParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY;
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public ViewProperties childViewProperties;
        public int childKey;
        public int childSceneVersion;

        static {
            VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }

        private ViewContainerSetChildPropertiesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewContainerSetChildPropertiesParams() {
            this(0);
        }

        public static ViewContainerSetChildPropertiesParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ViewContainerSetChildPropertiesParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewContainerSetChildPropertiesParams result = new ViewContainerSetChildPropertiesParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.childKey = decoder0.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.childSceneVersion = decoder0.readInt(12);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The pointer slot is nullable, so the properties may be absent; the nested struct
                // is decoded from the decoder that readPointer returns for offset 16.
                result.childViewProperties = ViewProperties.decode(decoder0.readPointer(16, true));
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.childKey, 8);
            encoder0.encode(this.childSceneVersion, 12);
            // These three writes mirror the three reads in decode; changing one offset without the
            // other breaks the round trip.
            encoder0.encode(this.childViewProperties, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ViewContainerSetChildPropertiesParams other = (ViewContainerSetChildPropertiesParams) object;
            if (this.childKey != other.childKey) {
                return false;
            }
            if (this.childSceneVersion != other.childSceneVersion) {
                return false;
            }
            if (BindingsHelper.equals(this.childViewProperties, other.childViewProperties)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same fold as the other structs, one multiply-by-31 step per field in the order key,
            // scene version, properties.
            return ((((((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.childKey)) * 31) + BindingsHelper.hashCode(this.childSceneVersion)) * 31) + BindingsHelper.hashCode(this.childViewProperties);
        }
    }

    /**
     * Wire form of flushChildren: a single int token at offset 8, padded out to a 16-byte struct.
     */
    static final class ViewContainerFlushChildrenParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY;
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public int flushToken;

        static {
            VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }

        private ViewContainerFlushChildrenParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewContainerFlushChildrenParams() {
            this(0);
        }

        public static ViewContainerFlushChildrenParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ViewContainerFlushChildrenParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            ViewContainerFlushChildrenParams result = new ViewContainerFlushChildrenParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.flushToken = decoder0.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(this.flushToken, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Only the token decides equality.
            if (this.flushToken == ((ViewContainerFlushChildrenParams) object).flushToken) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.flushToken);
        }
    }

    /**
     * Server side: takes raw messages aimed at one ViewContainer implementation and turns each
     * into a direct call on it.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ViewContainer> {
        Stub(Core core, ViewContainer impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // NO_FLAG means no response flags; every ViewContainer method is fire-and-forget, so
                // a message expecting a reply is rejected here.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                // Each case decodes the payload with the params struct for that ordinal and
                // forwards its fields in the method's parameter order; returning true reports the
                // message as handled.
                switch (header.getType()) {
                    case SET_LISTENER_ORDINAL: {
                        ViewContainerSetListenerParams data = ViewContainerSetListenerParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setListener(data.listener);
                        return true;
                    }
                    case ADD_CHILD_ORDINAL: {
                        ViewContainerAddChildParams data = ViewContainerAddChildParams.deserialize(messageWithHeader.getPayload());
                        getImpl().addChild(data.childKey, data.childViewOwner);
                        return true;
                    }
                    case REMOVE_CHILD_ORDINAL: {
                        ViewContainerRemoveChildParams data = ViewContainerRemoveChildParams.deserialize(messageWithHeader.getPayload());
                        getImpl().removeChild(data.childKey, data.transferredViewOwner);
                        return true;
                    }
                    case SET_CHILD_PROPERTIES_ORDINAL: {
                        ViewContainerSetChildPropertiesParams data = ViewContainerSetChildPropertiesParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setChildProperties(data.childKey, data.childSceneVersion, data.childViewProperties);
                        return true;
                    }
                    case FLUSH_CHILDREN_ORDINAL:
                        getImpl().flushChildren(ViewContainerFlushChildrenParams.deserialize(messageWithHeader.getPayload()).flushToken);
                        return true;
                    // A negative type marks an interface control message rather than a
                    // ViewContainer method; -2 goes to the helper for run-or-close-pipe requests.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(ViewContainer_Internal.MANAGER, messageWithHeader);
                    // Unknown ordinals return false, so the caller sees the message as not
                    // accepted.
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
                if (header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    switch (header.getType()) {
                        case -1:
                            return InterfaceControlMessagesHelper.handleRun(getCore(), ViewContainer_Internal.MANAGER, messageWithHeader, receiver);
                    }
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }
    }

    /**
     * Client side: each method serializes its arguments and sends them without waiting, since none
     * of the methods has a reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements ViewContainer.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void setListener(ViewContainerListener listener) {
            ViewContainerSetListenerParams _message = new ViewContainerSetListenerParams();
            _message.listener = listener;
            // serializeWithHeader adds a header carrying SET_LISTENER_ORDINAL, the value
            // Stub.accept switches on; the message goes straight to the receiver with no
            // responder.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(SET_LISTENER_ORDINAL)));
        }

        @Override
        public void addChild(int childKey, ViewOwner childViewOwner) {
            ViewContainerAddChildParams _message = new ViewContainerAddChildParams();
            _message.childKey = childKey;
            _message.childViewOwner = childViewOwner;
            // The ordinal in the header must match the params type, or the stub would decode the
            // payload with the wrong layout.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ADD_CHILD_ORDINAL)));
        }

        @Override
        public void removeChild(int childKey, InterfaceRequest<ViewOwner> transferredViewOwner) {
            ViewContainerRemoveChildParams _message = new ViewContainerRemoveChildParams();
            _message.childKey = childKey;
            _message.transferredViewOwner = transferredViewOwner;
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(REMOVE_CHILD_ORDINAL)));
        }

        @Override
        public void setChildProperties(int childKey, int childSceneVersion, ViewProperties childViewProperties) {
            ViewContainerSetChildPropertiesParams _message = new ViewContainerSetChildPropertiesParams();
            _message.childKey = childKey;
            _message.childSceneVersion = childSceneVersion;
            _message.childViewProperties = childViewProperties;
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(SET_CHILD_PROPERTIES_ORDINAL)));
        }

        @Override
        public void flushChildren(int flushToken) {
            ViewContainerFlushChildrenParams _message = new ViewContainerFlushChildrenParams();
            _message.flushToken = flushToken;
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(FLUSH_CHILDREN_ORDINAL)));
        }
    }

    ViewContainer_Internal() {
    }

    static {
        // Version 0 matches the single entry in every VERSION_ARRAY above, and buildProxy and
        // buildStub are the only places in this code that create Proxy and Stub.
        MANAGER = new Interface.Manager<ViewContainer, ViewContainer.Proxy>() {
            @Override
            public int getVersion() {
                return 0;
            }

            @Override
            public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                return new Proxy(core, messageReceiver);
            }

            @Override
            public Stub buildStub(Core core, ViewContainer impl) {
                return new Stub(core, impl);
            }

            @Override
            public ViewContainer[] buildArray(int size) {
                // Creates a typed array of the given size in which every slot starts as null.
                return new ViewContainer[size];
            }
        };
    }
}
