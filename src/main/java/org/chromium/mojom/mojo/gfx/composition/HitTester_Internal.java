/*
 * Carries hit-test requests and results across a message pipe. Proxy.hitTest wraps the point in
 * HitTesterHitTestParams, serializes it under a header with ordinal 0 and the expects-response
 * flag, and passes a HitTesterHitTestResponseParamsForwardToCallback to receive the reply. On the
 * service side, Stub.acceptWithResponder decodes the params and calls the implementation. It also
 * gives the implementation a HitTesterHitTestResponseParamsProxyToResponder, which serializes the
 * result back under the original request id. The forwarder checks the reply header, decodes
 * HitTesterHitTestResponseParams and hands the result to the caller's callback, while MANAGER
 * builds the Proxy, the Stub and arrays of HitTester.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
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

class HitTester_Internal {
    /**
     * Factory handed to the bindings layer: buildProxy wraps an outgoing message receiver in a
     * Proxy, buildStub wraps an implementation in a Stub, and getVersion reports version 0.
     */
    public static final Interface.Manager<HitTester, HitTester.Proxy> MANAGER =
            new Interface.Manager<HitTester, HitTester.Proxy>() {

        @Override
        public int getVersion() {
            return 0;
        }

      @Override
      public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
        return new Proxy(core, messageReceiver);
      }

      @Override
      public Stub buildStub(Core core, HitTester impl) {
        return new Stub(core, impl);
      }

      @Override
      public HitTester[] buildArray(int size) {
        return new HitTester[size];
      }
    };


    /**
     * Used as the type in the request header, in the response header, and in the Stub's dispatch
     * switch; all three must agree for a request to reach the implementation and for its reply to
     * be accepted.
     */
    private static final int HIT_TEST_ORDINAL = 0;

  /**
   * Client side that turns each hitTest call into a serialized request; it keeps no state beyond
   * what AbstractProxy holds.
   */
  static final class Proxy extends Interface.AbstractProxy implements HitTester.Proxy {


      Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void hitTest(org.chromium.mojom.mojo.PointF point, HitTester.HitTestResponse callback) {
            HitTesterHitTestParams _message = new HitTesterHitTestParams();
            _message.point = point;
            // The request id is given as 0 here, and the caller's callback is only ever run by the
            // forwarder passed alongside, after that forwarder's header check passes.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    HIT_TEST_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new HitTesterHitTestResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Service-side reply path that remembers the core, the receiver and the request id of one
     * incoming request, so the implementation can answer later without handling any message
     * details.
     */
    static class HitTesterHitTestResponseParamsProxyToResponder implements HitTester.HitTestResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        HitTesterHitTestResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call(HitTestResult result) {
            HitTesterHitTestResponseParams _response = new HitTesterHitTestResponseParams();
            _response.result = result;
            // The response reuses HIT_TEST_ORDINAL and carries the stored request id with the
            // is-response flag, which are exactly what the caller's forwarder checks before
            // decoding.
            ServiceMessage _message = _response.serializeWithHeader(mCore, new MessageHeader(
                    HIT_TEST_ORDINAL,
                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            // Sent with accept rather than acceptWithResponder because a response itself expects
            // no further reply.
            mMessageReceiver.accept(_message);
        }

    }

    /**
     * Service side: decodes incoming messages and dispatches them to the HitTester implementation,
     * returning false for any message it does not route or cannot decode.
     */
    static final class Stub
            extends Interface.Stub<HitTester> {


        Stub(Core core, HitTester impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // validateHeader(NO_FLAG) rejects a header that asks for a response, so a hitTest
                // request sent without the flag never reaches the implementation.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                // Only type -2 is routed here; a message of type HIT_TEST_ORDINAL falls to default
                // and yields false.
                switch(header.getType()) {
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(HitTester_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(
                Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A header without the expects-response flag is rejected on this path.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case HIT_TEST_ORDINAL: {

                        // A malformed payload throws DeserializationException, which the catch
                        // below turns into false before the implementation is ever called.
                        HitTesterHitTestParams data =
                                HitTesterHitTestParams.deserialize(messageWithHeader.getPayload());

                        // The responder captures header.getRequestId(), so the eventual reply is
                        // tagged with this request's id; for example, a request with id 7 gets a
                        // response header with id 7.
                        getImpl().hitTest(data.point, new HitTesterHitTestResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Type -1 goes to InterfaceControlMessagesHelper.handleRun, which also
                    // receives the responder so that it can reply.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), HitTester_Internal.MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Caller-side reply handler created for each hitTest call; it holds the user callback and is
     * the only place in this code that invokes it.
     */
    static class HitTesterHitTestResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final HitTester.HitTestResponse mCallback;

        HitTesterHitTestResponseParamsForwardToCallback(HitTester.HitTestResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Checks both the type (HIT_TEST_ORDINAL) and the is-response flag; a message with
                // any other type or flags returns false and leaves the callback uncalled.
                if (!header.validateHeader(HIT_TEST_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                HitTesterHitTestResponseParams response = HitTesterHitTestResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.result);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }

    }

    /**
     * Request payload: an 8-byte struct header followed by one 8-byte pointer to the point, which
     * gives STRUCT_SIZE 16.
     */
    static final class HitTesterHitTestParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed, so readAndValidateDataHeader checks incoming headers against
         * this single size and version.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public org.chromium.mojom.mojo.PointF point;


        private HitTesterHitTestParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HitTesterHitTestParams() {
            this(0);
        }

        public static HitTesterHitTestParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static HitTesterHitTestParams decode(Decoder decoder0) {
            // A null decoder yields null rather than an empty struct.
            if (decoder0 == null) {
                return null;
            }
            HitTesterHitTestParams result;
            DataHeader mainDataHeader =
                    decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new HitTesterHitTestParams(mainDataHeader.elementsOrVersion);
            // A negative elementsOrVersion returns the struct with point left unset.
            if (mainDataHeader.elementsOrVersion < 0) {
                return result;
            }
            // Offset 8 is the first byte after the 8-byte struct header, and false marks the
            // pointer as non-nullable.
            Decoder decoder1 = decoder0.readPointer(8, false);
            result.point = org.chromium.mojom.mojo.PointF.decode(decoder1);
            return result;
        }


        @Override
        protected final void encode(Encoder encoder) {
            // Must write point at the same offset 8 and with the same nullability that decode
            // reads, or the two sides will disagree about the layout.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.point, 8, false);

        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
              return true;
            }
            if (object == null) {
              return false;
            }
            // Requires an exact class match, so equality holds only between two
            // HitTesterHitTestParams.
            if (getClass() != object.getClass()) {
              return false;
            }

            HitTesterHitTestParams other = (HitTesterHitTestParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.point, other.point))
                return false;

            return true;
        }


        @Override
        public int hashCode() {
            // Starts at 1 and folds in the class hash and then the point hash, multiplying by 31
            // each step: 1 becomes 31 + classHash, then 31 times that plus pointHash.
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(point);

            return result;
        }
    }

    /**
     * Response payload laid out like the request: an 8-byte header plus one 8-byte pointer to a
     * HitTestResult at offset 8, 16 bytes in all.
     */
    static final class HitTesterHitTestResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public HitTestResult result;


        private HitTesterHitTestResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HitTesterHitTestResponseParams() {
            this(0);
        }

        public static HitTesterHitTestResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static HitTesterHitTestResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            HitTesterHitTestResponseParams result;
            DataHeader mainDataHeader =
                    decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new HitTesterHitTestResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion < 0) {
                return result;
            }
            // The result pointer is read as non-nullable, like point in the request.
            Decoder decoder1 = decoder0.readPointer(8, false);
            result.result = HitTestResult.decode(decoder1);
            return result;
        }


        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Must match decode's offset 8 and non-nullable flag.
            encoder0.encode(this.result, 8, false);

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

            HitTesterHitTestResponseParams other = (HitTesterHitTestResponseParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.result, other.result))
                return false;

            return true;
        }


        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            // Uses this.result because the local variable result shadows the field inside this
            // method.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.result);

            return result;
        }
    }
}
