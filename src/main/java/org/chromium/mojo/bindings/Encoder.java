package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.Handle;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;

/**
 * Writes a message in the wire format. Each Encoder writes at offsets from the start of one struct,
 * array or map; objects that are pointed to are appended after everything written so far, 8-byte
 * aligned, and the pointer holds their offset from the pointer's own position (0 for null).
 */
public class Encoder {

    /**
     * Every appended object starts on a multiple of 8, which the Decoder requires of pointer
     * targets.
     */
    private static final int ALIGNMENT = 8;

    /** What all the Encoders of one message share. */
    private static final class EncoderState {
        final Core core;
        final List<Handle> handles = new ArrayList<>();
        ByteBuffer byteBuffer;
        /**
         * End of all claimed bytes. It stays a multiple of 8, because each claim is rounded up.
         */
        int dataEnd;

        EncoderState(Core core, int sizeHint) {
            this.core = core;
            // At least 1024 bytes. Little-endian is the byte order of the wire format.
            byteBuffer = ByteBuffer.allocate(Math.max(sizeHint, 1024)).order(ByteOrder.LITTLE_ENDIAN);
        }

        void claimMemory(int size) {
            // Rounds the claim up to 8: a claim of 20 bytes moves dataEnd by 24.
            dataEnd += (size + ALIGNMENT - 1) / ALIGNMENT * ALIGNMENT;
            if (dataEnd > byteBuffer.capacity()) {
                // Grows to at least double, or straight to dataEnd when that is larger. The new
                // buffer is zero-filled, which boolean encoding and padding rely on.
                ByteBuffer grown = ByteBuffer.allocate(Math.max(dataEnd, 2 * byteBuffer.capacity()))
                        .order(ByteOrder.LITTLE_ENDIAN);
                // Absolute puts never move position, so both position and limit are reset here to
                // copy every byte written so far.
                byteBuffer.position(0).limit(byteBuffer.capacity());
                grown.put(byteBuffer);
                byteBuffer = grown;
            }
        }
    }

    private final EncoderState mState;
    private final int mBaseOffset;

    public Encoder(Core core, int sizeHint) {
        this(new EncoderState(core, sizeHint), 0);
    }

    private Encoder(EncoderState state, int baseOffset) {
        mState = state;
        mBaseOffset = baseOffset;
    }

    /** The message written so far. */
    public Message getMessage() {
        // A duplicate, so setting its position and limit leaves the encoder's own buffer alone.
        // The slice runs from byte 0 to dataEnd.
        ByteBuffer data = mState.byteBuffer.duplicate();
        data.position(0).limit(mState.dataEnd);
        return new Message(data.slice(), mState.handles);
    }

    /** Appends an object with the given header and returns the Encoder that writes its fields. */
    public Encoder getEncoderAtDataOffset(DataHeader dataHeader) {
        // The base is taken before the claim, so it is the start of the new object.
        Encoder result = new Encoder(mState, mState.dataEnd);
        mState.claimMemory(dataHeader.size);
        result.encode(dataHeader);
        return result;
    }

    private void encode(DataHeader dataHeader) {
        encode(dataHeader.size, 0);
        encode(dataHeader.elementsOrVersion, 4);
    }

    public void encode(boolean v, int offset, int bit) {
        // false writes nothing; it relies on the claimed byte still being zero. A bit already set
        // stays set.
        if (v) {
            int position = mBaseOffset + offset;
            byte encodedValue = mState.byteBuffer.get(position);
            mState.byteBuffer.put(position, (byte) (encodedValue | (1 << bit)));
        }
    }

    public void encode(byte v, int offset) {
        mState.byteBuffer.put(mBaseOffset + offset, v);
    }

    public void encode(short v, int offset) {
        mState.byteBuffer.putShort(mBaseOffset + offset, v);
    }

    public void encode(int v, int offset) {
        mState.byteBuffer.putInt(mBaseOffset + offset, v);
    }

    public void encode(long v, int offset) {
        mState.byteBuffer.putLong(mBaseOffset + offset, v);
    }

    public void encode(float v, int offset) {
        mState.byteBuffer.putFloat(mBaseOffset + offset, v);
    }

    public void encode(double v, int offset) {
        mState.byteBuffer.putDouble(mBaseOffset + offset, v);
    }

    /** A struct is written out of line, behind a pointer. */
    public void encode(Struct v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        // The pointer targets the current dataEnd, so v.encode must claim its memory before
        // anything else is appended.
        encodePointerToNextUnclaimedData(offset);
        v.encode(this);
    }

    /** A union is written inline in 16 bytes; a null union has size 0. */
    public void encode(Union v, int offset, boolean nullable) {
        if (v == null) {
            if (!nullable) {
                throw new SerializationException(
                        "Trying to encode a null union for a non-nullable type.");
            }
            // A null union is 16 zero bytes, size 0 and tag 0, which the Decoder reads back as
            // null.
            encode(0L, offset);
            encode(0L, offset + 8);
            return;
        }
        v.encode(this, offset);
    }

    /** A string is written as the array of its UTF-8 bytes. */
    public void encode(String v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        encode(v.getBytes(StandardCharsets.UTF_8), offset,
                nullable ? BindingsHelper.ARRAY_NULLABLE : 0,
                BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
    }

    /** A handle is written as its index in the message's handle list, -1 for none. */
    public void encode(Handle v, int offset, boolean nullable) {
        // A handle that is no longer valid is written like null, as -1.
        if (v == null || !v.isValid()) {
            if (!nullable) {
                throw new SerializationException(
                        "Trying to encode an invalid handle for a non-nullable type.");
            }
            encode(-1, offset);
            return;
        }
        // The index is the handle's position in the message's list, so the first handle is 0.
        encode(mState.handles.size(), offset);
        mState.handles.add(v);
    }

    /**
     * An interface is written as a pipe handle and the interface's version. A proxy gives up its
     * own pipe end; an implementation is bound to a new pipe whose other end is sent.
     */
    public <T extends Interface> void encode(T v, int offset, boolean nullable,
            Interface.Manager<T, ?> manager) {
        if (v == null) {
            encode((Handle) null, offset, nullable);
            // A null interface has handle -1 and version 0.
            encode(0, offset + 4);
            return;
        }
        MessagePipeHandle handle;
        if (v instanceof Interface.Proxy) {
            // A proxy gives up its pipe end, so it can no longer send after this.
            handle = ((Interface.Proxy) v).getProxyHandler().passHandle();
        } else {
            Pair<MessagePipeHandle, MessagePipeHandle> pipe = mState.core.createMessagePipe();
            manager.bind(v, pipe.first);
            handle = pipe.second;
        }
        encode(handle, offset, nullable);
        encode(manager.getVersion(), offset + 4);
    }

    /** An interface request is written as its pipe handle. */
    public void encode(InterfaceRequest<?> v, int offset, boolean nullable) {
        encode(v == null ? null : v.passHandle(), offset, nullable);
    }

    private void encode(byte[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, (arrayNullability & BindingsHelper.ARRAY_NULLABLE) != 0);
            return;
        }
        // Example: "abc" gives an array of size 8 + 3 = 11, and 16 bytes are claimed.
        Encoder encoder = encoderForArray(1, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            encoder.encode(v[i], DataHeader.HEADER_SIZE + i);
        }
    }

    public void encode(int[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, (arrayNullability & BindingsHelper.ARRAY_NULLABLE) != 0);
            return;
        }
        Encoder encoder = encoderForArray(4, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            encoder.encode(v[i], DataHeader.HEADER_SIZE + 4 * i);
        }
    }

    public void encode(float[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, (arrayNullability & BindingsHelper.ARRAY_NULLABLE) != 0);
            return;
        }
        Encoder encoder = encoderForArray(4, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            encoder.encode(v[i], DataHeader.HEADER_SIZE + 4 * i);
        }
    }

    /** Appends an array of pointers and returns the Encoder that writes its elements. */
    public Encoder encodePointerArray(int length, int offset, int expectedLength) {
        return encoderForArray(BindingsHelper.POINTER_SIZE, length, offset, expectedLength);
    }

    /** Appends an array of inline unions and returns the Encoder that writes its elements. */
    public Encoder encodeUnionArray(int length, int offset, int expectedLength) {
        return encoderForArray(16, length, offset, expectedLength);
    }

    /** Appends a map: a struct holding a pointer to the keys array and one to the values array. */
    public Encoder encoderForMap(int offset) {
        encodePointerToNextUnclaimedData(offset);
        // 24 = 8-byte header + pointer to the keys + pointer to the values.
        return getEncoderAtDataOffset(new DataHeader(24, 0));
    }

    public void encodeNullPointer(int offset, boolean nullable) {
        if (!nullable) {
            throw new SerializationException(
                    "Trying to encode a null pointer for a non-nullable type.");
        }
        // 0 stands for null. A real object is always appended after its pointer, so a real pointer
        // is never 0.
        encode(0L, offset);
    }

    void claimMemory(int size) {
        mState.claimMemory(size);
    }

    private Encoder encoderForArray(int elementSize, int length, int offset, int expectedLength) {
        // A fixed-length array must have exactly expectedLength elements.
        if (expectedLength != BindingsHelper.UNSPECIFIED_ARRAY_LENGTH && expectedLength != length) {
            throw new SerializationException("Trying to encode a fixed array of incorrect length.");
        }
        encodePointerToNextUnclaimedData(offset);
        // Example: 3 ints give size 8 + 12 = 20 and a claim of 24 bytes.
        return getEncoderAtDataOffset(
                new DataHeader(DataHeader.HEADER_SIZE + elementSize * length, length));
    }

    private void encodePointerToNextUnclaimedData(int offset) {
        // Pointer = dataEnd minus the pointer's own absolute position. Example: a pointer at 16
        // with dataEnd 32 holds 16.
        encode((long) (mState.dataEnd - (mBaseOffset + offset)), offset);
    }
}
