/*
 * Carries AssetUnpacker calls over a Mojo message pipe. The Proxy packs unpackZipStream's
 * arguments into an AssetUnpackerUnpackZipStreamParams struct and sends it as a one-way message
 * tagged with ordinal 0. On the receiving side, the Stub decodes that struct and calls the same
 * method on its implementation. MANAGER ties the two together: it names the interface, reports
 * version 0, and builds proxies, stubs and arrays. UNPACK_ZIP_STREAM_ORDINAL is the value both
 * sides must agree on for the call to be routed. The Stub also hands interface control messages to
 * InterfaceControlMessagesHelper.
 */
package org.chromium.mojom.mojo.asset_bundle;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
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
import org.chromium.mojo.system.DataPipe;

class AssetUnpacker_Internal {

    /**
     * Factory for both ends of the interface; the Stub passes this same MANAGER to
     * InterfaceControlMessagesHelper, so the name and version below are what control messages see.
     */
    public static final Interface.NamedManager<AssetUnpacker, AssetUnpacker.Proxy> MANAGER =
            new Interface.NamedManager<AssetUnpacker, AssetUnpacker.Proxy>() {
                @Override
                public String getName() {
                    return "mojo::asset_bundle::AssetUnpacker";
                }

                @Override
                public int getVersion() {
                    return 0;
                }

                @Override
                public Proxy buildProxy(
                        Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, AssetUnpacker impl) {
                    return new Stub(core, impl);
                }

                @Override
                public AssetUnpacker[] buildArray(int size) {
                    // Exists because generic code cannot create an array of its type parameter
                    // under Java erasure, so the typed array must be built here.
                    return new AssetUnpacker[size];
                }
            };


    /**
     * Message type number for unpackZipStream; the Proxy writes it into the header and the Stub's
     * accept switches on it, so the two values must match.
     */
    private static final int UNPACK_ZIP_STREAM_ORDINAL = 0;


    /**
     * Client side: each call is encoded and handed to the message receiver, with no reply
     * expected.
     */
    static final class Proxy extends Interface.AbstractProxy implements AssetUnpacker.Proxy {


        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }



        @Override
        public void unpackZipStream(
                org.chromium.mojo.system.DataPipe.ConsumerHandle zippedAssets, 
                org.chromium.mojo.bindings.InterfaceRequest<
                    org.chromium.mojom.mojo.asset_bundle.AssetBundle> assetBundle) {

            // The header built below sets no flags, so the Stub's accept validation passes and
            // acceptWithResponder's validation fails for this message.
            AssetUnpackerUnpackZipStreamParams _message = new AssetUnpackerUnpackZipStreamParams();
            _message.zippedAssets = zippedAssets;
            _message.assetBundle = assetBundle;
            // Serializes the struct after a header that holds only the ordinal; the receiver's
            // boolean result is ignored.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(),
                    new MessageHeader(UNPACK_ZIP_STREAM_ORDINAL)));
        }

    }


    /**
     * Wire form of unpackZipStream's arguments: a 16-byte struct with one 4-byte slot at offset 8
     * for the data pipe handle and one at offset 12 for the interface request.
     */
    static final class AssetUnpackerUnpackZipStreamParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed, and readAndValidateDataHeader checks incoming headers against
         * this list.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public DataPipe.ConsumerHandle zippedAssets;
        public InterfaceRequest<AssetBundle> assetBundle;


        private AssetUnpackerUnpackZipStreamParams(int version) {
            super(STRUCT_SIZE, version);
            // Starts zippedAssets as the invalid-handle placeholder rather than null; assetBundle
            // stays null until assigned.
            zippedAssets = org.chromium.mojo.system.InvalidHandle.INSTANCE; 
        }

        public AssetUnpackerUnpackZipStreamParams() {
            this(0);
        }

        /**
         * The Stub passes the message payload here, not the full message with its header.
         */
        public static AssetUnpackerUnpackZipStreamParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it validates the header and reads each field
         * whose guard passes. Both guards compare against version 0, so a header reporting version
         * 0 or above reads both fields.
         */
        public static AssetUnpackerUnpackZipStreamParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            AssetUnpackerUnpackZipStreamParams result = new AssetUnpackerUnpackZipStreamParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // The false argument marks the handle as non-nullable; encode passes the same flag
                // at the same offset.
                result.zippedAssets = decoder.readConsumerHandle(8, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.assetBundle =
                        decoder.readInterfaceRequest(12, false);
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes at the same offsets, 8 and 12, that decode reads; changing one side without
            // the other breaks the wire format.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(this.zippedAssets, 8, false);
            
            encoder0.encode(this.assetBundle, 12, false);
        }
        
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            AssetUnpackerUnpackZipStreamParams other = (AssetUnpackerUnpackZipStreamParams) object;
            // Compares both handles through BindingsHelper; hashCode mixes the same two fields, so
            // structs that are equal here also hash alike.
            return  org.chromium.mojo.bindings.BindingsHelper.equals(this.zippedAssets, other.zippedAssets) && 
                    org.chromium.mojo.bindings.BindingsHelper.equals(this.assetBundle, other.assetBundle);
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixing in the class hash makes structs of different types with equal fields less
            // likely to share a hash.
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.zippedAssets);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.assetBundle);
            return result;
        }
        
    }

    /**
     * Service side: decodes incoming messages and forwards them to the AssetUnpacker
     * implementation given at construction.
     */
    static final class Stub extends Interface.Stub<AssetUnpacker> {

        Stub(Core core, AssetUnpacker impl) {
            super(core, impl);
        }
        
        

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // 1: the message expects a response
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                // No method of this interface replies, so only the control run message is handled;
                // a response-expecting message with ordinal 0 falls to default and returns false.
                switch (header.getType()) {
                    // interface control "run" message
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                MANAGER,
                                messageWithHeader,
                                receiver);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Malformed input is printed to stderr and turned into a false return instead of
                // propagating the exception.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // One-way messages must carry no flags, so a message with the expects-response
                // flag is rejected here.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // interface control "run or close pipe" message
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER,
                                messageWithHeader);
                    case UNPACK_ZIP_STREAM_ORDINAL: {

                        // If decoding throws DeserializationException, the catch below returns
                        // false and the implementation is never called.
                        AssetUnpackerUnpackZipStreamParams data =
                                AssetUnpackerUnpackZipStreamParams.deserialize(messageWithHeader.getPayload());
                        getImpl().unpackZipStream(data.zippedAssets, data.assetBundle);
                        return true;
                    }

                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

}
