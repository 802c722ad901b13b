/*
 * Carries the SkyEngine interface over a mojo message pipe. The Proxy turns each call into a
 * params struct, serializes it under a header whose type is that method's ordinal, and hands it to
 * a message receiver. The Stub reads an incoming header, switches on its type, decodes the
 * matching params struct from the payload and calls the same method on its implementation. Each
 * interface method is one-way: the Proxy never reads a reply, and the Stub's responder path serves
 * only an interface control message. Each params struct places its fields at fixed offsets after
 * its data header, and its encode and decode must use the same offsets.
 */
package org.chromium.mojom.sky;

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
import org.chromium.mojom.pointer.PointerPacket;

/**
 * Groups the shared manager, the method ordinals, the sending Proxy, the receiving Stub and one
 * params struct per interface method.
 */
class SkyEngine_Internal {
    /**
     * One shared manager for the interface. It reports the name and version, wraps an outgoing
     * receiver in a Proxy, and wraps a local implementation in a Stub. The Stub hands this same
     * instance to both interface control handlers.
     */
    public static final Interface.NamedManager<SkyEngine, SkyEngine.Proxy> MANAGER =
            new Interface.NamedManager<SkyEngine, SkyEngine.Proxy>() {
                public String getName() {
                    return "sky::SkyEngine";
                }

                // Version 0 matches the single version-0 layout that every params struct below
                // accepts in its VERSION_ARRAY.
                public int getVersion() {
                    return 0;
                }

                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                public Stub buildStub(Core core, SkyEngine impl) {
                    return new Stub(core, impl);
                }

                // Returns a fresh array of the requested size with every slot null; nothing is
                // filled in here.
                public SkyEngine[] buildArray(int size) {
                    return new SkyEngine[size];
                }
    };

    /**
     * Method ordinals. The Proxy writes each one as the message header type, and the Stub's switch
     * matches on it. Every value must be unique and the same on both ends of the pipe. Renumbering
     * one makes a peer that keeps the old numbering dispatch to the wrong method or refuse the
     * message. Negative types are left to interface control messages.
     */
    private static final int SET_SERVICES_ORDINAL = 0;

    private static final int ON_APP_LIFECYCLE_STATE_CHANGED_ORDINAL = 1;

    private static final int ON_VIEWPORT_METRICS_CHANGED_ORDINAL = 2;

    private static final int ON_LOCALE_CHANGED_ORDINAL = 3;

    private static final int ON_POINTER_PACKET_ORDINAL = 4;

    private static final int PUSH_ROUTE_ORDINAL = 5;

    private static final int POP_ROUTE_ORDINAL = 6;

    private static final int RUN_FROM_FILE_ORDINAL = 7;

    private static final int RUN_FROM_PRECOMPILED_SNAPSHOT_ORDINAL = 8;

    private static final int RUN_FROM_BUNDLE_ORDINAL = 9;

    private static final int RUN_FROM_BUNDLE_AND_SNAPSHOT_ORDINAL = 10;

    /**
     * Sends every SkyEngine call as a one-way message. Every method follows one pattern: fill a
     * fresh params struct, serialize it with a header that holds only the ordinal, and pass the
     * result to accept on the proxy handler's receiver. The boolean returned by accept is dropped,
     * so the caller never learns whether the message was taken.
     */
    static final class Proxy extends Interface.AbstractProxy implements SkyEngine.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        public void setServices(ServicesData services) {
            // A new struct is built on every call, so no field from an earlier call can leak into
            // this message.
            SkyEngineSetServicesParams _message = new SkyEngineSetServicesParams();
            _message.services = services;
            // The header is built from the ordinal alone, with no response flag. This matches the
            // Stub's validateHeader(NO_FLAG) check. A header carrying the flag would be rejected by
            // accept.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(SET_SERVICES_ORDINAL)));
        }

        /**
         * The state is sent as a raw int with no range check. Any value the caller passes,
         * including one the receiver does not recognise, goes out unchanged.
         */
        public void onAppLifecycleStateChanged(int state) {
            SkyEngineOnAppLifecycleStateChangedParams _message = new SkyEngineOnAppLifecycleStateChangedParams();
            _message.state = state;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(ON_APP_LIFECYCLE_STATE_CHANGED_ORDINAL)));
        }

        /**
         * The metrics struct is not flattened. It is encoded behind the single pointer slot at
         * offset 8 of the params struct.
         */
        public void onViewportMetricsChanged(ViewportMetrics metrics) {
            SkyEngineOnViewportMetricsChangedParams _message = new SkyEngineOnViewportMetricsChangedParams();
            _message.metrics = metrics;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(ON_VIEWPORT_METRICS_CHANGED_ORDINAL)));
        }

        /**
         * Both codes travel in one message: languageCode in the slot at offset 8 and countryCode
         * at offset 16. The Stub hands them back in that same order.
         */
        public void onLocaleChanged(String languageCode, String countryCode) {
            SkyEngineOnLocaleChangedParams _message = new SkyEngineOnLocaleChangedParams();
            _message.languageCode = languageCode;
            _message.countryCode = countryCode;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(ON_LOCALE_CHANGED_ORDINAL)));
        }

        /**
         * The packet is nested by pointer at offset 8 and serialized together with the params, so
         * its whole contents travel in this one message.
         */
        public void onPointerPacket(PointerPacket packet) {
            SkyEngineOnPointerPacketParams _message = new SkyEngineOnPointerPacketParams();
            _message.packet = packet;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(ON_POINTER_PACKET_ORDINAL)));
        }

        /**
         * The route string is written into the one pointer slot at offset 8, the only field the
         * Stub reads back for pushRoute.
         */
        public void pushRoute(String route) {
            SkyEnginePushRouteParams _message = new SkyEnginePushRouteParams();
            _message.route = route;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(PUSH_ROUTE_ORDINAL)));
        }

        /**
         * popRoute takes no arguments but still sends an 8-byte params struct. This lets the Stub
         * validate a data header before it calls popRoute.
         */
        public void popRoute() {
            SkyEnginePopRouteParams _message = new SkyEnginePopRouteParams();
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(POP_ROUTE_ORDINAL)));
        }

        /**
         * The three strings go into the slots at offsets 8, 16 and 24 in the order main, packages,
         * bundlePath. The Stub passes them to runFromFile in that order, so swapping two
         * assignments here silently swaps them at the receiver.
         */
        public void runFromFile(String main, String packages, String bundlePath) {
            SkyEngineRunFromFileParams _message = new SkyEngineRunFromFileParams();
            _message.main = main;
            _message.packages = packages;
            _message.bundlePath = bundlePath;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(RUN_FROM_FILE_ORDINAL)));
        }

        /**
         * Sends the bundle path alone in the slot at offset 8. The struct has no other field.
         */
        public void runFromPrecompiledSnapshot(String bundlePath) {
            SkyEngineRunFromPrecompiledSnapshotParams _message = new SkyEngineRunFromPrecompiledSnapshotParams();
            _message.bundlePath = bundlePath;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(RUN_FROM_PRECOMPILED_SNAPSHOT_ORDINAL)));
        }

        /**
         * scriptUri goes to offset 8 and bundlePath to offset 16. Both ends rely on this order,
         * which is the reverse of nothing else and must match SkyEngineRunFromBundleParams.
         */
        public void runFromBundle(String scriptUri, String bundlePath) {
            SkyEngineRunFromBundleParams _message = new SkyEngineRunFromBundleParams();
            _message.scriptUri = scriptUri;
            _message.bundlePath = bundlePath;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(RUN_FROM_BUNDLE_ORDINAL)));
        }

        /**
         * Sends three strings like runFromFile but in a different struct: scriptUri, bundlePath
         * and snapshotPath at offsets 8, 16 and 24. The ordinal alone tells the Stub which layout
         * to decode.
         */
        public void runFromBundleAndSnapshot(String scriptUri, String bundlePath, String snapshotPath) {
            SkyEngineRunFromBundleAndSnapshotParams _message = new SkyEngineRunFromBundleAndSnapshotParams();
            _message.scriptUri = scriptUri;
            _message.bundlePath = bundlePath;
            _message.snapshotPath = snapshotPath;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(RUN_FROM_BUNDLE_AND_SNAPSHOT_ORDINAL)));
        }
    }

    /**
     * Receives messages for a local SkyEngine implementation and turns each into a call on it.
     * One-way messages go through accept. Messages that expect a response go through
     * acceptWithResponder, which serves only the interface control run message.
     */
    static final class Stub extends Interface.Stub<SkyEngine> {
        Stub(Core core, SkyEngine impl) {
            super(core, impl);
        }

        /**
         * Returns true only when four things hold: the header validates with no flags, the type is
         * a known ordinal or the run-or-close-pipe control type, the payload decodes, and the
         * implementation call returns normally. Every other checked path returns false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The header is checked before the payload is touched. A rejected message costs no
                // decoding and never reaches the implementation.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                // Example: a header of type 3 selects ON_LOCALE_CHANGED_ORDINAL. The payload
                // decodes as two strings from offsets 8 and 16, and onLocaleChanged receives them
                // in that order. A header of type 11 matches no case and falls to default.
                switch(header.getType()) {
                    // Interface control message: run-or-close-pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(SkyEngine_Internal.MANAGER,
                                messageWithHeader);
                    case SET_SERVICES_ORDINAL:
                    {

                        // Decoding finishes before the implementation is called. A malformed
                        // payload throws inside deserialize and is caught below without any call
                        // reaching the implementation.
                        SkyEngineSetServicesParams data = 
                                SkyEngineSetServicesParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setServices(data.services);
                        return true;
                    }
                    case ON_APP_LIFECYCLE_STATE_CHANGED_ORDINAL:
                    {

                        SkyEngineOnAppLifecycleStateChangedParams data = 
                                SkyEngineOnAppLifecycleStateChangedParams.deserialize(messageWithHeader.getPayload());
                        // The decoded int reaches the implementation unchecked, so any range rule
                        // for lifecycle states is the implementation's to enforce.
                        getImpl().onAppLifecycleStateChanged(data.state);
                        return true;
                    }
                    case ON_VIEWPORT_METRICS_CHANGED_ORDINAL:
                    {

                        SkyEngineOnViewportMetricsChangedParams data = 
                                SkyEngineOnViewportMetricsChangedParams.deserialize(messageWithHeader.getPayload());
                        // metrics is whatever ViewportMetrics.decode returned for the pointer at
                        // offset 8.
                        getImpl().onViewportMetricsChanged(data.metrics);
                        return true;
                    }
                    case ON_LOCALE_CHANGED_ORDINAL:
                    {

                        SkyEngineOnLocaleChangedParams data = 
                                SkyEngineOnLocaleChangedParams.deserialize(messageWithHeader.getPayload());
                        // Arguments are passed in field order, languageCode then countryCode,
                        // mirroring the order the Proxy stored them.
                        getImpl().onLocaleChanged(data.languageCode, data.countryCode);
                        return true;
                    }
                    case ON_POINTER_PACKET_ORDINAL:
                    {

                        SkyEngineOnPointerPacketParams data = 
                                SkyEngineOnPointerPacketParams.deserialize(messageWithHeader.getPayload());
                        // The packet handed to the implementation was decoded from the pointer at
                        // offset 8 of the params struct.
                        getImpl().onPointerPacket(data.packet);
                        return true;
                    }
                    case PUSH_ROUTE_ORDINAL:
                    {

                        SkyEnginePushRouteParams data = 
                                SkyEnginePushRouteParams.deserialize(messageWithHeader.getPayload());
                        // The route string is read from offset 8 and passed on as the only
                        // argument.
                        getImpl().pushRoute(data.route);
                        return true;
                    }
                    case POP_ROUTE_ORDINAL:
                    {

                        // The decoded struct is discarded because popRoute takes no arguments.
                        // Decoding still runs so that a bad data header throws before popRoute is
                        // called.
                        SkyEnginePopRouteParams.deserialize(messageWithHeader.getPayload());
                        getImpl().popRoute();
                        return true;
                    }
                    case RUN_FROM_FILE_ORDINAL:
                    {

                        SkyEngineRunFromFileParams data = 
                                SkyEngineRunFromFileParams.deserialize(messageWithHeader.getPayload());
                        // The order main, packages, bundlePath must match the slots 8, 16 and 24
                        // read in SkyEngineRunFromFileParams.decode.
                        getImpl().runFromFile(data.main, data.packages, data.bundlePath);
                        return true;
                    }
                    case RUN_FROM_PRECOMPILED_SNAPSHOT_ORDINAL:
                    {

                        SkyEngineRunFromPrecompiledSnapshotParams data = 
                                SkyEngineRunFromPrecompiledSnapshotParams.deserialize(messageWithHeader.getPayload());
                        // The single bundlePath field is read from offset 8 and passed on.
                        getImpl().runFromPrecompiledSnapshot(data.bundlePath);
                        return true;
                    }
                    case RUN_FROM_BUNDLE_ORDINAL:
                    {

                        SkyEngineRunFromBundleParams data = 
                                SkyEngineRunFromBundleParams.deserialize(messageWithHeader.getPayload());
                        // scriptUri comes from offset 8 and bundlePath from offset 16, the same
                        // slots the Proxy filled.
                        getImpl().runFromBundle(data.scriptUri, data.bundlePath);
                        return true;
                    }
                    case RUN_FROM_BUNDLE_AND_SNAPSHOT_ORDINAL:
                    {

                        SkyEngineRunFromBundleAndSnapshotParams data = 
                                SkyEngineRunFromBundleAndSnapshotParams.deserialize(messageWithHeader.getPayload());
                        // Three strings from offsets 8, 16 and 24 are passed on in declaration
                        // order.
                        getImpl().runFromBundleAndSnapshot(data.scriptUri, data.bundlePath, data.snapshotPath);
                        return true;
                    }
                    // Any other type is refused rather than ignored. This covers any positive
                    // value above 10, and any negative value other than -2, such as the run
                    // control type -1 arriving without a responder.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Serves only the interface control run message, type -1, and uses the receiver for its
         * reply. No SkyEngine method has a response, so any ordinal arriving with the response
         * flag falls to default and is refused.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The header must carry the expects-response flag. A one-way message routed here
                // fails this check and is refused.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), SkyEngine_Internal.MANAGER,
                                messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // As in accept, a payload that fails to decode is reported on standard error and
                // the message is refused.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Wire form of setServices: an 8-byte data header, then one pointer slot at offset 8, giving
     * STRUCT_SIZE 8 + 8 = 16.
     */
    static final class SkyEngineSetServicesParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * VERSION_ARRAY lists the only accepted layout, size 16 at version 0. Incoming headers are
         * checked against it, and DEFAULT_STRUCT_INFO is the header written on encode.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ServicesData services;
        /**
         * The version-taking constructor lets decode record the version read from the wire. The
         * public constructor always builds version 0 for sending.
         */
        private SkyEngineSetServicesParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineSetServicesParams() {
            this(0);
        }

        /**
         * Wraps the message in a Decoder and decodes from its start. The Stub passes the payload,
         * so decoding begins at the params header, not the message header.
         */
        public static SkyEngineSetServicesParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null instead of an exception.
         */
        public static SkyEngineSetServicesParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // A header that fails validation against VERSION_ARRAY stops decoding here, before any
            // field is read.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineSetServicesParams result = new SkyEngineSetServicesParams(mainDataHeader.elementsOrVersion);
            // Every field here belongs to version 0, so this check passes for any non-negative
            // version read from the header.
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The services struct is reached through the pointer at offset 8 and decoded by
                // ServicesData.decode.
                result.services = ServicesData.decode(decoder0.readPointer(8, false));
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // getEncoderAtDataOffset writes the data header and returns the encoder used for the
            // fields. The offsets below are therefore the same struct offsets that decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Offset 8 must match readPointer(8, ...) in decode, or the receiver reads the wrong
            // slot.
            encoder0.encode(services, 8, false);
        }


        /**
         * Equal only to another instance of exactly this class whose services value compares equal
         * through BindingsHelper.equals.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineSetServicesParams other = (SkyEngineSetServicesParams) object;

            if (!BindingsHelper.equals(services, other.services)) {
                return false;
            }

            return true;
        }

        /**
         * Starts from the class hash plus 31, then folds the field in as hash * 31 + fieldHash. It
         * uses the same field equals compares, so equal structs hash alike.
         */
        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            hash = hash * 31 + BindingsHelper.hashCode(services);
            return hash;
        }

    }
    /**
     * Wire form of onAppLifecycleStateChanged. The int state uses 4 bytes at offset 8, yet
     * STRUCT_SIZE is 16: 8 header bytes plus one 8-byte slot, leaving 4 bytes after the int
     * unused.
     */
    static final class SkyEngineOnAppLifecycleStateChangedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * One accepted layout, 16 bytes at version 0, used both to validate incoming headers and
         * as the header written on encode.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int state;
        private SkyEngineOnAppLifecycleStateChangedParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineOnAppLifecycleStateChangedParams() {
            this(0);
        }

        public static SkyEngineOnAppLifecycleStateChangedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Same decode sequence as the other params structs: null check, header validation against
         * VERSION_ARRAY, then the version-0 field reads.
         */
        public static SkyEngineOnAppLifecycleStateChangedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineOnAppLifecycleStateChangedParams result = new SkyEngineOnAppLifecycleStateChangedParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // readInt at offset 8 pairs with encode(state, 8) below. Both must move together
                // if the layout changes.
                result.state = decoder0.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the header first; the int goes into the first field slot after it.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(state, 8);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineOnAppLifecycleStateChangedParams other = (SkyEngineOnAppLifecycleStateChangedParams) object;

            // Ints are compared directly by value; no helper is needed.
            if (state != other.state) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The int is folded in through BindingsHelper.hashCode, after the class-based seed.
            int hash = getClass().hashCode() + 31;
            hash = hash * 31 + BindingsHelper.hashCode(state);
            return hash;
        }

    }
    /**
     * Wire form of onViewportMetricsChanged: one pointer slot at offset 8 after the 8-byte header,
     * so STRUCT_SIZE is 16.
     */
    static final class SkyEngineOnViewportMetricsChangedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ViewportMetrics metrics;
        private SkyEngineOnViewportMetricsChangedParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineOnViewportMetricsChangedParams() {
            this(0);
        }

        public static SkyEngineOnViewportMetricsChangedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header and decodes metrics
         * from the pointer at offset 8.
         */
        public static SkyEngineOnViewportMetricsChangedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineOnViewportMetricsChangedParams result = new SkyEngineOnViewportMetricsChangedParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // ViewportMetrics.decode receives the decoder for the pointed-to struct and builds
                // the nested value.
                result.metrics = ViewportMetrics.decode(decoder0.readPointer(8, false));
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The header is written before the pointer field, matching the order decode reads
            // them.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(metrics, 8, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineOnViewportMetricsChangedParams other = (SkyEngineOnViewportMetricsChangedParams) object;

            // The nested metrics value is compared through BindingsHelper.equals, not by
            // reference.
            if (!BindingsHelper.equals(metrics, other.metrics)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            hash = hash * 31 + BindingsHelper.hashCode(metrics);
            return hash;
        }

    }
    /**
     * Wire form of onLocaleChanged: 24 = 8 header bytes plus two 8-byte string pointer slots at
     * offsets 8 and 16.
     */
    static final class SkyEngineOnLocaleChangedParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String languageCode;

        public String countryCode;
        private SkyEngineOnLocaleChangedParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineOnLocaleChangedParams() {
            this(0);
        }

        public static SkyEngineOnLocaleChangedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Reads languageCode then countryCode after validating the header. Both reads are guarded
         * by the same version-0 check.
         */
        public static SkyEngineOnLocaleChangedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineOnLocaleChangedParams result = new SkyEngineOnLocaleChangedParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The false argument turns nullability off for this string. The same flag is
                // passed when encoding it below.
                result.languageCode = decoder0.readString(8, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                // countryCode sits in the second slot, 8 bytes after languageCode.
                result.countryCode = decoder0.readString(16, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // These offsets must stay equal to the readString offsets in decode. Swapping them
            // would exchange the two codes at the receiver.
            encoder0.encode(languageCode, 8, false);
            encoder0.encode(countryCode, 16, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineOnLocaleChangedParams other = (SkyEngineOnLocaleChangedParams) object;

            // Both strings must match for the structs to be equal; the first mismatch returns
            // false.
            if (!BindingsHelper.equals(languageCode, other.languageCode)) {
                return false;
            }

            if (!BindingsHelper.equals(countryCode, other.countryCode)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            // Field order matters here. If languageCode and countryCode are swapped, the two
            // values enter with different multipliers, so the hash generally changes.
            hash = hash * 31 + BindingsHelper.hashCode(languageCode);
            hash = hash * 31 + BindingsHelper.hashCode(countryCode);
            return hash;
        }

    }
    /**
     * Wire form of onPointerPacket: one pointer slot at offset 8 holding the nested PointerPacket,
     * so STRUCT_SIZE is 16.
     */
    static final class SkyEngineOnPointerPacketParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public PointerPacket packet;
        private SkyEngineOnPointerPacketParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineOnPointerPacketParams() {
            this(0);
        }

        public static SkyEngineOnPointerPacketParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header and decodes the
         * packet through the pointer at offset 8.
         */
        public static SkyEngineOnPointerPacketParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineOnPointerPacketParams result = new SkyEngineOnPointerPacketParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // PointerPacket.decode builds the nested packet from the decoder for the
                // pointed-to data.
                result.packet = PointerPacket.decode(decoder0.readPointer(8, false));
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Writes the nested packet by pointer at offset 8, matching the readPointer offset in
            // decode.
            encoder0.encode(packet, 8, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineOnPointerPacketParams other = (SkyEngineOnPointerPacketParams) object;

            // Packets are compared through BindingsHelper.equals, so two separately decoded but
            // equal packets make equal params.
            if (!BindingsHelper.equals(packet, other.packet)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            hash = hash * 31 + BindingsHelper.hashCode(packet);
            return hash;
        }

    }
    /**
     * Wire form of pushRoute: the route string in the slot at offset 8, so STRUCT_SIZE is 8 + 8 =
     * 16.
     */
    static final class SkyEnginePushRouteParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String route;
        private SkyEnginePushRouteParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEnginePushRouteParams() {
            this(0);
        }

        public static SkyEnginePushRouteParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Decodes the single route string after validating the header against the one version-0
         * layout.
         */
        public static SkyEnginePushRouteParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEnginePushRouteParams result = new SkyEnginePushRouteParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // readString at offset 8 with nullability off, mirroring encode(route, 8, false).
                result.route = decoder0.readString(8, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // The route string is written behind the slot at offset 8, matching readString(8, ...)
            // in decode.
            encoder0.encode(route, 8, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEnginePushRouteParams other = (SkyEnginePushRouteParams) object;

            if (!BindingsHelper.equals(route, other.route)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            hash = hash * 31 + BindingsHelper.hashCode(route);
            return hash;
        }

    }
    /**
     * Wire form of popRoute with no fields: STRUCT_SIZE 8 is the data header alone.
     */
    static final class SkyEnginePopRouteParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private SkyEnginePopRouteParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEnginePopRouteParams() {
            this(0);
        }

        public static SkyEnginePopRouteParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Still validates the header even though no field follows. This is the only check a
         * popRoute payload goes through.
         */
        public static SkyEnginePopRouteParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            // No field reads follow; the version is recorded and the empty struct returned.
            SkyEnginePopRouteParams result = new SkyEnginePopRouteParams(mainDataHeader.elementsOrVersion);
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The returned encoder is not kept because there are no fields. The call is still what
            // writes the data header.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            // With no fields, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            // Every instance hashes to the same value, the class hash plus 31, which keeps it
            // consistent with equals above.
            int hash = getClass().hashCode() + 31;
            return hash;
        }

    }
    /**
     * Wire form of runFromFile: 32 = 8 + 3 × 8, with three string slots at offsets 8, 16 and 24.
     */
    static final class SkyEngineRunFromFileParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String main;

        public String packages;

        public String bundlePath;
        private SkyEngineRunFromFileParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineRunFromFileParams() {
            this(0);
        }

        public static SkyEngineRunFromFileParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Reads main, packages and bundlePath in slot order after validating the header.
         */
        public static SkyEngineRunFromFileParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineRunFromFileParams result = new SkyEngineRunFromFileParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Each string uses its own 8-byte slot, so the offsets rise by 8 per field.
                result.main = decoder0.readString(8, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.packages = decoder0.readString(16, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.bundlePath = decoder0.readString(24, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Offsets 8, 16 and 24 here must match decode exactly. A mismatch would decode one
            // string into another field.
            encoder0.encode(main, 8, false);
            encoder0.encode(packages, 16, false);
            encoder0.encode(bundlePath, 24, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineRunFromFileParams other = (SkyEngineRunFromFileParams) object;

            // Fields are compared in declaration order and the first mismatch returns false.
            if (!BindingsHelper.equals(main, other.main)) {
                return false;
            }

            if (!BindingsHelper.equals(packages, other.packages)) {
                return false;
            }

            if (!BindingsHelper.equals(bundlePath, other.bundlePath)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            // Three fields are folded in order main, packages, bundlePath, each multiplying the
            // running hash by 31 first.
            hash = hash * 31 + BindingsHelper.hashCode(main);
            hash = hash * 31 + BindingsHelper.hashCode(packages);
            hash = hash * 31 + BindingsHelper.hashCode(bundlePath);
            return hash;
        }

    }
    /**
     * Wire form of runFromPrecompiledSnapshot: a single string slot at offset 8, so STRUCT_SIZE is
     * 16.
     */
    static final class SkyEngineRunFromPrecompiledSnapshotParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String bundlePath;
        private SkyEngineRunFromPrecompiledSnapshotParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineRunFromPrecompiledSnapshotParams() {
            this(0);
        }

        public static SkyEngineRunFromPrecompiledSnapshotParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header and reads bundlePath
         * from offset 8.
         */
        public static SkyEngineRunFromPrecompiledSnapshotParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineRunFromPrecompiledSnapshotParams result = new SkyEngineRunFromPrecompiledSnapshotParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.bundlePath = decoder0.readString(8, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Written at offset 8 with nullability off, matching the readString call in decode.
            encoder0.encode(bundlePath, 8, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineRunFromPrecompiledSnapshotParams other = (SkyEngineRunFromPrecompiledSnapshotParams) object;

            if (!BindingsHelper.equals(bundlePath, other.bundlePath)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            hash = hash * 31 + BindingsHelper.hashCode(bundlePath);
            return hash;
        }

    }
    /**
     * Wire form of runFromBundle: 24 = 8 header bytes plus string slots at offsets 8 and 16.
     */
    static final class SkyEngineRunFromBundleParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String scriptUri;

        public String bundlePath;
        private SkyEngineRunFromBundleParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineRunFromBundleParams() {
            this(0);
        }

        public static SkyEngineRunFromBundleParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Reads scriptUri then bundlePath after header validation. This layout matches
         * SkyEngineOnLocaleChangedParams in size but not in meaning, so only the ordinal tells
         * them apart.
         */
        public static SkyEngineRunFromBundleParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineRunFromBundleParams result = new SkyEngineRunFromBundleParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.scriptUri = decoder0.readString(8, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.bundlePath = decoder0.readString(16, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // scriptUri goes to offset 8 and bundlePath to 16, matching decode.
            encoder0.encode(scriptUri, 8, false);
            encoder0.encode(bundlePath, 16, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineRunFromBundleParams other = (SkyEngineRunFromBundleParams) object;

            if (!BindingsHelper.equals(scriptUri, other.scriptUri)) {
                return false;
            }

            if (!BindingsHelper.equals(bundlePath, other.bundlePath)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int hash = getClass().hashCode() + 31;
            // Hash seed plus scriptUri then bundlePath, in the same order the fields are compared
            // in equals.
            hash = hash * 31 + BindingsHelper.hashCode(scriptUri);
            hash = hash * 31 + BindingsHelper.hashCode(bundlePath);
            return hash;
        }

    }
    /**
     * Wire form of runFromBundleAndSnapshot: 32 = 8 + 3 × 8, with scriptUri, bundlePath and
     * snapshotPath at offsets 8, 16 and 24.
     */
    static final class SkyEngineRunFromBundleAndSnapshotParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String scriptUri;

        public String bundlePath;

        public String snapshotPath;
        private SkyEngineRunFromBundleAndSnapshotParams(int version) {
            super(STRUCT_SIZE, version);
        }
        public SkyEngineRunFromBundleAndSnapshotParams() {
            this(0);
        }

        public static SkyEngineRunFromBundleAndSnapshotParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header and reads the three
         * strings in slot order.
         */
        public static SkyEngineRunFromBundleAndSnapshotParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            SkyEngineRunFromBundleAndSnapshotParams result = new SkyEngineRunFromBundleAndSnapshotParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.scriptUri = decoder0.readString(8, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.bundlePath = decoder0.readString(16, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                // snapshotPath is the third slot, 16 bytes past the first.
                result.snapshotPath = decoder0.readString(24, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // These offsets must match the readString offsets in decode. The Proxy and Stub rely
            // on this for argument order.
            encoder0.encode(scriptUri, 8, false);
            encoder0.encode(bundlePath, 16, false);
            encoder0.encode(snapshotPath, 24, false);
        }


        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            SkyEngineRunFromBundleAndSnapshotParams other = (SkyEngineRunFromBundleAndSnapshotParams) object;

            // Each of the three strings must match, checked in declaration order.
            if (!BindingsHelper.equals(scriptUri, other.scriptUri)) {
                return false;
            }

            if (!BindingsHelper.equals(bundlePath, other.bundlePath)) {
                return false;
            }

            if (!BindingsHelper.equals(snapshotPath, other.snapshotPath)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds scriptUri, bundlePath and snapshotPath in order, so permuting equal values
            // across fields generally yields a different hash.
            int hash = getClass().hashCode() + 31;
            hash = hash * 31 + BindingsHelper.hashCode(scriptUri);
            hash = hash * 31 + BindingsHelper.hashCode(bundlePath);
            hash = hash * 31 + BindingsHelper.hashCode(snapshotPath);
            return hash;
        }

    }
}
