/*
 * Mojo message bindings for the SoundPool interface, which turn each interface call into a
 * serialized message and turn incoming messages back into calls. On the calling side, Proxy builds
 * one parameter struct per call, encodes it behind a MessageHeader carrying the method ordinal,
 * and hands it to the message receiver; load and play also pass a ForwardToCallback receiver that
 * decodes the reply and invokes the caller's callback. On the serving side, Stub validates the
 * header flags, switches on the ordinal, decodes the matching struct and calls the implementation;
 * for load and play it passes a ProxyToResponder that encodes the implementation's answer as a
 * response message carrying the original request id. Both sides must agree on the ordinals and on
 * the byte offsets that each struct's encode and decode use.
 */
package org.chromium.mojom.media;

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
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.InvalidHandle;

/**
 * Holds the shared interface manager, the method ordinals and every request and response struct,
 * so that Proxy, Stub and the callback adapters all read the same wire layout from one place.
 */
class SoundPool_Internal {
    /**
     * Manager that ties the interface to its bindings: the name and version identify the
     * interface, buildProxy wraps a message receiver for callers, and buildStub wraps an
     * implementation for the serving side; the Stub also passes it to the interface-control
     * helpers.
     */
    public static final Interface.NamedManager<SoundPool, SoundPool.Proxy> MANAGER =
            new Interface.NamedManager<SoundPool, SoundPool.Proxy>() {
        public String getName() {
            // Interface name given to the control-message helpers; both ends of a pipe must use
            // the same string.
            return "media::SoundPool";
        }
        public int getVersion() {
            // Interface version 0, matching the single version-0 header that each struct in this
            // class accepts.
            return 0;
        }
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            // Creates the calling side; every method call on the returned proxy becomes a message
            // sent through messageReceiver.
            return new Proxy(core, messageReceiver);
        }
        public Stub buildStub(Core core, SoundPool impl) {
            // Creates the serving side; incoming messages are decoded and dispatched to impl.
            return new Stub(core, impl);
        }
        public SoundPool[] buildArray(int size) {
            // Typed array factory, needed because generic arrays of SoundPool cannot be created
            // directly.
            return new SoundPool[size];
        }
    };

    /**
     * Method ordinals carried in each MessageHeader type field: the Stub switches on them and each
     * response reuses its request's ordinal, so changing any value breaks compatibility with the
     * peer. Load and play (0 and 1) expect replies; 2 through 8 are one-way.
     */
    private static final int LOAD_ORDINAL = 0;
    private static final int PLAY_ORDINAL = 1;
    private static final int STOP_ORDINAL = 2;
    private static final int PAUSE_ORDINAL = 3;
    private static final int RESUME_ORDINAL = 4;
    private static final int SET_RATE_ORDINAL = 5;
    private static final int SET_VOLUME_ORDINAL = 6;
    private static final int PAUSE_ALL_ORDINAL = 7;
    private static final int RESUME_ALL_ORDINAL = 8;

    /**
     * Request struct for load: an 8-byte data header followed by one 4-byte handle at offset 8,
     * padded to 16 bytes in total.
     */
    static final class SoundPoolLoadParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is known, so decode validates incoming headers against this single entry
         * and encode always writes it.
         */
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * Starts as the invalid handle so an unset field is never null; encode marks the field
         * non-nullable, so the caller has to set a real consumer handle before sending.
         */
        public DataPipe.ConsumerHandle dataSource = InvalidHandle.INSTANCE;

        /**
         * elementsOrVersion is the version read from the wire header; decode passes it through so
         * the struct records which version it came from.
         */
        private SoundPoolLoadParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolLoadParams() {
            // Local construction always produces a version-0 struct, the only version this class
            // encodes.
            this(0);
        }

        public static SoundPoolLoadParams deserialize(Message message) {
            // Wraps the whole message in a Decoder; the payload starts with this struct's data
            // header.
            return decode(new Decoder(message));
        }

        public static SoundPoolLoadParams decode(Decoder decoder) {
            // A null decoder yields null instead of throwing, matching the other decode methods in
            // this class.
            if (decoder == null) {
                return null;
            }
            SoundPoolLoadParams result;
            // Reads the header and checks its size and version against VERSION_ARRAY; an unknown
            // or truncated header is rejected here before any field is read.
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolLoadParams(mainDataHeader.elementsOrVersion);
            // Fields exist from version 0 onward, so this guard holds for every header that passed
            // validation; the same pattern repeats for each field in the later structs.
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Reads the handle at byte 8; false marks it non-nullable, so an invalid handle in
                // the message is rejected during decoding rather than handed to the
                // implementation.
                result.dataSource = decoder.readConsumerHandle(8, false);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the version-0 header and returns an encoder positioned at this struct's data,
            // so field offsets are relative to the header start.
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Must stay at offset 8 to match decode; moving it on one side only would make the
            // peer read garbage.
            mainEncoder.encode(dataSource, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            // Identity short-cut; the class check below requires exact class equality rather than
            // instanceof, so subclasses never compare equal.
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolLoadParams other = (SoundPoolLoadParams) object;
            // Handles are compared through the bindings helper rather than with ==.
            if (!BindingsHelper.equals(this.dataSource, other.dataSource)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // Seeding with the class hash keeps structs of different types with equal fields
            // apart; for this one field the result is 31 * (31 + class hash) + handle hash.
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.dataSource));
            return result;
        }

    }

    /**
     * Reply struct for load: header, a success flag as bit 0 of byte 8, and soundId at byte 12,
     * which adds up to 8 + 4 + 4 = 16 bytes.
     */
    static final class SoundPoolLoadResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean success;
        public int soundId;

        private SoundPoolLoadResponseParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolLoadResponseParams() {
            this(0);
        }

        public static SoundPoolLoadResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolLoadResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolLoadResponseParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolLoadResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Booleans are packed as bits; offset 8 with bit index 0 means the lowest bit of
                // byte 8, and further booleans would share that byte with higher bit indices.
                result.success = decoder.readBoolean(8, 0);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The int sits at 12, after the flag's byte and its padding, so it is 4-byte
                // aligned.
                result.soundId = decoder.readInt(12);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offsets here mirror decode exactly: the flag goes to byte 8 bit 0 and the id to byte
            // 12.
            mainEncoder.encode(success, 8, 0);
            mainEncoder.encode(soundId, 12);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolLoadResponseParams other = (SoundPoolLoadResponseParams) object;
            if (!BindingsHelper.equals(this.success, other.success)) {
                return false;
            }
            if (!BindingsHelper.equals(this.soundId, other.soundId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            // Two fields give 31 * (31 * (31 + class hash) + hash(success)) + hash(soundId); the
            // field order matters for the value.
            result = prime * result + (BindingsHelper.hashCode(this.success));
            result = prime * result + (BindingsHelper.hashCode(this.soundId));
            return result;
        }

    }

    /**
     * Given to the implementation as the load callback on the serving side; calling it sends
     * exactly one response message back through the responder captured at dispatch time.
     */
    static class SoundPoolLoadResponseParamsProxyToResponder implements SoundPool.LoadResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Request id from the incoming header; echoing it in the reply lets the calling side match
         * the response to its pending request.
         */
        private final long mRequestId;

        SoundPoolLoadResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, Integer soundId) {
            SoundPoolLoadResponseParams response = new SoundPoolLoadResponseParams();
            response.success = success;
            response.soundId = soundId;
            // The reply reuses LOAD_ORDINAL and sets the response flag, which is exactly what the
            // ForwardToCallback on the other side validates.
            ServiceMessage message =
                    response.serializeWithHeader(mCore,
                                                 new MessageHeader(LOAD_ORDINAL,
                                                                   MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                                                                   mRequestId));
            // The return value of accept is ignored, so a failed send is not reported to the
            // implementation.
            mMessageReceiver.accept(message);
        }

    }

    /**
     * Calling-side receiver for one load reply: the proxy registers it with acceptWithResponder,
     * and it turns the reply message back into a callback invocation.
     */
    static class SoundPoolLoadResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final SoundPool.LoadResponse mCallback;

        SoundPoolLoadResponseParamsForwardToCallback(SoundPool.LoadResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                // Any message is reinterpreted as a service message so that its header and payload
                // can be read separately.
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Rejects anything that is not a load-ordinal response; the callback then never
                // runs and false is returned to the router.
                if (!header.validateHeader(LOAD_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                SoundPoolLoadResponseParams response =
                        SoundPoolLoadResponseParams.deserialize(messageWithHeader.getPayload());
                // The primitive fields are boxed into the Boolean and Integer parameters the
                // callback declares.
                mCallback.call(response.success, response.soundId);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }

    }

    /**
     * Request struct for play, 32 bytes: header 8, soundId at 8, streamId at 12, an 8-byte pointer
     * to the channelVolumes array at 16, the loop flag at byte 24 bit 0, and rate at 28, so 8 + 4
     * + 4 + 8 + 4 + 4 = 32.
     */
    static final class SoundPoolPlayParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int soundId;
        public int streamId;
        /**
         * Encoded out of line; the struct itself holds only the pointer at offset 16, and the
         * float data follows in the message.
         */
        public float[] channelVolumes;
        public boolean loop;
        public float rate;

        private SoundPoolPlayParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolPlayParams() {
            this(0);
        }

        public static SoundPoolPlayParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolPlayParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolPlayParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolPlayParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.soundId = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.streamId = decoder.readInt(12);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Follows the pointer at offset 16; 0 is the nullability flag, marking the array
                // as non-nullable, and -1 means no fixed element count is required, so arrays of
                // any length including empty are accepted.
                result.channelVolumes =
                        decoder.readFloats(16, 0, -1);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The flag takes byte 24 even though only bit 0 is used; rate then starts at 28 so
                // it stays 4-byte aligned.
                result.loop = decoder.readBoolean(24, 0);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // rate follows the flag's padding, at 28.
                result.rate = decoder.readFloat(28);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            mainEncoder.encode(soundId, 8);
            mainEncoder.encode(streamId, 12);
            // Same nullability and length arguments as decode; the array contents are written
            // after the struct body.
            mainEncoder.encode(channelVolumes, 16, 0, -1);
            mainEncoder.encode(loop, 24, 0);
            mainEncoder.encode(rate, 28);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolPlayParams other = (SoundPoolPlayParams) object;
            if (!BindingsHelper.equals(this.soundId, other.soundId)) {
                return false;
            }
            if (!BindingsHelper.equals(this.streamId, other.streamId)) {
                return false;
            }
            // Arrays.equals compares element by element and treats two null arrays as equal.
            if (!Arrays.equals(this.channelVolumes, other.channelVolumes)) {
                return false;
            }
            if (!BindingsHelper.equals(this.loop, other.loop)) {
                return false;
            }
            // Floats are compared with a plain != rather than through the bindings helper.
            if (this.rate != other.rate) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.soundId));
            result = prime * result + (BindingsHelper.hashCode(this.streamId));
            // Arrays.hashCode gives 0 for a null array and otherwise hashes the contents,
            // consistent with the Arrays.equals above.
            result = prime * result + (Arrays.hashCode(this.channelVolumes));
            result = prime * result + (BindingsHelper.hashCode(this.loop));
            result = prime * result + (BindingsHelper.hashCode(this.rate));
            return result;
        }

    }

    /**
     * Reply struct for play: header plus a single success flag at byte 8 bit 0, padded to 16
     * bytes.
     */
    static final class SoundPoolPlayResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean success;

        private SoundPoolPlayResponseParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolPlayResponseParams() {
            this(0);
        }

        public static SoundPoolPlayResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolPlayResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolPlayResponseParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolPlayResponseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Only bit 0 of byte 8 is read; the padding up to 16 bytes is ignored.
                result.success = decoder.readBoolean(8, 0);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            mainEncoder.encode(success, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolPlayResponseParams other = (SoundPoolPlayResponseParams) object;
            if (!BindingsHelper.equals(this.success, other.success)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.success));
            return result;
        }

    }

    /**
     * Serving-side callback for play; like the load variant, each call sends one response message
     * through the responder it captured.
     */
    static class SoundPoolPlayResponseParamsProxyToResponder implements SoundPool.PlayResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SoundPoolPlayResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success) {
            SoundPoolPlayResponseParams response = new SoundPoolPlayResponseParams();
            response.success = success;
            // Tags the reply with PLAY_ORDINAL, the response flag and the original request id, the
            // combination the calling side expects.
            ServiceMessage message =
                    response.serializeWithHeader(mCore,
                                                 new MessageHeader(PLAY_ORDINAL,
                                                                   MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                                                                   mRequestId));
            mMessageReceiver.accept(message);
        }

    }

    /**
     * Calling-side receiver for one play reply, registered by Proxy.play.
     */
    static class SoundPoolPlayResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final SoundPool.PlayResponse mCallback;

        SoundPoolPlayResponseParamsForwardToCallback(SoundPool.PlayResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only a play response passes; a reply with another ordinal or flags returns false
                // and leaves the callback uncalled.
                if (!header.validateHeader(PLAY_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                SoundPoolPlayResponseParams response =
                        SoundPoolPlayResponseParams.deserialize(messageWithHeader.getPayload());
                // Hands the decoded flag to the caller's callback; this is the only path by which
                // play results reach the caller.
                mCallback.call(response.success);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }

    }

    /**
     * One-way stop request: header plus streamId at 8, padded from 12 to 16 bytes so structs stay
     * 8-byte multiples.
     */
    static final class SoundPoolStopParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamId;

        private SoundPoolStopParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolStopParams() {
            this(0);
        }

        public static SoundPoolStopParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolStopParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolStopParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolStopParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The id is read from byte 8, which matches the single encode call below.
                result.streamId = decoder.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            mainEncoder.encode(streamId, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolStopParams other = (SoundPoolStopParams) object;
            if (!BindingsHelper.equals(this.streamId, other.streamId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.streamId));
            return result;
        }

    }

    /**
     * One-way pause request; its layout is identical to stop, and only the ordinal in the message
     * header tells the two apart.
     */
    static final class SoundPoolPauseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamId;

        private SoundPoolPauseParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolPauseParams() {
            this(0);
        }

        public static SoundPoolPauseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolPauseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolPauseParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolPauseParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // streamId is read from byte 8, mirroring encode.
                result.streamId = decoder.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            mainEncoder.encode(streamId, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolPauseParams other = (SoundPoolPauseParams) object;
            if (!BindingsHelper.equals(this.streamId, other.streamId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.streamId));
            return result;
        }

    }

    /**
     * One-way resume request, again laid out as a single int at 8 in a 16-byte struct; the ordinal
     * in the header distinguishes it.
     */
    static final class SoundPoolResumeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamId;

        private SoundPoolResumeParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolResumeParams() {
            this(0);
        }

        public static SoundPoolResumeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolResumeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolResumeParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolResumeParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                // streamId is read from byte 8, mirroring encode.
                result.streamId = decoder.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            mainEncoder.encode(streamId, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolResumeParams other = (SoundPoolResumeParams) object;
            if (!BindingsHelper.equals(this.streamId, other.streamId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.streamId));
            return result;
        }

    }

    /**
     * One-way setRate request: streamId at 8 and rate at 12, filling 8 + 4 + 4 = 16 bytes with no
     * padding.
     */
    static final class SoundPoolSetRateParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamId;
        public float rate;

        private SoundPoolSetRateParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolSetRateParams() {
            this(0);
        }

        public static SoundPoolSetRateParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolSetRateParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolSetRateParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolSetRateParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.streamId = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // rate is the float directly after the id; reading it at any other offset would
                // misread the id's bytes.
                result.rate = decoder.readFloat(12);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            mainEncoder.encode(streamId, 8);
            mainEncoder.encode(rate, 12);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolSetRateParams other = (SoundPoolSetRateParams) object;
            if (!BindingsHelper.equals(this.streamId, other.streamId)) {
                return false;
            }
            // Compared with != like the other float fields, not through the bindings helper.
            if (this.rate != other.rate) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.streamId));
            result = prime * result + (BindingsHelper.hashCode(this.rate));
            return result;
        }

    }

    /**
     * One-way setVolume request, 24 bytes: streamId at 8, four bytes of padding, and the array
     * pointer at 16, since pointers must be 8-byte aligned.
     */
    static final class SoundPoolSetVolumeParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamId;
        public float[] channelVolumes;

        private SoundPoolSetVolumeParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolSetVolumeParams() {
            this(0);
        }

        public static SoundPoolSetVolumeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolSetVolumeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolSetVolumeParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolSetVolumeParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.streamId = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // Same array rules as in play: non-nullable, any length.
                result.channelVolumes =
                        decoder.readFloats(16, 0, -1);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder mainEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            mainEncoder.encode(streamId, 8);
            // Writes the pointer at 16 and appends the float data after the struct body.
            mainEncoder.encode(channelVolumes, 16, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            SoundPoolSetVolumeParams other = (SoundPoolSetVolumeParams) object;
            if (!BindingsHelper.equals(this.streamId, other.streamId)) {
                return false;
            }
            // Content comparison, so two structs with equal volume lists compare equal even if the
            // arrays are different objects.
            if (!Arrays.equals(this.channelVolumes, other.channelVolumes)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + (BindingsHelper.hashCode(this.streamId));
            result = prime * result + (Arrays.hashCode(this.channelVolumes));
            return result;
        }

    }

    /**
     * pauseAll carries no arguments; the struct is just its 8-byte header.
     */
    static final class SoundPoolPauseAllParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private SoundPoolPauseAllParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolPauseAllParams() {
            this(0);
        }

        public static SoundPoolPauseAllParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolPauseAllParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolPauseAllParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolPauseAllParams(mainDataHeader.elementsOrVersion);
            // There are no fields, so decoding only validates the header; that check is still what
            // rejects a malformed pauseAll message.
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The returned encoder is not needed, but the call is what writes the 8-byte header.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            // With no fields, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // Works out to 31 + class hash for every instance, in line with equals.
            int result = prime + getClass().hashCode();
            return result;
        }

    }

    /**
     * Empty-argument request for resumeAll, encoded as a bare 8-byte header exactly like pauseAll.
     */
    static final class SoundPoolResumeAllParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private SoundPoolResumeAllParams(int elementsOrVersion) {
            super(STRUCT_SIZE, elementsOrVersion);
        }

        public SoundPoolResumeAllParams() {
            this(0);
        }

        public static SoundPoolResumeAllParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SoundPoolResumeAllParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            SoundPoolResumeAllParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SoundPoolResumeAllParams(mainDataHeader.elementsOrVersion);
            // Header validation is the only check applied to an incoming resumeAll.
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Called only for its effect of writing the header.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (getClass() != object.getClass())
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            return result;
        }

    }

    /**
     * Calling side. Each method copies its arguments into a fresh struct, serializes it with a
     * header for its ordinal, and sends it through the proxy handler's receiver. Methods do not
     * block; replies for load and play arrive later through the registered callbacks.
     */
    static final class Proxy extends Interface.AbstractProxy implements SoundPool.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void load(
                DataPipe.ConsumerHandle dataSource,
                SoundPool.LoadResponse callback) {
            // A new struct per call, so concurrent calls never share mutable message state.
            SoundPoolLoadParams _message = new SoundPoolLoadParams();
            _message.dataSource = dataSource;
            // The header asks for a response and carries request id 0; the ForwardToCallback
            // passed alongside is what receives the reply and calls back.
            getProxyHandler().getMessageReceiver()
                    .acceptWithResponder(_message.serializeWithHeader(
                                                 getProxyHandler().getCore(),
                                                 new MessageHeader(
                                                         LOAD_ORDINAL,
                                                         MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                                         0)),
                                         new SoundPoolLoadResponseParamsForwardToCallback(callback));
        }

        @Override
        public void play(
                int soundId, int streamId, float[] channelVolumes, boolean loop, float rate,
                SoundPool.PlayResponse callback) {
            // Arguments are copied into the struct fields in the same order that the Stub later
            // passes them back to the implementation.
            SoundPoolPlayParams _message = new SoundPoolPlayParams();
            _message.soundId = soundId;
            _message.streamId = streamId;
            // The array reference is stored, not copied, and is read when the message is
            // serialized on the next statement.
            _message.channelVolumes = channelVolumes;
            _message.loop = loop;
            _message.rate = rate;
            // Sent with the expects-response flag, so Stub.acceptWithResponder handles it and the
            // reply comes back through a SoundPoolPlayResponseParamsForwardToCallback.
            getProxyHandler().getMessageReceiver()
                    .acceptWithResponder(_message.serializeWithHeader(
                                                 getProxyHandler().getCore(),
                                                 new MessageHeader(
                                                         PLAY_ORDINAL,
                                                         MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                                         0)),
                                         new SoundPoolPlayResponseParamsForwardToCallback(callback));
        }

        @Override
        public void stop(int streamId) {
            SoundPoolStopParams _message = new SoundPoolStopParams();
            _message.streamId = streamId;
            // One-way call: plain accept with a header that has no flags, which is what
            // Stub.accept requires; no reply is sent.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            STOP_ORDINAL)));
        }

        @Override
        public void pause(int streamId) {
            SoundPoolPauseParams _message = new SoundPoolPauseParams();
            _message.streamId = streamId;
            // Sent one-way with no flags, so only Stub.accept handles it.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            PAUSE_ORDINAL)));
        }

        @Override
        public void resume(int streamId) {
            SoundPoolResumeParams _message = new SoundPoolResumeParams();
            _message.streamId = streamId;
            // Fire-and-forget like stop; the caller gets no confirmation.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            RESUME_ORDINAL)));
        }

        @Override
        public void setRate(int streamId, float rate) {
            SoundPoolSetRateParams _message = new SoundPoolSetRateParams();
            _message.streamId = streamId;
            _message.rate = rate;
            // One-way message; streamId and rate are serialized at offsets 8 and 12.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            SET_RATE_ORDINAL)));
        }

        @Override
        public void setVolume(int streamId, float[] channelVolumes) {
            SoundPoolSetVolumeParams _message = new SoundPoolSetVolumeParams();
            _message.streamId = streamId;
            _message.channelVolumes = channelVolumes;
            // One-way message; the volume array is serialized before this returns.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            SET_VOLUME_ORDINAL)));
        }

        @Override
        public void pauseAll() {
            SoundPoolPauseAllParams _message = new SoundPoolPauseAllParams();
            // The message body is only the empty struct's header; the ordinal alone tells the peer
            // what to do.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            PAUSE_ALL_ORDINAL)));
        }

        @Override
        public void resumeAll() {
            SoundPoolResumeAllParams _message = new SoundPoolResumeAllParams();
            // Same shape as pauseAll, differing only in the ordinal.
            getProxyHandler().getMessageReceiver()
                    .accept(_message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            RESUME_ALL_ORDINAL)));
        }

    }

    /**
     * Serving side. accept handles one-way messages and acceptWithResponder handles those that
     * expect replies; each checks the header flags first, decodes the struct for the ordinal and
     * calls the implementation. It returns false for anything it does not recognise or cannot
     * decode.
     */
    static final class Stub extends Interface.Stub<SoundPool> {

        Stub(Core core, SoundPool impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only flag-less messages are valid here; a message that expects a response but
                // arrives through accept is rejected.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                // The ordinal picks the struct type; decoding with the wrong struct would misread
                // the payload, so every case is keyed to the matching constant.
                switch(header.getType()) {
                    case STOP_ORDINAL: {
                        SoundPoolStopParams data =
                                SoundPoolStopParams.deserialize(messageWithHeader.getPayload());
                        getImpl().stop(data.streamId);
                        return true;
                    }
                    case PAUSE_ORDINAL: {
                        SoundPoolPauseParams data =
                                SoundPoolPauseParams.deserialize(messageWithHeader.getPayload());
                        getImpl().pause(data.streamId);
                        return true;
                    }
                    case RESUME_ORDINAL: {
                        SoundPoolResumeParams data =
                                SoundPoolResumeParams.deserialize(messageWithHeader.getPayload());
                        getImpl().resume(data.streamId);
                        return true;
                    }
                    case SET_RATE_ORDINAL: {
                        SoundPoolSetRateParams data =
                                SoundPoolSetRateParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setRate(data.streamId,data.rate);
                        return true;
                    }
                    case SET_VOLUME_ORDINAL: {
                        SoundPoolSetVolumeParams data =
                                SoundPoolSetVolumeParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setVolume(data.streamId,data.channelVolumes);
                        return true;
                    }
                    case PAUSE_ALL_ORDINAL: {
                        // The result is discarded, but deserializing still validates the header,
                        // so a malformed message throws and ends up as false.
                        SoundPoolPauseAllParams.deserialize(messageWithHeader.getPayload());
                        getImpl().pauseAll();
                        return true;
                    }
                    case RESUME_ALL_ORDINAL: {
                        SoundPoolResumeAllParams.deserialize(messageWithHeader.getPayload());
                        getImpl().resumeAll();
                        return true;
                    }
                    // Interface control message: run or close pipe.
                    case -2:
                        // Control ordinal -2 is not a SoundPool method; it is forwarded to the
                        // helper together with the manager so the interface name and version can
                        // be checked.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                SoundPool_Internal.MANAGER, messageWithHeader);
                    default:
                        // Unknown ordinals, including load and play sent without the response
                        // flag, are refused.
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding failures are logged to standard error and reported as false instead of
                // being thrown to the router.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Replies are only possible for messages flagged as expecting one; one-way
                // ordinals arriving here fall to the default case.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    case LOAD_ORDINAL: {
                        SoundPoolLoadParams data =
                                SoundPoolLoadParams.deserialize(messageWithHeader.getPayload());
                        // The ProxyToResponder captures the responder and this message's request
                        // id, so the implementation's later call sends the reply that matches the
                        // caller's pending request.
                        getImpl().load(data.dataSource, new SoundPoolLoadResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
                    case PLAY_ORDINAL: {
                        SoundPoolPlayParams data =
                                SoundPoolPlayParams.deserialize(messageWithHeader.getPayload());
                        // Decoded fields are passed in declaration order, mirroring Proxy.play;
                        // the implementation answers through the callback, possibly after this
                        // method has returned.
                        getImpl().play(data.soundId,data.streamId,data.channelVolumes,data.loop,data.rate, new SoundPoolPlayResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }
                    // Interface control message: run.
                    case -1:
                        // Control ordinal -1 needs a reply, so the helper receives the responder
                        // as well as the core and manager.
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), SoundPool_Internal.MANAGER, messageWithHeader, responder);
                    default:
                        // Any other ordinal is rejected without sending a reply.
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }

}
