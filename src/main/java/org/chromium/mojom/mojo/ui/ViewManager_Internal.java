/*
 * Connects ViewManager calls to message pipes. On the calling side, Proxy copies each method's
 * arguments into a params struct, serializes it behind a header that carries the method ordinal,
 * and hands it to the message receiver. On the serving side, Stub reads the ordinal from the
 * incoming header, decodes the matching params struct and calls the same method on the
 * implementation. The ordinal constants are the contract the two sides share, and the params
 * classes fix the byte layout both sides must agree on. None of the four methods returns a reply,
 * so every call travels as a one-way message.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

/**
 * Holds the manager, the ordinals, Stub, Proxy and one params struct per method, all kept
 * package-private.
 */
class ViewManager_Internal {
    /**
     * Factory that links the interface name and version to this file's Proxy and Stub. buildProxy
     * wraps a receiver for making calls, and buildStub wraps an implementation for serving them.
     * Stub also passes this object to the control-message helpers.
     */
    public static final Interface.NamedManager<ViewManager, ViewManager.Proxy> MANAGER =
            new Interface.NamedManager<ViewManager, ViewManager.Proxy>() {
                @Override
                public String getName() {
                    return "mojo::ui::ViewManager";
                }

                @Override
                public int getVersion() {
                    // Reports interface version 0, which matches the params structs here: each one
                    // has only a version-0 layout.
                    return 0;
                }

                @Override
                public Proxy buildProxy(Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, ViewManager impl) {
                    return new Stub(core, impl);
                }

                @Override
                public ViewManager[] buildArray(int size) {
                    return new ViewManager[size];
                }
            };

    /**
     * These message type numbers are written into outgoing headers by Proxy and switched on by
     * Stub. Changing a value on only one side would route a call to the wrong method or get it
     * refused.
     */
    private static final int CREATE_VIEW_ORDINAL = 0;

    private static final int CREATE_VIEW_TREE_ORDINAL = 1;

    private static final int REGISTER_VIEW_ASSOCIATE_ORDINAL = 2;

    private static final int FINISHED_REGISTERING_VIEW_ASSOCIATES_ORDINAL = 3;

    /**
     * Stub dispatch routing code that dispatches the incoming request to the user implementation.
     */
    static final class Stub extends Interface.Stub<ViewManager> {
        Stub(Core core, ViewManager impl) {
            super(core, impl);
        }

        /**
         * Dispatches one-way messages. It returns true only after a known ordinal's payload has
         * decoded and the implementation has been called. It returns false for a bad header, an
         * unknown type or a payload that fails to decode.
         */
        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Plain method calls carry no flags, so a header that asks for a response, or that
                // otherwise fails validation, is refused here and not dispatched.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Negative types are not method ordinals. This one goes to the shared
                    // control-message helper together with MANAGER.
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    case CREATE_VIEW_ORDINAL:
                    {
                        // The payload is fully decoded before the implementation is called, so a
                        // malformed payload throws DeserializationException and the call is never
                        // made.
                        ViewManagerCreateViewParams data = ViewManagerCreateViewParams.deserialize(messageWithHeader.getPayload());
                        getImpl().createView(data.view, data.viewOwner, data.viewListener, data.label);
                        return true;
                    }
                    case CREATE_VIEW_TREE_ORDINAL:
                    {
                        ViewManagerCreateViewTreeParams data = ViewManagerCreateViewTreeParams.deserialize(messageWithHeader.getPayload());
                        getImpl().createViewTree(data.viewTree, data.viewTreeListener, data.label);
                        return true;
                    }
                    case REGISTER_VIEW_ASSOCIATE_ORDINAL:
                    {
                        ViewManagerRegisterViewAssociateParams data = ViewManagerRegisterViewAssociateParams.deserialize(messageWithHeader.getPayload());
                        getImpl().registerViewAssociate(data.viewAssociate, data.viewAssociateOwner, data.label);
                        return true;
                    }
                    case FINISHED_REGISTERING_VIEW_ASSOCIATES_ORDINAL:
                    {
                        // The decoded struct is thrown away because it has no fields. Decoding
                        // still reads and validates the payload header, so a bad payload ends in
                        // the catch below instead of reaching the implementation.
                        ViewManagerFinishedRegisteringViewAssociatesParams.deserialize(messageWithHeader.getPayload());
                        getImpl().finishedRegisteringViewAssociates();
                        return true;
                    }
                    // Any ordinal outside the four known ones is refused.
                    default:
                        return false;
                }} catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply. No ViewManager method has one, so only the control
         * message of type -1 is served here. A method ordinal arriving with the response flag
         * falls to the default and is refused.
         */
        @Override
        public boolean acceptWithResponder(org.chromium.mojo.bindings.Message message, org.chromium.mojo.bindings.MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }} catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Proxy to a remote interface.
     */
    static final class Proxy extends Interface.AbstractProxy implements ViewManager.Proxy {
        Proxy(Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
        /**
         * Packs the four arguments and sends them under CREATE_VIEW_ORDINAL through accept, not
         * acceptWithResponder, because no reply comes back.
         */
        @Override
        public void createView(InterfaceRequest<View> view, InterfaceRequest<ViewOwner> viewOwner, ViewListener viewListener, String label) {
            ViewManagerCreateViewParams _message = new ViewManagerCreateViewParams();
            _message.view = view;
            _message.viewOwner = viewOwner;
            _message.viewListener = viewListener;
            _message.label = label;
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(CREATE_VIEW_ORDINAL)));
        }

        /**
         * Same pattern as createView: fill the params struct, then send it one-way under
         * CREATE_VIEW_TREE_ORDINAL.
         */
        @Override
        public void createViewTree(InterfaceRequest<ViewTree> viewTree, ViewTreeListener viewTreeListener, String label) {
            ViewManagerCreateViewTreeParams _message = new ViewManagerCreateViewTreeParams();
            _message.viewTree = viewTree;
            _message.viewTreeListener = viewTreeListener;
            _message.label = label;
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(CREATE_VIEW_TREE_ORDINAL)));
        }

        /**
         * Sends the associate, its owner request and the label under
         * REGISTER_VIEW_ASSOCIATE_ORDINAL as a one-way message.
         */
        @Override
        public void registerViewAssociate(ViewAssociate viewAssociate, InterfaceRequest<ViewAssociateOwner> viewAssociateOwner, String label) {
            ViewManagerRegisterViewAssociateParams _message = new ViewManagerRegisterViewAssociateParams();
            _message.viewAssociate = viewAssociate;
            _message.viewAssociateOwner = viewAssociateOwner;
            _message.label = label;
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(REGISTER_VIEW_ASSOCIATE_ORDINAL)));
        }

        /**
         * The params struct is empty, so the ordinal in the header alone tells Stub which method
         * to call.
         */
        @Override
        public void finishedRegisteringViewAssociates() {
            ViewManagerFinishedRegisteringViewAssociatesParams _message = new ViewManagerFinishedRegisteringViewAssociatesParams();
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(FINISHED_REGISTERING_VIEW_ASSOCIATES_ORDINAL)));
        }
    }

    /**
     * Wire form of createView's arguments. After the 8-byte data header, the view request sits at
     * offset 8 and the viewOwner request at 12, four bytes each. The listener starts at 16 and
     * fills bytes 16 to 23. The label slot starts at 24.
     */
    static final class ViewManagerCreateViewParams extends Struct {

        /**
         * Byte size including the data header: the label's 8-byte slot at offset 24 ends at 24 + 8
         * = 32.
         */
        private static final int STRUCT_SIZE = 32;

        /**
         * Layouts that incoming headers are validated against. There is one entry, size 32 at
         * version 0.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};

        /**
         * Header written when encoding. It is the only entry in VERSION_ARRAY.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<View> view;

        public InterfaceRequest<ViewOwner> viewOwner;

        public ViewListener viewListener;

        /**
         * The label is the only nullable field, read and written with nullable true. The three
         * handle and interface fields are declared non-nullable.
         */
        public String label;

        /**
         * Keeps the version taken from a decoded header.
         */
        private ViewManagerCreateViewParams(int version) {
            super(STRUCT_SIZE, version);
        }

        /**
         * Structs built for sending are always version 0.
         */
        public ViewManagerCreateViewParams() {
            this(0);
        }

        /**
         * Decodes from the start of a message payload by wrapping it in a new Decoder.
         */
        public static ViewManagerCreateViewParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header against VERSION_ARRAY
         * and reads each field at its fixed offset. Every field belongs to version 0, so each
         * guard passes whenever the decoded version is 0 or more.
         */
        public static ViewManagerCreateViewParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ViewManagerCreateViewParams result = new ViewManagerCreateViewParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.view =
                        decoder.readInterfaceRequest(8, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.viewOwner =
                        decoder.readInterfaceRequest(12, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.viewListener =
                        decoder.readServiceInterface(16, false, ViewListener.MANAGER);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.label = decoder.readString(24, true);
            }
            return result;
        }

        /**
         * Writes the header for DEFAULT_STRUCT_INFO and gets an encoder placed at the struct body.
         * It then writes each field at the same offset decode reads it from. The two methods must
         * keep their offsets and nullability flags in step.
         */
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.view, 8, false);
            encoder0.encode(this.viewOwner, 12, false);
            encoder0.encode(this.viewListener, 16, false, ViewListener.MANAGER);
            encoder0.encode(this.label, 24, true);
        }


        /**
         * Compares field by field through BindingsHelper. The getClass check keeps an instance of
         * any other class, including another params struct, from ever being equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
              return true;
            }
            if (object == null) {
              return false;
            }
            if (getClass() != object.getClass()) {
              return false;
            }
            ViewManagerCreateViewParams other = (ViewManagerCreateViewParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.view, other.view)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewOwner, other.viewOwner)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewListener, other.viewListener)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.label, other.label)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes the class hash with each field's hash using the multiplier 31. It uses the same
         * fields as equals, so equal objects hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.view);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.viewOwner);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.viewListener);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.label);
            return result;
        }
    }

    /**
     * Wire form of createViewTree's arguments. The viewTree request sits at offset 8 and takes
     * four bytes. The listener starts at 12 and fills bytes 12 to 19. Bytes 20 to 23 are left
     * empty so the label's 8-byte slot starts at 24, and 24 + 8 = 32.
     */
    static final class ViewManagerCreateViewTreeParams extends Struct {

        private static final int STRUCT_SIZE = 32;

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<ViewTree> viewTree;

        public ViewTreeListener viewTreeListener;

        public String label;

        private ViewManagerCreateViewTreeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewManagerCreateViewTreeParams() {
            this(0);
        }

        public static ViewManagerCreateViewTreeParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Follows the same steps as createView's decode, except the listener is read at offset 12,
         * right after the 4-byte request.
         */
        public static ViewManagerCreateViewTreeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ViewManagerCreateViewTreeParams result = new ViewManagerCreateViewTreeParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.viewTree =
                        decoder.readInterfaceRequest(8, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.viewTreeListener =
                        decoder.readServiceInterface(12, false, ViewTreeListener.MANAGER);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.label = decoder.readString(24, true);
            }
            return result;
        }

        /**
         * The offsets 8, 12 and 24 must match those in decode above.
         */
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.viewTree, 8, false);
            encoder0.encode(this.viewTreeListener, 12, false, ViewTreeListener.MANAGER);
            encoder0.encode(this.label, 24, true);
        }


        /**
         * Equal only to another instance of this exact class whose three fields all match under
         * BindingsHelper.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
              return true;
            }
            if (object == null) {
              return false;
            }
            if (getClass() != object.getClass()) {
              return false;
            }
            ViewManagerCreateViewTreeParams other = (ViewManagerCreateViewTreeParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewTree, other.viewTree)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewTreeListener, other.viewTreeListener)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.label, other.label)) {
                return false;
            }
            return true;
        }

        /**
         * Hashes the same three fields that equals compares, together with the class.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.viewTree);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.viewTreeListener);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.label);
            return result;
        }
    }

    /**
     * Wire form of registerViewAssociate's arguments. The associate interface comes first and
     * fills bytes 8 to 15. The owner request therefore sits at 16, and bytes 20 to 23 are empty
     * before the label at 24.
     */
    static final class ViewManagerRegisterViewAssociateParams extends Struct {

        private static final int STRUCT_SIZE = 32;

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ViewAssociate viewAssociate;

        public InterfaceRequest<ViewAssociateOwner> viewAssociateOwner;

        public String label;

        private ViewManagerRegisterViewAssociateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewManagerRegisterViewAssociateParams() {
            this(0);
        }

        public static ViewManagerRegisterViewAssociateParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Reads the associate at 8, the owner request at 16 and the nullable label at 24. Each
         * read is guarded by version 0.
         */
        public static ViewManagerRegisterViewAssociateParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ViewManagerRegisterViewAssociateParams result = new ViewManagerRegisterViewAssociateParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.viewAssociate =
                        decoder.readServiceInterface(8, false, ViewAssociate.MANAGER);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.viewAssociateOwner =
                        decoder.readInterfaceRequest(16, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.label = decoder.readString(24, true);
            }
            return result;
        }

        /**
         * Mirrors decode's order and offsets: interface at 8, request at 16, label at 24.
         */
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.viewAssociate, 8, false, ViewAssociate.MANAGER);
            encoder0.encode(this.viewAssociateOwner, 16, false);
            encoder0.encode(this.label, 24, true);
        }


        /**
         * Compares the associate, the owner request and the label through BindingsHelper after the
         * identity, null and class checks.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
              return true;
            }
            if (object == null) {
              return false;
            }
            if (getClass() != object.getClass()) {
              return false;
            }
            ViewManagerRegisterViewAssociateParams other = (ViewManagerRegisterViewAssociateParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewAssociate, other.viewAssociate)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.viewAssociateOwner, other.viewAssociateOwner)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.label, other.label)) {
                return false;
            }
            return true;
        }

        /**
         * Uses the same fields as equals, so objects that compare equal share a hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.viewAssociate);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.viewAssociateOwner);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.label);
            return result;
        }
    }

    /**
     * Argument struct for a method with no parameters. A STRUCT_SIZE of 8 covers only the data
     * header, with no body fields.
     */
    static final class ViewManagerFinishedRegisteringViewAssociatesParams extends Struct {

        private static final int STRUCT_SIZE = 8;

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private ViewManagerFinishedRegisteringViewAssociatesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ViewManagerFinishedRegisteringViewAssociatesParams() {
            this(0);
        }

        public static ViewManagerFinishedRegisteringViewAssociatesParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new Decoder(message));
        }

        /**
         * There is nothing to read after the header, but the header is still read and validated
         * against VERSION_ARRAY before a result is built.
         */
        public static ViewManagerFinishedRegisteringViewAssociatesParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ViewManagerFinishedRegisteringViewAssociatesParams result = new ViewManagerFinishedRegisteringViewAssociatesParams(mainDataHeader.elementsOrVersion);
            return result;
        }

        /**
         * Called only to write the 8-byte header. The returned encoder is not needed because there
         * are no fields.
         */
        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }


        /**
         * With no fields to compare, any two instances of this class are equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
              return true;
            }
            if (object == null) {
              return false;
            }
            if (getClass() != object.getClass()) {
              return false;
            }
            return true;
        }

        /**
         * Depends only on the class, which matches equals treating every instance alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }
    }
}
