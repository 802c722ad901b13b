/*
 * Wires the request/response HostResolver interface to message pipes. On the caller side, the
 * Proxy serializes host and family with the expects-response flag. It passes acceptWithResponder a
 * ForwardToCallback receiver, which later checks the reply header, decodes
 * HostResolverGetHostAddressesResponseParams and invokes the user callback. On the service side,
 * Stub.acceptWithResponder decodes the request and hands the implementation a ProxyToResponder.
 * When called, the ProxyToResponder serializes the answer under the incoming request id and sends
 * it through the saved responder. Both message kinds share ordinal 0 and tell requests from
 * responses only by header flags.
 */
package org.chromium.mojom.mojo;

import java.util.Arrays;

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

class HostResolver_Internal {
    /**
     * Plain, unnamed manager for version 0, building this file's Proxy and Stub. Both Stub
     * control-message branches pass it to the helper.
     */
    public static final Interface.Manager<HostResolver, HostResolver.Proxy> MANAGER =
            new Interface.Manager<HostResolver, HostResolver.Proxy>() {
                @Override
                public int getVersion() {
                    return 0;
                }

                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, HostResolver impl) {
                    return new Stub(core, impl);
                }

                @Override
                public HostResolver[] buildArray(int size) {
                    return new HostResolver[size];
                }
            };
    /**
     * Used on both the request header and the response header. Responses are set apart by
     * MESSAGE_IS_RESPONSE_FLAG, not by a separate ordinal.
     */
    private static final int GET_HOST_ADDRESSES_ORDINAL = 0;
    /**
     * Caller-side receiver for the reply to one getHostAddresses request. It turns the reply
     * message into a call on the user's callback.
     */
    static class HostResolverGetHostAddressesResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        
        private final HostResolver.GetHostAddressesResponse mCallback;

        HostResolverGetHostAddressesResponseParamsForwardToCallback(HostResolver.GetHostAddressesResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Checks both the ordinal and the response flag. A reply for another method, or a
                // message not marked as a response, returns false and the callback is not called.
                if (!header.validateHeader(GET_HOST_ADDRESSES_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                HostResolverGetHostAddressesResponseParams response =
                        HostResolverGetHostAddressesResponseParams.deserialize(
                                messageWithHeader.getPayload());
                
                mCallback.call(response.result, response.addresses);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side callback given to the implementation. It captures the core, the responder and
     * the request id of the incoming call, so a later call can send an answer that the caller can
     * match to its request.
     */
    static class HostResolverGetHostAddressesResponseParamsProxyToResponder implements HostResolver.GetHostAddressesResponse {
        
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        HostResolverGetHostAddressesResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(NetworkError result, NetAddress[] addresses) {
            // Each call sends one response message. Calling it twice sends two messages with the
            // same request id.
            HostResolverGetHostAddressesResponseParams _response = new HostResolverGetHostAddressesResponseParams();
            
            _response.result = result;
            _response.addresses = addresses;
            // Reuses the request id from the incoming header together with the response flag;
            // ForwardToCallback.accept checks for that flag on the caller side.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            GET_HOST_ADDRESSES_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements HostResolver.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void getHostAddresses(String host, int family,
                 GetHostAddressesResponse callback) {
            HostResolverGetHostAddressesParams _message =
                    new HostResolverGetHostAddressesParams();
            
            _message.host = host;
            _message.family = family;
            // The request id in this header is 0. The reply is delivered to the ForwardToCallback
            // receiver passed as the second argument.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(GET_HOST_ADDRESSES_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new HostResolverGetHostAddressesResponseParamsForwardToCallback(callback));
        }

    }

    static final class HostResolverGetHostAddressesParams extends Struct {
        /**
         * 24 bytes: 8-byte header, an 8-byte string pointer at offset 8, a 4-byte int at offset
         * 16, and 4 bytes of padding up to an 8-byte multiple.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader DEFAULT_STRUCT_INFO = new DataHeader(STRUCT_SIZE, 0);
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { DEFAULT_STRUCT_INFO };

        public String host;
        public int family;

        private HostResolverGetHostAddressesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HostResolverGetHostAddressesParams() {
            this(0);
        }

        public static HostResolverGetHostAddressesParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static HostResolverGetHostAddressesParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            HostResolverGetHostAddressesParams result =
                    new HostResolverGetHostAddressesParams(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Non-nullable string pointer at offset 8; the same offset and nullability are
                // used in encode.
                result.host = decoder.readString(8, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Family is a plain int at offset 16, directly after the string pointer slot.
                result.family = decoder.readInt(16);
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Offsets 8 and 16 below must stay in step with decode above.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(this.host, 8, false);

            
            encoder0.encode(this.family, 16);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            HostResolverGetHostAddressesParams other = (HostResolverGetHostAddressesParams) object;

            if (!BindingsHelper.equals(this.host, other.host)) {
                return false;
            }
            if (this.family != other.family) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.host);
            result = 31 * result + BindingsHelper.hashCode(this.family);
            return result;
        }
    }

    static final class HostResolverGetHostAddressesResponseParams extends Struct {
        /**
         * 24 bytes: 8-byte header, a pointer to the NetworkError struct at offset 8, and a pointer
         * to the address array at offset 16.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader DEFAULT_STRUCT_INFO = new DataHeader(STRUCT_SIZE, 0);
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] { DEFAULT_STRUCT_INFO };

        public NetworkError result;
        public NetAddress[] addresses;

        private HostResolverGetHostAddressesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HostResolverGetHostAddressesResponseParams() {
            this(0);
        }

        public static HostResolverGetHostAddressesResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static HostResolverGetHostAddressesResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            HostResolverGetHostAddressesResponseParams result =
                    new HostResolverGetHostAddressesResponseParams(mainDataHeader.elementsOrVersion);

            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // The error is a non-nullable struct pointer, decoded by NetworkError.decode from
                // the sub-decoder the pointer leads to.
                result.result = NetworkError.decode(decoder.readPointer(8, false));
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                
                {
                    // The address array is nullable. A null pointer gives a null array, which is
                    // different from an array of length 0.
                    Decoder decoder1 = decoder.readPointer(16, true);
                    if (decoder1 == null) {
                        result.addresses = null;
                    } else {
                        // Reads the array header. Its elementsOrVersion is the element count, and
                        // UNSPECIFIED_ARRAY_LENGTH means no fixed length is required.
                        DataHeader si1 = decoder1.readDataHeaderForPointerArray(
                                org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                        result.addresses = new org.chromium.mojom.mojo.NetAddress[si1.elementsOrVersion];
                        for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                            // Each element is an 8-byte pointer placed after the 8-byte array
                            // header. For example, element 0 is at offset 8 and element 2 is at 8
                            // + 8 * 2 = 24. Each pointer is decoded as non-nullable.
                            Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                            result.addresses[i1] = NetAddress.decode(decoder2);
                        }
                    }
                }
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(this.result, 8, false);

            
            // A null array is written as a null pointer marked nullable, mirroring the nullable
            // read in decode.
            if (this.addresses == null) {
                encoder0.encodeNullPointer(16, true);
            } else {
                // Allocates the pointer array in the output with the element count, links it from
                // offset 16, and returns an encoder for the array. Elements are then written at
                // the same 8 + 8 * i slots that decode reads.
                Encoder encoder1 = encoder0.encodePointerArray(this.addresses.length, 16, org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                for (int i0 = 0; i0 < this.addresses.length; ++i0) {
                    encoder1.encode(this.addresses[i0], 8 + 8 * i0, false);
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

            HostResolverGetHostAddressesResponseParams other = (HostResolverGetHostAddressesResponseParams) object;

            if (!BindingsHelper.equals(this.result, other.result)) {
                return false;
            }
            // The array is compared element by element using NetAddress equality; deepHashCode
            // below uses the same rule, so equal objects hash alike.
            if (!Arrays.deepEquals(this.addresses, other.addresses)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.result);
            result = 31 * result + Arrays.deepHashCode(this.addresses);
            return result;
        }
    }

    /**
     * Service side for HostResolver. Its single method expects a reply, so real requests go
     * through acceptWithResponder.
     */
    static final class Stub extends Interface.Stub<HostResolver> {
        Stub(Core core, HostResolver impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only flagless messages pass. Of those, only the control run-or-close-pipe
                // message is handled; a getHostAddresses sent without the expects-response flag
                // reaches the default case and is refused.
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
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(
                Message message, final MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Requests must expect a response, because the implementation is handed a way to
                // reply.
                if (!header.validateHeader(
                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case GET_HOST_ADDRESSES_ORDINAL: {
                        HostResolverGetHostAddressesParams data =
                                HostResolverGetHostAddressesParams.deserialize(
                                        messageWithHeader.getPayload());
                        
                        // Returns true as soon as the implementation has been called. The reply
                        // goes out whenever, and as often as, the implementation invokes the
                        // ProxyToResponder.
                        getImpl().getHostAddresses(data.host, data.family, new HostResolverGetHostAddressesResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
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
                // Malformed requests are logged to stderr and refused, so the implementation is
                // not called.
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
