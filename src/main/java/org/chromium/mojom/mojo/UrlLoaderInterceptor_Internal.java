/*
 * Carries the three UrlLoaderInterceptor calls (interceptRequest, interceptFollowRedirect and
 * interceptResponse) across a mojo message pipe in both directions. On the calling side, Proxy
 * packs the arguments into a Params struct and serializes it under a header whose type is the
 * call's ordinal and which expects a reply. It also hands over a ForwardToCallback that later
 * decodes the ResponseParams reply and runs the caller's callback. On the serving side, Stub
 * checks the header, decodes the Params chosen by the ordinal, and calls the implementation with a
 * ProxyToResponder, which encodes the result as a ResponseParams reply tagged with the incoming
 * request id. The ordinal constants tie each request, its reply and the dispatch switch together,
 * so both ends must agree on them.
 */
package org.chromium.mojom.mojo;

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

/**
 * Groups every generated piece for one interface behind a single static MANAGER; the nested types
 * are package-private and reached through it or through each other.
 */
class UrlLoaderInterceptor_Internal {
    
    /**
     * Entry point the bindings library uses to create a Proxy for a remote end or a Stub around a
     * local implementation; both receive the same Core.
     */
    public static final Interface.Manager<UrlLoaderInterceptor, UrlLoaderInterceptor.Proxy> MANAGER = new Interface.Manager<UrlLoaderInterceptor, UrlLoaderInterceptor.Proxy>() {
        public int getVersion() {
            // Version 0 matches the single DataHeader listed in each struct's VERSION_ARRAY below,
            // so raising one without the other would break decoding.
            return 0;
        }
    
        public UrlLoaderInterceptor_Internal.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            // The returned proxy writes to messageReceiver, which must accept messages with
            // responders because every call here expects a reply.
            return new UrlLoaderInterceptor_Internal.Proxy(core, messageReceiver);
        }
    
        public UrlLoaderInterceptor_Internal.Stub buildStub(Core core, UrlLoaderInterceptor impl) {
            // impl receives the decoded calls; the Stub owns no other state.
            return new UrlLoaderInterceptor_Internal.Stub(core, impl);
        }
    
        public UrlLoaderInterceptor[] buildArray(int size) {
            // Needed by generic binding code that builds typed arrays of this interface without
            // knowing the concrete class.
            return new UrlLoaderInterceptor[size];
        }
    };
    
    /**
     * Ordinals double as the message type in both the request header and the reply header, and
     * they are the case labels in Stub.acceptWithResponder; values must stay unique and stable.
     */
    private static final int INTERCEPT_REQUEST_ORDINAL = 0;
    
    private static final int INTERCEPT_FOLLOW_REDIRECT_ORDINAL = 1;
    
    private static final int INTERCEPT_RESPONSE_ORDINAL = 2;
    
    /**
     * Request payload for interceptRequest: an 8-byte data header followed by one pointer to the
     * encoded UrlRequest.
     */
    static final class UrlLoaderInterceptorInterceptRequestParams extends Struct {
        
        /**
         * 16 bytes: 8 for the data header plus 8 for the request pointer at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        
        /**
         * Only version 0 is known; decoding checks the incoming header against this list.
         */
        private static final DataHeader VERSION_ARRAY[] = {
            new DataHeader(16, 0)
        };
        
        /**
         * Header written when encoding, which is always the version 0 layout.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        public UrlRequest request;
        
        /**
         * elementsOrVersion is the version read from the wire when decoding, or 0 for structs
         * built locally.
         */
        private UrlLoaderInterceptorInterceptRequestParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }
    
        public UrlLoaderInterceptorInterceptRequestParams() {
            this(0);
        }
    
        /**
         * Convenience wrapper that starts decoding at the start of the message payload.
         */
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        /**
         * Reads and checks the header first, then reads each field at its fixed offset; the
         * offsets must match encode exactly.
         */
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams decode(Decoder decoder) {
            // A null decoder yields a null struct instead of an exception.
            if (decoder == null)  {
                return null;
            }
            // A header that matches no entry in VERSION_ARRAY fails here; Stub and the
            // ForwardToCallback classes turn a DeserializationException into a false return.
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams mainResult = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams(mainDataHeader.elementsOrVersion);
            // The request field exists from version 0 on, so any version that passed validation
            // reads it.
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Offset 8 skips the data header; false marks the pointer non-nullable, so a null
                // request on the wire is rejected rather than decoded as null.
                mainResult.request = UrlRequest.decode(decoder.readPointer(8, false));
            }
            return mainResult;
        }
    
        @Override
        protected final void encode(Encoder encoder0) { 
            // Writes the version 0 header and returns an encoder positioned on this struct's data,
            // so field offsets below are relative to the header start.
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Same offset and nullability as decode; changing one side alone corrupts the layout.
            encoder1.encode(request, 8, false);
        }
        
        @Override
        public boolean equals(Object object) {
              // Equality is by class and by field value, so two separately decoded copies of the
              // same payload compare equal.
              if (this == object) {
                  return true;
              }
              if (object == null || getClass() != object.getClass()) {
                  return false;
              }
    
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams other = (UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams) object;
            // BindingsHelper compares the nested struct by value rather than by reference.
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.request, other.request)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            // Standard 31-based fold: with class hash c and field hash h the result is 31 * (31 *
            // 1 + c) + h, which is 961 + 31c + h, wrapping on int overflow.
            int result = 1;
                result = 31 * result + getClass().hashCode();
                result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(request);
            return result;
        }
    }
    
    /**
     * Reply payload for interceptRequest, holding one UrlLoaderInterceptorResponse pointer at
     * offset 8 in a 16-byte struct.
     */
    static final class UrlLoaderInterceptorInterceptRequestResponseParams extends Struct {
        
        private static final int STRUCT_SIZE = 16;
        
        private static final DataHeader VERSION_ARRAY[] = {
            new DataHeader(16, 0)
        };
        
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        /**
         * Written by ProxyToResponder on the serving side and read by ForwardToCallback on the
         * calling side.
         */
        public UrlLoaderInterceptorResponse response;
        
        private UrlLoaderInterceptorInterceptRequestResponseParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }
    
        public UrlLoaderInterceptorInterceptRequestResponseParams() {
            this(0);
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams decode(Decoder decoder) {
            if (decoder == null)  {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams mainResult = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Non-nullable here, unlike the two other reply structs, so a reply carrying no
                // response fails to decode.
                mainResult.response = UrlLoaderInterceptorResponse.decode(decoder.readPointer(8, false));
            }
            return mainResult;
        }
    
        @Override
        protected final void encode(Encoder encoder0) { 
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // false forbids a null response; the offset and flag must mirror decode.
            encoder1.encode(response, 8, false);
        }
        
        @Override
        public boolean equals(Object object) {
              if (this == object) {
                  return true;
              }
              if (object == null || getClass() != object.getClass()) {
                  return false;
              }
    
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams other = (UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.response, other.response)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            int result = 1;
                result = 31 * result + getClass().hashCode();
                result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(response);
            return result;
        }
    }
    
    /**
     * Waits on the calling side for the interceptRequest reply and hands the decoded response to
     * the caller's callback.
     */
    static class UrlLoaderInterceptorInterceptRequestResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements MessageReceiver {
        
        /**
         * Run at most once per accepted reply; nothing here stops a second matching message from
         * calling it again.
         */
        private final UrlLoaderInterceptor.InterceptRequestResponse mCallback;
        
        UrlLoaderInterceptorInterceptRequestResponseParamsForwardToCallback(UrlLoaderInterceptor.InterceptRequestResponse callback) {
            mCallback = callback;
        }
        
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // The header must carry the interceptRequest ordinal and the response flag, or the
                // message is refused.
                MessageHeader header = messageWithHeader.getHeader();
                // 2: response flag
                if (!header.validateHeader(INTERCEPT_REQUEST_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    // A mismatched header returns false without running the callback, so the
                    // caller hears nothing.
                    return false;
                }
                // Only the payload is decoded here; the header was already checked above.
                UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams response = UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams.deserialize(messageWithHeader.getPayload());
                // The callback gets the inner response, not the wrapper struct.
                mCallback.call(response.response);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }
    
    /**
     * Given to the implementation on the serving side; calling it sends the interceptRequest reply
     * back over the pipe.
     */
    static class UrlLoaderInterceptorInterceptRequestResponseParamsProxyToResponder implements UrlLoaderInterceptor.InterceptRequestResponse {
    
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the incoming request header so the reply is matched to the request that
         * caused it.
         */
        private final long mRequestId;
    
        UrlLoaderInterceptorInterceptRequestResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }
    
    
        /**
         * Wraps the result in the reply struct and serializes it under a header with the same
         * ordinal, the response flag and the saved request id; a null response fails when encoding
         * because the field is non-nullable.
         */
        public void call(UrlLoaderInterceptorResponse response) {
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams _response = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParams();
            _response.response = response;
            ServiceMessage _result = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                    INTERCEPT_REQUEST_ORDINAL,
                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                    mRequestId));
            // The serialized reply goes to the responder supplied with the original request.
            mMessageReceiver.accept(_result);
        }
    }
    
    /**
     * Request payload for interceptFollowRedirect, which has no arguments, so the struct is a bare
     * header.
     */
    static final class UrlLoaderInterceptorInterceptFollowRedirectParams extends Struct {
        
        /**
         * 8 bytes: only the data header, with no fields after it.
         */
        private static final int STRUCT_SIZE = 8;
        
        private static final DataHeader VERSION_ARRAY[] = {
            new DataHeader(8, 0)
        };
        
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        
        private UrlLoaderInterceptorInterceptFollowRedirectParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }
    
        public UrlLoaderInterceptorInterceptFollowRedirectParams() {
            this(0);
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectParams decode(Decoder decoder) {
            if (decoder == null)  {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectParams mainResult = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectParams(mainDataHeader.elementsOrVersion);
            // No fields to read; decoding still checks the header so a malformed payload is
            // refused.
            return mainResult;
        }
    
        @Override
        protected final void encode(Encoder encoder0) { 
            // Writing the header alone is the whole payload, as the struct has no fields.
            encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
        
        @Override
        public boolean equals(Object object) {
              if (this == object) {
                  return true;
              }
              if (object == null || getClass() != object.getClass()) {
                  return false;
              }
            // Any two instances of this class are equal because they hold no data.
            return true;
        }
    
        @Override
        public int hashCode() {
            // Depends on the class alone, matching equals: every instance hashes the same.
            int result = 1;
                result = 31 * result + getClass().hashCode();
            return result;
        }
    }
    
    /**
     * Reply payload for interceptFollowRedirect; unlike the interceptRequest reply, its response
     * may be null.
     */
    static final class UrlLoaderInterceptorInterceptFollowRedirectResponseParams extends Struct {
        
        private static final int STRUCT_SIZE = 16;
        
        private static final DataHeader VERSION_ARRAY[] = {
            new DataHeader(16, 0)
        };
        
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        public UrlLoaderInterceptorResponse response;
        
        private UrlLoaderInterceptorInterceptFollowRedirectResponseParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }
    
        public UrlLoaderInterceptorInterceptFollowRedirectResponseParams() {
            this(0);
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams decode(Decoder decoder) {
            if (decoder == null)  {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams mainResult = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // true marks the pointer nullable, so a null pointer on the wire decodes to a null
                // response instead of failing.
                mainResult.response = UrlLoaderInterceptorResponse.decode(decoder.readPointer(8, true));
            }
            return mainResult;
        }
    
        @Override
        protected final void encode(Encoder encoder0) { 
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Nullable on encode as well, so a reply carrying no response is allowed.
            encoder1.encode(response, 8, true);
        }
        
        @Override
        public boolean equals(Object object) {
              if (this == object) {
                  return true;
              }
              if (object == null || getClass() != object.getClass()) {
                  return false;
              }
    
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams other = (UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.response, other.response)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            int result = 1;
                result = 31 * result + getClass().hashCode();
                result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(response);
            return result;
        }
    }
    
    /**
     * Calling-side receiver for the interceptFollowRedirect reply; it works like the
     * interceptRequest version, but with its own ordinal and reply struct.
     */
    static class UrlLoaderInterceptorInterceptFollowRedirectResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements MessageReceiver {
        
        private final UrlLoaderInterceptor.InterceptFollowRedirectResponse mCallback;
        
        UrlLoaderInterceptorInterceptFollowRedirectResponseParamsForwardToCallback(UrlLoaderInterceptor.InterceptFollowRedirectResponse callback) {
            mCallback = callback;
        }
        
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Needs the follow-redirect ordinal and the response flag; a reply for another
                // call is refused.
                if (!header.validateHeader(INTERCEPT_FOLLOW_REDIRECT_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams response = UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams.deserialize(messageWithHeader.getPayload());
                // The response passed on may be null, since this reply struct allows a null
                // pointer.
                mCallback.call(response.response);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }
    
    /**
     * Serving-side responder for interceptFollowRedirect; the implementation calls it to send the
     * reply.
     */
    static class UrlLoaderInterceptorInterceptFollowRedirectResponseParamsProxyToResponder implements UrlLoaderInterceptor.InterceptFollowRedirectResponse {
    
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;
    
        UrlLoaderInterceptorInterceptFollowRedirectResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }
    
    
        /**
         * Encodes the reply under the follow-redirect ordinal and the saved request id; a null
         * response is encoded as a null pointer.
         */
        public void call(UrlLoaderInterceptorResponse response) {
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams _response = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParams();
            _response.response = response;
            ServiceMessage _result = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                    INTERCEPT_FOLLOW_REDIRECT_ORDINAL,
                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                    mRequestId));
            mMessageReceiver.accept(_result);
        }
    }
    
    /**
     * Request payload for interceptResponse: one UrlResponse pointer at offset 8 in a 16-byte
     * struct.
     */
    static final class UrlLoaderInterceptorInterceptResponseParams extends Struct {
        
        private static final int STRUCT_SIZE = 16;
        
        private static final DataHeader VERSION_ARRAY[] = {
            new DataHeader(16, 0)
        };
        
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        public UrlResponse response;
        
        private UrlLoaderInterceptorInterceptResponseParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }
    
        public UrlLoaderInterceptorInterceptResponseParams() {
            this(0);
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams decode(Decoder decoder) {
            if (decoder == null)  {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams mainResult = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Non-nullable, so a request with no UrlResponse fails to decode and the Stub
                // returns false.
                mainResult.response = UrlResponse.decode(decoder.readPointer(8, false));
            }
            return mainResult;
        }
    
        @Override
        protected final void encode(Encoder encoder0) { 
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder1.encode(response, 8, false);
        }
        
        @Override
        public boolean equals(Object object) {
              if (this == object) {
                  return true;
              }
              if (object == null || getClass() != object.getClass()) {
                  return false;
              }
    
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams other = (UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.response, other.response)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            int result = 1;
                result = 31 * result + getClass().hashCode();
                result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(response);
            return result;
        }
    }
    
    /**
     * Reply payload for interceptResponse; it has the same type and layout as the follow-redirect
     * reply, including a nullable response.
     */
    static final class UrlLoaderInterceptorInterceptResponseResponseParams extends Struct {
        
        private static final int STRUCT_SIZE = 16;
        
        private static final DataHeader VERSION_ARRAY[] = {
            new DataHeader(16, 0)
        };
        
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        public UrlLoaderInterceptorResponse response;
        
        private UrlLoaderInterceptorInterceptResponseResponseParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }
    
        public UrlLoaderInterceptorInterceptResponseResponseParams() {
            this(0);
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        public static UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams decode(Decoder decoder) {
            if (decoder == null)  {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams mainResult = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Nullable read: a null pointer yields a null response rather than an error.
                mainResult.response = UrlLoaderInterceptorResponse.decode(decoder.readPointer(8, true));
            }
            return mainResult;
        }
    
        @Override
        protected final void encode(Encoder encoder0) { 
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Matches decode: offset 8 and nullable.
            encoder1.encode(response, 8, true);
        }
        
        @Override
        public boolean equals(Object object) {
              if (this == object) {
                  return true;
              }
              if (object == null || getClass() != object.getClass()) {
                  return false;
              }
    
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams other = (UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.response, other.response)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            int result = 1;
                result = 31 * result + getClass().hashCode();
                result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(response);
            return result;
        }
    }
    
    /**
     * Calling-side receiver for the interceptResponse reply, which passes the decoded and possibly
     * null response to the callback.
     */
    static class UrlLoaderInterceptorInterceptResponseResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements MessageReceiver {
        
        private final UrlLoaderInterceptor.InterceptResponseResponse mCallback;
        
        UrlLoaderInterceptorInterceptResponseResponseParamsForwardToCallback(UrlLoaderInterceptor.InterceptResponseResponse callback) {
            mCallback = callback;
        }
        
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Checks the interceptResponse ordinal and the response flag before decoding.
                if (!header.validateHeader(INTERCEPT_RESPONSE_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams response = UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.response);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }
    
    /**
     * Serving-side responder for interceptResponse, which sends the result back under the original
     * request id.
     */
    static class UrlLoaderInterceptorInterceptResponseResponseParamsProxyToResponder implements UrlLoaderInterceptor.InterceptResponseResponse {
    
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;
    
        UrlLoaderInterceptorInterceptResponseResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }
    
    
        /**
         * Builds the reply struct, serializes it with the interceptResponse ordinal and the
         * response flag, and sends it to the stored receiver.
         */
        public void call(UrlLoaderInterceptorResponse response) {
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams _response = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParams();
            _response.response = response;
            ServiceMessage _result = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                    INTERCEPT_RESPONSE_ORDINAL,
                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                    mRequestId));
            mMessageReceiver.accept(_result);
        }
    }
    
    /**
     * Calling-side implementation: each method encodes its arguments and sends them with a
     * ForwardToCallback that will run the caller's callback when the reply arrives.
     */
    static final class Proxy extends Interface.AbstractProxy implements UrlLoaderInterceptor.Proxy {
    
        
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
    
              
        /**
         * Returns right after sending; callback runs only later, when a matching reply is
         * accepted.
         */
        public void interceptRequest(UrlRequest request, UrlLoaderInterceptor.InterceptRequestResponse callback) {
            
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams _message = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams();
            // Must be non-null, since the field is encoded as a non-nullable pointer.
            _message.request = request;
            
            
            // acceptWithResponder is used because the header sets the expects-response flag; this
            // code puts request id 0 in the header.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    INTERCEPT_REQUEST_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0L)),
                    new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParamsForwardToCallback(callback));
        }
              
        /**
         * Sends an empty payload, so the ordinal in the header alone identifies the call.
         */
        public void interceptFollowRedirect(UrlLoaderInterceptor.InterceptFollowRedirectResponse callback) {
            
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectParams _message = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectParams();
            
            
            // The reply is routed to a ForwardToCallback that decodes the nullable follow-redirect
            // reply.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    INTERCEPT_FOLLOW_REDIRECT_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0L)),
                    new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParamsForwardToCallback(callback));
        }
              
        /**
         * Sends the UrlResponse, which must be non-null, and waits for a reply whose response may
         * be null.
         */
        public void interceptResponse(UrlResponse response, UrlLoaderInterceptor.InterceptResponseResponse callback) {
            
            UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams _message = new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams();
            _message.response = response;
            
            
            // The same send pattern as the other two calls, with the interceptResponse ordinal.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    INTERCEPT_RESPONSE_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0L)),
                    new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParamsForwardToCallback(callback));
        }
    }
    
    /**
     * Serving-side dispatcher that decodes incoming messages and calls the wrapped implementation.
     */
    static final class Stub extends Interface.Stub<UrlLoaderInterceptor> {
        
        Stub(Core core, UrlLoaderInterceptor impl) {
            super(core, impl);
        }
    
        /**
         * Handles messages sent without a responder; the only type accepted here is the
         * run-or-close-pipe control message.
         */
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A header with any flags set is refused here; all three interface calls carry the
                // expects-response flag, so they never reach the switch.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // -2: run-or-close-pipe control message
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                UrlLoaderInterceptor_Internal.MANAGER, messageWithHeader);
                    // Interface calls arriving without a responder are refused, because their
                    // replies would have nowhere to go.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding errors are printed to standard error and the message is refused instead
                // of letting the exception escape.
                System.err.println(e.toString());
                return false;
            }
        }
    
        /**
         * Handles messages that expect a reply, dispatching on the header type to the matching
         * implementation method.
         */
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only headers with the expects-response flag reach the switch.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                // The type is the call's ordinal; each case decodes that call's Params and passes
                // a ProxyToResponder built from the responder and the incoming request id.
                switch(header.getType()) {
                    case INTERCEPT_REQUEST_ORDINAL: {
                        // If decoding throws, the implementation is not called and false is
                        // returned by the catch below.
                        UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams data =
                                UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestParams.deserialize(messageWithHeader.getPayload());
                        // Returns true once the call is handed off; the reply is sent later, when
                        // the implementation invokes the responder.
                        getImpl().interceptRequest(data.request,
                                new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptRequestResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
                    case INTERCEPT_FOLLOW_REDIRECT_ORDINAL: {
                        // The decoded value is not needed, but decoding still checks the header,
                        // so a malformed payload is refused before the implementation runs.
                        UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectParams.deserialize(messageWithHeader.getPayload());
                        getImpl().interceptFollowRedirect(
                                new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptFollowRedirectResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
                    case INTERCEPT_RESPONSE_ORDINAL: {
                        UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams data =
                                UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseParams.deserialize(messageWithHeader.getPayload());
                        // data.response is non-null here, because the interceptResponse request
                        // struct rejects a null pointer while decoding.
                        getImpl().interceptResponse(data.response,
                                new UrlLoaderInterceptor_Internal.UrlLoaderInterceptorInterceptResponseResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
                    // -1: run control message
                    case -1:
                        // Control queries are answered through the same responder, using MANAGER
                        // for interface details such as its version.
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRun(getCore(), UrlLoaderInterceptor_Internal.MANAGER, messageWithHeader, responder);
                    default:
                        // An unknown type is refused, which leaves the message unhandled.
                        return false;
                }
            } catch (DeserializationException e) {
                // Same handling as accept: print the error and return false.
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
