/*
 * Implements the Mojo wire binding for a URL launch service whose one request, launch, carries a
 * string and is answered with a boolean. A caller's Proxy encodes the URL into a
 * UrlLauncherLaunchParams struct and sends it with a header that expects a response. It passes
 * along a UrlLauncherLaunchResponseParamsForwardToCallback, which later decodes the reply and
 * calls the user callback. On the serving end, Stub validates the header, decodes the params and
 * calls the implementation with a UrlLauncherLaunchResponseParamsProxyToResponder. That wrapper
 * encodes the boolean answer and sends it back with the original request id. LAUNCH_ORDINAL is the
 * message type on both legs, and control messages are delegated to InterfaceControlMessagesHelper.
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
class UrlLauncher_Internal {

    /**
     * Factory registered under the interface name with version 0; it builds a Proxy for callers or
     * a Stub around an implementation, and the Stub hands this manager to the control message
     * helpers.
     */
    public static final Interface.NamedManager<UrlLauncher, UrlLauncher.Proxy> MANAGER = new Interface.NamedManager<UrlLauncher, UrlLauncher.Proxy>() {
        public String getName() {
            return "flutter::platform::URLLauncher";
        }

        public int getVersion() {
            return 0;
        }

        public UrlLauncher.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub buildStub(Core core, UrlLauncher impl) {
            return new Stub(core, impl);
        }

        public UrlLauncher[] buildArray(int size) {
            return new UrlLauncher[size];
        }
    };

    /**
     * Message type for launch: written into request headers by Proxy, matched in the Stub switch
     * and required in reply headers by the forwarding callback, so all three must agree.
     */
    private static final int LAUNCH_ORDINAL = 0;


    /**
     * Serving-side callback given to the implementation's launch; it holds the responder and
     * request id so the answer can be sent at any later time, after acceptWithResponder has
     * returned.
     */
    static class UrlLauncherLaunchResponseParamsProxyToResponder implements UrlLauncher.LaunchResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        UrlLauncherLaunchResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Stores the Boolean into the struct's boolean field and sends it flagged as a response
         * under the saved request id, so the caller's side can match it to the pending launch.
         */
        public void call(Boolean success) {
            UrlLauncherLaunchResponseParams _response = new UrlLauncherLaunchResponseParams();
            _response.success = success;
            ServiceMessage _result = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                    LAUNCH_ORDINAL, 
                    org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG, 
                    mRequestId));
                    mMessageReceiver.accept(_result);
        }

    }

    /**
     * Calling-side receiver for one launch reply; it decodes the wire message and hands the
     * success flag to the user callback.
     */
    static class UrlLauncherLaunchResponseParamsForwardToCallback extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final UrlLauncher.LaunchResponse mCallback;

        UrlLauncherLaunchResponseParamsForwardToCallback(
                UrlLauncher.LaunchResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A reply with a type other than LAUNCH_ORDINAL or without the response flag
                // yields false, and the callback is not called.
                if (!header.validateHeader(LAUNCH_ORDINAL,
                    org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                UrlLauncherLaunchResponseParams response = UrlLauncherLaunchResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.success);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply body for launch: 16 bytes, the 8-byte data header followed by an 8-byte body whose
     * only used bit is bit 0 of the byte at offset 8.
     */
    static final class UrlLauncherLaunchResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 with size 16 is known; decode validates headers against this list and
         * encode writes its single entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        

        public boolean success;




        private UrlLauncherLaunchResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLauncherLaunchResponseParams() {
            this(0);
        }

        public static UrlLauncherLaunchResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder gives null; otherwise the header is validated, and because every accepted
         * version is at least 0, success is always read from bit 0 at offset 8.
         */
        public static UrlLauncherLaunchResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLauncherLaunchResponseParams result = new UrlLauncherLaunchResponseParams(mainDataHeader.elementsOrVersion);
            
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.success = decoder0.readBoolean(8, 0);
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the version 0 header and returns an encoder for the body; offset 8 lies just
            // past the 8-byte header, matching decode.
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
            UrlLauncherLaunchResponseParams other = (UrlLauncherLaunchResponseParams) object;

            if (success != other.success) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Seeds with the class hash, giving 31 * (31 + classHash) + fieldHash, so that structs
            // of different classes with equal fields usually hash differently.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(success);
            return result;
        }
    }

    /**
     * Request body for launch: 16 bytes, the 8-byte data header plus 8 bytes at offset 8 through
     * which the string is referenced, the string itself being written outside the struct.
     */
    static final class UrlLauncherLaunchParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        

        public String urlString;




        private UrlLauncherLaunchParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLauncherLaunchParams() {
            this(0);
        }

        public static UrlLauncherLaunchParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLauncherLaunchParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLauncherLaunchParams result = new UrlLauncherLaunchParams(mainDataHeader.elementsOrVersion);
            
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // The false argument marks the string as non-nullable, matching encode, which uses
                // the same offset and flag.
                result.urlString = decoder0.readString(8, false);
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            // Offset and nullability must match decode, or the two sides read different bytes.
            encoder0.encode(urlString, 8, false);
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
            UrlLauncherLaunchParams other = (UrlLauncherLaunchParams) object;

            // Compares the strings through BindingsHelper rather than with ==, so two distinct
            // string objects holding the same text compare equal.
            if (!BindingsHelper.equals(urlString, other.urlString)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(urlString);
            return result;
        }
    }

    static final class Stub extends Interface.Stub<UrlLauncher> {
        Stub(Core core, UrlLauncher impl) {
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply; launch always expects one, so only the
         * run-or-close-pipe control message is accepted, and other types yield false.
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
                                UrlLauncher_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Decode failures are printed to standard error and reported as false instead of
                // being thrown.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply; the header must validate with the expects-response
         * flag before the type is dispatched.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Returns true once the implementation has been called; the answer travels
                    // later through the wrapper built here with this message's request id and
                    // responder.
                    case LAUNCH_ORDINAL: {

                        UrlLauncherLaunchParams data = UrlLauncherLaunchParams.deserialize(messageWithHeader.getPayload());
                        getImpl().launch(
                                data.urlString,
                        new UrlLauncherLaunchResponseParamsProxyToResponder(getCore(), responder,
                            header.getRequestId()));
                        return true;
                    }
                    // run control message
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), UrlLauncher_Internal.MANAGER,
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

    static final class Proxy extends Interface.AbstractProxy implements UrlLauncher.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Encodes urlString into a request struct and sends it under LAUNCH_ORDINAL with the
         * expects-response flag and a request id of 0 in the header; the reply reaches callback
         * through the forwarding receiver passed with it.
         */
        public void launch(String urlString, UrlLauncher.LaunchResponse callback) {
            UrlLauncherLaunchParams _message = new UrlLauncherLaunchParams();
            _message.urlString = urlString;
            
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                        getProxyHandler().getCore(), 
                        new MessageHeader(LAUNCH_ORDINAL, 
                            org.chromium.mojo.bindings.MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                            0)),
                    new UrlLauncherLaunchResponseParamsForwardToCallback(callback));
        }

    }
}
