/*
 * Carries SensorListener callbacks across a message pipe. Proxy wraps each callback's argument in
 * a params struct, serializes it behind a header whose type is the callback's ordinal, and passes
 * it to the pipe's receiver without expecting a reply. Stub reverses this: it validates the
 * header, picks the params struct by ordinal, decodes it, and calls onAccuracyChanged or
 * onSensorChanged on the wrapped implementation. The sensor reading itself travels as a nested
 * SensorData struct, reached through a pointer in its params struct.
 */
package org.chromium.mojom.sensors;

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

class SensorListener_Internal {
    /**
     * Builds both ends of the interface; as a plain Manager rather than a named one, it supplies a
     * version but no name.
     */
    public static final Interface.Manager<SensorListener, SensorListener.Proxy> MANAGER =
            new Interface.Manager<SensorListener, SensorListener.Proxy>() {
                @Override
                public int getVersion() {
                    return 0;
                }
                @Override
                public Proxy buildProxy(Core core,
                        MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, SensorListener impl) {
                    return new Stub(core, impl);
                }

                @Override
                public SensorListener[] buildArray(int size) {
                    return new SensorListener[size];
                }
            };

    /**
     * Message types shared by Proxy and Stub; both ends must use the same values for a callback to
     * reach the right method.
     */
    private static final int ON_ACCURACY_CHANGED_ORDINAL = 0;

    private static final int ON_SENSOR_CHANGED_ORDINAL = 1;

    static final class Proxy
            extends Interface.AbstractProxy
            implements SensorListener.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void onAccuracyChanged(int accuracy) {

            SensorListenerOnAccuracyChangedParams _message =
                    new SensorListenerOnAccuracyChangedParams();

            _message.accuracy = accuracy;

            // The result of accept is ignored, so a refused message is not reported to the caller.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(ON_ACCURACY_CHANGED_ORDINAL)));

        }

        /**
         * data is serialized during this call, so changes the caller makes to it afterwards are
         * not sent.
         */
        @Override
        public void onSensorChanged(SensorData data) {

            SensorListenerOnSensorChangedParams _message =
                    new SensorListenerOnSensorChangedParams();

            _message.data = data;

            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(ON_SENSOR_CHANGED_ORDINAL)));

        }

    }

    static final class Stub
            extends Interface.Stub<SensorListener>{

        Stub(Core core, SensorListener impl) {
            super(core, impl);
        }

        /**
         * Returns false for a header that fails the flag-free check, an unknown type, or a payload
         * that throws DeserializationException, which is printed to standard error; returns true
         * after dispatching to either callback.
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

                    // Interface control message: run or close pipe.
                    case -2:
                        // Control type -2 goes to the shared helper together with MANAGER, which
                        // supplies this interface's version.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER, messageWithHeader);

                    case ON_ACCURACY_CHANGED_ORDINAL: {

                        SensorListenerOnAccuracyChangedParams data =
                                SensorListenerOnAccuracyChangedParams.deserialize(
                                messageWithHeader.getPayload());

                        getImpl().onAccuracyChanged(data.accuracy);
                        return true;
                    }

                    case ON_SENSOR_CHANGED_ORDINAL: {

                        SensorListenerOnSensorChangedParams data =
                                SensorListenerOnSensorChangedParams.deserialize(
                                messageWithHeader.getPayload());

                        // data.data is the nested SensorData, decoded through the pointer in the
                        // params struct.
                        getImpl().onSensorChanged(data.data);
                        return true;
                    }


                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }

        }

        /**
         * Neither callback expects a reply, so only control type -1 is served here and any other
         * type returns false.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {

                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                        MANAGER,
                        messageWithHeader, receiver);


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
     * 16 bytes: the 8-byte header and one pointer at offset 8 to a separately encoded SensorData.
     */
    static final class SensorListenerOnSensorChangedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SensorData data;

        private SensorListenerOnSensorChangedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SensorListenerOnSensorChangedParams() {
            this(0);
        }

        public static SensorListenerOnSensorChangedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SensorListenerOnSensorChangedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SensorListenerOnSensorChangedParams result = new SensorListenerOnSensorChangedParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // The false argument matches the one encode passes for this field;
                // SensorData.decode then reads the 32-byte struct the pointer leads to.
                Decoder decoder1 = decoder0.readPointer(8, false);
                result.data = SensorData.decode(decoder1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Writes data as a pointer at offset 8, with the same false flag that decode uses when
            // reading it back.
            encoder0.encode(data, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SensorListenerOnSensorChangedParams other = (SensorListenerOnSensorChangedParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.data, other.data)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(data);
            return result;
        }
    }

    /**
     * 16 bytes: the header and the accuracy int at offset 8, with the remaining 4 bytes unused.
     */
    static final class SensorListenerOnAccuracyChangedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int accuracy;

        private SensorListenerOnAccuracyChangedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SensorListenerOnAccuracyChangedParams() {
            this(0);
        }

        public static SensorListenerOnAccuracyChangedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads accuracy when the decoded version is
         * at least 0.
         */
        public static SensorListenerOnAccuracyChangedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SensorListenerOnAccuracyChangedParams result = new SensorListenerOnAccuracyChangedParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.accuracy = decoder0.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 must match the readInt offset in decode.
            encoder0.encode(accuracy, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SensorListenerOnAccuracyChangedParams other = (SensorListenerOnAccuracyChangedParams) object;
            if (this.accuracy != other.accuracy)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // The class hash is mixed in first, so for accuracy 3 the result is (31 + class hash)
            // * 31 + hash of 3, wrapping on int overflow.
            result = 31 * result + BindingsHelper.hashCode(accuracy);
            return result;
        }
    }
}
