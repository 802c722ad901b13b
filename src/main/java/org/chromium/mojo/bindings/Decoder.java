/*
 * Decoder reads the wire format back into values, throwing DeserializationException whenever a
 * header, pointer, length or handle index does not fit the message. The public constructor wraps
 * the message in a Validator and starts at offset 0. readPointer then creates child Decoders that
 * share that Validator but carry their own base offset, so every offset a caller passes is
 * relative to the object being read. Every primitive read goes through position, which checks it
 * against the buffer limit. Array readers follow a pointer, check the array header against element
 * size and expected length, and then read the elements that come after the 8-byte header.
 */
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import java.util.List;

import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.Handle;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.SharedBufferHandle;

/**
 * Reads a message in the wire format that Encoder writes, refusing malformed input with
 * DeserializationException. Each Decoder reads at offsets from the start of one object.
 */
public class Decoder {

    /** What all the Decoders of one message share: the bytes, and which handles were taken. */
    private static final class Validator {
        final ByteBuffer buffer;
        final List<? extends Handle> handles;
        /**
         * Records which handle indices have been handed out; since child Decoders share one
         * Validator, each handle in the message can be taken only once across the whole message.
         */
        final BitSet claimedHandles = new BitSet();

        Validator(Message message) {
            buffer = message.getData();
            handles = message.getHandles();
        }

        /**
         * Rejects indices outside the handle list and any second claim; for example, if two fields
         * both hold index 0, decoding the second one throws.
         */
        Handle claimHandle(int index) {
            if (index < 0 || index >= handles.size()) {
                throw new DeserializationException("Trying to access non present handle.");
            }
            if (claimedHandles.get(index)) {
                throw new DeserializationException("Trying to access a handle twice.");
            }
            claimedHandles.set(index);
            return handles.get(index);
        }
    }

    private final Validator mValidator;
    /**
     * Absolute position in the buffer of the object this Decoder reads.
     */
    private final int mBaseOffset;

    public Decoder(Message message) {
        this(new Validator(message), 0);
    }

    private Decoder(Validator validator, int baseOffset) {
        mValidator = validator;
        mBaseOffset = baseOffset;
    }

    /** A Decoder for a union serialized on its own, which starts at offset 0. */
    public Decoder decoderForSerializedUnion() {
        return this;
    }

    DataHeader readDataHeader() {
        int size = readInt(0);
        int elementsOrVersion = readInt(4);
        // The size must at least cover the header itself, so that size 0 or a negative size never
        // passes.
        if (size < DataHeader.HEADER_SIZE) {
            throw new DeserializationException("Incorrect data header size: " + size);
        }
        // The long cast keeps the sum from overflowing int; for example, base 16 and size 40
        // against a limit of 48 gives 56, which throws.
        if ((long) mBaseOffset + size > mValidator.buffer.limit()) {
            throw new DeserializationException("Object of size " + size + " overflows the message.");
        }
        return new DataHeader(size, elementsOrVersion);
    }

    /**
     * Reads a struct's header and checks it against the versions that the struct knows: a known
     * version must have exactly its size; a newer version at least the size of the newest known.
     */
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        DataHeader header = readDataHeader();
        // versionArray must be non-empty and sorted by ascending version, because the last entry
        // is taken as the newest.
        DataHeader newest = versionArray[versionArray.length - 1];
        if (header.elementsOrVersion < 0) {
            throw new DeserializationException("Incorrect struct version: " + header.elementsOrVersion);
        }
        if (header.elementsOrVersion <= newest.elementsOrVersion) {
            DataHeader known = null;
            // Scans from the newest entry downward and keeps the first version not above the
            // header's; with known versions 0 (size 16) and 2 (size 24), a header of version 1
            // matches version 0 and must have size 16.
            for (int i = versionArray.length - 1; i >= 0 && known == null; --i) {
                if (versionArray[i].elementsOrVersion <= header.elementsOrVersion) {
                    known = versionArray[i];
                }
            }
            if (known == null || header.size != known.size) {
                throw new DeserializationException("Header doesn't correspond to any known version.");
            }
        } else if (header.size < newest.size) {
            throw new DeserializationException("Message newer than the last known version cannot be "
                    + "shorter than required by the last known version.");
        }
        return header;
    }

    public DataHeader readDataHeaderForPointerArray(int expectedLength) {
        return readDataHeaderForArray(BindingsHelper.POINTER_SIZE, expectedLength);
    }

    /** Reads the header of an array of inline unions, 16 bytes each. */
    public DataHeader readDataHeaderForUnionArray(int expectedLength) {
        return readDataHeaderForArray(16, expectedLength);
    }

    /** Reads a map's header: a struct of two pointers, to the keys and to the values. */
    public DataHeader readDataHeaderForMap() {
        DataHeader header = readDataHeader();
        // 24 bytes is the 8-byte header plus two 8-byte pointers, one to the keys and one to the
        // values.
        if (header.size != 24 || header.elementsOrVersion != 0) {
            throw new DeserializationException("Incorrect header for map.");
        }
        return header;
    }

    /** Reads the inline header of a union: size 0 for null, else 16, and the tag. */
    public DataHeader readDataHeaderForUnion(int offset) {
        int size = readInt(offset);
        int tag = readInt(offset + 4);
        // The tag is returned unchecked; interpreting it is up to the caller.
        if (size != 0 && size != 16) {
            throw new DeserializationException("Incorrect union size: " + size);
        }
        return new DataHeader(size, tag);
    }

    public boolean readBoolean(int offset, int bit) {
        // bit picks one bit within the byte; bit 3 of the byte 0x08 reads as true.
        return (readByte(offset) & (1 << bit)) != 0;
    }

    public byte readByte(int offset) {
        return mValidator.buffer.get(position(offset, 1));
    }

    public short readShort(int offset) {
        return mValidator.buffer.getShort(position(offset, 2));
    }

    public int readInt(int offset) {
        return mValidator.buffer.getInt(position(offset, 4));
    }

    public long readLong(int offset) {
        return mValidator.buffer.getLong(position(offset, 8));
    }

    public float readFloat(int offset) {
        return mValidator.buffer.getFloat(position(offset, 4));
    }

    public double readDouble(int offset) {
        return mValidator.buffer.getDouble(position(offset, 8));
    }

    /** Follows the pointer at offset; null for a null pointer that may be null. */
    public Decoder readPointer(int offset, boolean nullable) {
        long pointer = readLong(offset);
        if (pointer == 0) {
            if (!nullable) {
                throw new DeserializationException(
                        "Trying to decode null pointer for a non-nullable type.");
            }
            return null;
        }
        // A pointer is relative to the position of the pointer field itself; with base 0, offset 8
        // and pointer 16, the target is 24.
        long target = mBaseOffset + offset + pointer;
        // Negative pointers are rejected, so a pointed-to object always lies after its pointer;
        // the target must also be 8-aligned and leave room for a header.
        if (pointer < 0 || target % 8 != 0
                || target + DataHeader.HEADER_SIZE > mValidator.buffer.limit()) {
            throw new DeserializationException("Incorrect pointer: " + pointer);
        }
        return new Decoder(mValidator, (int) target);
    }

    public String readString(int offset, boolean nullable) {
        byte[] bytes = readBytes(offset, nullable ? BindingsHelper.ARRAY_NULLABLE : 0,
                BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private byte[] readBytes(int offset, int arrayNullability, int expectedLength) {
        // Only the ARRAY_NULLABLE bit of arrayNullability is consulted here.
        Decoder d = readPointer(offset, (arrayNullability & BindingsHelper.ARRAY_NULLABLE) != 0);
        if (d == null) {
            return null;
        }
        // Elements start right after the 8-byte header, and the header's size has already been
        // checked to cover all of them.
        DataHeader header = d.readDataHeaderForArray(1, expectedLength);
        // For an array this field holds the element count, which readDataHeaderForArray has
        // already checked is not negative.
        byte[] result = new byte[header.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readByte(DataHeader.HEADER_SIZE + i);
        }
        return result;
    }

    public int[] readInts(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, (arrayNullability & BindingsHelper.ARRAY_NULLABLE) != 0);
        if (d == null) {
            return null;
        }
        DataHeader header = d.readDataHeaderForArray(4, expectedLength);
        int[] result = new int[header.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readInt(DataHeader.HEADER_SIZE + 4 * i);
        }
        return result;
    }

    public float[] readFloats(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, (arrayNullability & BindingsHelper.ARRAY_NULLABLE) != 0);
        if (d == null) {
            return null;
        }
        DataHeader header = d.readDataHeaderForArray(4, expectedLength);
        float[] result = new float[header.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readFloat(DataHeader.HEADER_SIZE + 4 * i);
        }
        return result;
    }

    public DataPipe.ConsumerHandle readConsumerHandle(int offset, boolean nullable) {
        return readHandle(offset, nullable, DataPipe.ConsumerHandle.class);
    }

    public SharedBufferHandle readSharedBufferHandle(int offset, boolean nullable) {
        return readHandle(offset, nullable, SharedBufferHandle.class);
    }

    /** Reads an interface pointer and attaches a proxy to its pipe; null when there is none. */
    public <I extends Interface, P extends Interface.Proxy> P readServiceInterface(int offset,
            boolean nullable, Interface.Manager<I, P> manager) {
        MessagePipeHandle handle = readMessagePipeHandle(offset, nullable);
        // The interface version that follows the handle is read, so it is bounds-checked, but its
        // value is discarded.
        readInt(offset + 4);
        return handle == null ? null : manager.attachProxy(handle);
    }

    public <I extends Interface> InterfaceRequest<I> readInterfaceRequest(int offset,
            boolean nullable) {
        MessagePipeHandle handle = readMessagePipeHandle(offset, nullable);
        return handle == null ? null : new InterfaceRequest<I>(handle);
    }

    private MessagePipeHandle readMessagePipeHandle(int offset, boolean nullable) {
        Handle handle = readHandle(offset, nullable, Handle.class);
        // readHandle returns InvalidHandle.INSTANCE for an absent handle that may be null, and
        // that is turned into null here.
        if (handle == InvalidHandle.INSTANCE) {
            return null;
        }
        if (!(handle instanceof MessagePipeHandle)) {
            throw new DeserializationException("Handle is not a message pipe.");
        }
        return (MessagePipeHandle) handle;
    }

    private <H extends Handle> H readHandle(int offset, boolean nullable, Class<H> kind) {
        int index = readInt(offset);
        // -1 marks an absent handle, which is how Encoder writes a null or invalid handle.
        if (index == -1) {
            if (!nullable) {
                throw new DeserializationException(
                        "Trying to decode an invalid handle for a non-nullable type.");
            }
            return kind.cast(InvalidHandle.INSTANCE);
        }
        // The handle is claimed before its kind is checked, so the index stays marked even when
        // the kind check then throws.
        Handle handle = mValidator.claimHandle(index);
        if (!kind.isInstance(handle)) {
            throw new DeserializationException("Handle is of the wrong kind.");
        }
        return kind.cast(handle);
    }

    private DataHeader readDataHeaderForArray(long elementSize, int expectedLength) {
        DataHeader header = readDataHeader();
        // Because elementSize is a long, the product is computed in long and cannot overflow; for
        // three 4-byte elements, the size must be at least 20.
        if (header.elementsOrVersion < 0
                || header.size < DataHeader.HEADER_SIZE + elementSize * header.elementsOrVersion) {
            throw new DeserializationException("Array header is incorrect.");
        }
        // The check is skipped when expectedLength is UNSPECIFIED_ARRAY_LENGTH (-1), which means a
        // variable-length array.
        if (expectedLength != BindingsHelper.UNSPECIFIED_ARRAY_LENGTH
                && header.elementsOrVersion != expectedLength) {
            throw new DeserializationException("Incorrect array length. Expected: " + expectedLength
                    + ", but got: " + header.elementsOrVersion + ".");
        }
        return header;
    }

    private int position(int offset, int size) {
        long position = (long) mBaseOffset + offset;
        // Negative offsets are rejected, and the sum is done in long; for example, readLong at
        // offset 8 with base 40 and limit 48 reaches 56 and throws.
        if (offset < 0 || position + size > mValidator.buffer.limit()) {
            throw new DeserializationException("Read out of the message at offset " + offset);
        }
        return (int) position;
    }
}
