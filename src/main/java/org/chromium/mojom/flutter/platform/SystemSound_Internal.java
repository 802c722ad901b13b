/*
 * Implements the Mojo wire binding for a sound service whose one request, play, carries an int
 * type and is answered with a boolean. On the calling side, Proxy encodes the argument into a
 * SystemSoundPlayParams struct and sends it with a header that expects a response. It registers a
 * SystemSoundPlayResponseParamsForwardToCallback that decodes the reply and calls the user
 * callback. On the serving side, Stub validates the header, decodes the params and calls the
 * implementation with a SystemSoundPlayResponseParamsProxyToResponder, which encodes the answer
 * and sends it back tagged with the original request id. PLAY_ORDINAL ties both directions
 * together, and control messages go to InterfaceControlMessagesHelper.
 */
package org.chromium.mojom.flutter.platform;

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

/**
 * Internal Interface to be used with the Mojo bindings library.
 */
class SystemSound_Internal {

    /**
     * Factory registered under the interface name with version 0; it builds a Proxy around a
     * message receiver for callers or a Stub around an implementation for the serving end, and the
     * Stub passes this same manager to the control message helpers.
     */
    public static final Interface.NamedManager<SystemSound, SystemSound.Proxy> MANAGER = new Interface.NamedManager<SystemSound, SystemSound.Proxy>() {
        public String getName() {
            return "flutter::platform::SystemSound";
        }

        public int getVersion() {
            return 0;
        }

        public SystemSound.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub buildStub(Core core, SystemSound impl) {
            return new Stub(core, impl);
        }

        public SystemSound[] buildArray(int size) {
            return new SystemSound[size];
        }
    };

    /**
     * Message type for play: Proxy writes it into the request header, the Stub switch matches it,
     * and the forwarding callback checks it again in the reply header, so changing it on one side
     * alone breaks the exchange.
     */
    private static final int PLAY_ORDINAL = 0;


    /**
     * Serving-side callback handed to the implementation's play; it keeps the responder and
     * request id so the implementation can answer later, after acceptWithResponder has already
     * returned.
     */
    static class SystemSoundPlayResponseParamsProxyToResponder implements SystemSound.PlayResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SystemSoundPlayResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Stores the Boolean into the struct's boolean field and sends it with the response flag
         * and the saved request id, so the calling side can pair the reply with its pending
         * request.
         */
        public void call(Boolean success) {
            SystemSoundPlayResponseParams _response = new SystemSoundPlayResponseParams();
            _response.success = success;
            ServiceMessage _result = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                    PLAY_ORDINAL, 
                    org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG, 
                    mRequestId));
                    mMessageReceiver.accept(_result);
        }

    }

    /**
     * Calling-side receiver for the reply to one play request; it turns the wire message back into
     * a call on the user callback.
     */
    static class SystemSoundPlayResponseParamsForwardToCallback extends SideEffectFreeCloseable 
            implements MessageReceiver {

        private final SystemSound.PlayResponse mCallback;

        SystemSoundPlayResponseParamsForwardToCallback(
                SystemSound.PlayResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A reply whose type is not PLAY_ORDINAL or that lacks the response flag yields
                // false, and the callback is not called.
                if (!header.validateHeader(PLAY_ORDINAL,
                    org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                SystemSoundPlayResponseParams response = SystemSoundPlayResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.success);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for play: STRUCT_SIZE 16 is the 8-byte data header plus an 8-byte body, of which
     * only bit 0 of the byte at offset 8 is used.
     */
    static final class SystemSoundPlayResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 with size 16 is known; decode validates incoming headers against this
         * list and encode writes its single entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        

        public boolean success;




        private SystemSoundPlayResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SystemSoundPlayResponseParams() {
            this(0);
        }

        public static SystemSoundPlayResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder gives null; otherwise the header is validated against VERSION_ARRAY and
         * fields are read for the version it names. Since every version is at least 0, success is
         * read for any header that passes validation.
         */
        public static SystemSoundPlayResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SystemSoundPlayResponseParams result = new SystemSoundPlayResponseParams(mainDataHeader.elementsOrVersion);
            
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.success = decoder0.readBoolean(8, 0);
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the version 0 header and returns an encoder for the body; offset 8 is just
            // past the 8-byte header, the same place decode reads from.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(success, 8, 0);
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
            SystemSoundPlayResponseParams other = (SystemSoundPlayResponseParams) object;

            if (success != other.success) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the class hash in first, giving 31 * (31 + classHash) + fieldHash, so that
            // structs of different classes with equal field values usually hash differently.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(success);
            return result;
        }
    }

    /**
     * Request body for play: with STRUCT_SIZE 16, the 4-byte type occupies offsets 8 to 11 after
     * the 8-byte header, and bytes 12 to 15 are padding.
     */
    static final class SystemSoundPlayParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        

        public int type;




        private SystemSoundPlayParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SystemSoundPlayParams() {
            this(0);
        }

        public static SystemSoundPlayParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SystemSoundPlayParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SystemSoundPlayParams result = new SystemSoundPlayParams(mainDataHeader.elementsOrVersion);
            
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Reads the same 4 bytes at offset 8 that encode writes; a header that fails
                // validation never reaches this line.
                result.type = decoder0.readInt(8);
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(type, 8);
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
            SystemSoundPlayParams other = (SystemSoundPlayParams) object;

            if (type != other.type) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(type);
            return result;
        }
    }

    static final class Stub extends Interface.Stub<SystemSound> {
        Stub(Core core, SystemSound impl) {
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply; play always expects one, so only the
         * run-or-close-pipe control message is accepted here, and any other type yields false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // run-or-close-pipe control message
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe( 
                                SystemSound_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Deserialization failures are written to standard error and reported as false
                // rather than thrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Returns true as soon as the implementation has been called; the reply is
                    // sent later, whenever the implementation calls the wrapper built here with
                    // this message's request id.
                    case PLAY_ORDINAL: {

                        SystemSoundPlayParams data = SystemSoundPlayParams.deserialize(messageWithHeader.getPayload());
                        getImpl().play(
                                data.type,
                        new SystemSoundPlayResponseParamsProxyToResponder(getCore(), responder,
                            header.getRequestId()));
                        return true;
                    }
                    // run control message
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), SystemSound_Internal.MANAGER,
                            messageWithHeader, responder);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements SystemSound.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Encodes type into a request struct and sends it with PLAY_ORDINAL, the expects-response
         * flag and a request id of 0 in the header; the reply reaches callback through the
         * forwarding receiver passed with the message.
         */
        public void play(int type, SystemSound.PlayResponse callback) {
            SystemSoundPlayParams _message = new SystemSoundPlayParams();
            _message.type = type;
            
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                        getProxyHandler().getCore(), 
                        new MessageHeader(PLAY_ORDINAL, 
                            org.chromium.mojo.bindings.MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                            0)),
                    new SystemSoundPlayResponseParamsForwardToCallback(callback));
        }

    }
}
