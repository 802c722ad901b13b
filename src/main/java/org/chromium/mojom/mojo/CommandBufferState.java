/*
 * A plain data struct of seven ints with a fixed 40-byte wire form. decode reads each field from
 * its own offset, encode writes the same offsets, and equals and hashCode cover all seven fields.
 * Field meanings come from the code that fills them in.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class CommandBufferState extends Struct {

    /**
     * 8 bytes of header plus seven 4-byte ints is 36, rounded up to the 8-byte multiple 40.
     */
    private static final int STRUCT_SIZE = 40;
    /**
     * Version 0 is the only accepted layout. A header listing another size or version is rejected
     * during decode.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * The fields sit on the wire in declaration order, 4 bytes apart, starting at offset 8.
     */
    public int numEntries;
    public int getOffset;
    public int putOffset;
    public int token;
    public int error;
    public int contextLostReason;
    public int generation;

    private CommandBufferState(int version) {
        super(STRUCT_SIZE, version);
    }

    public CommandBufferState() {
        this(0);
    }

    public static CommandBufferState deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * Returns null for a null decoder. Otherwise each field is read at 8 + 4 × its position, for
     * example token, the fourth field, at 8 + 4 × 3 = 20. The struct is built with the version
     * from the header.
     */
    public static CommandBufferState decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        CommandBufferState result = new CommandBufferState(mainDataHeader.elementsOrVersion);
        // Version 0 is the only one accepted, so every one of these checks passes and all seven
        // fields are always read.
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.numEntries = decoder0.readInt(8);
            
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.getOffset = decoder0.readInt(12);
            
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.putOffset = decoder0.readInt(16);
            
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.token = decoder0.readInt(20);
            
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.error = decoder0.readInt(24);
            
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.contextLostReason = decoder0.readInt(28);
            
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.generation = decoder0.readInt(32);
            
        }
        
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // These offsets mirror the ones in decode. Changing one side alone breaks the round trip.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(numEntries, 8);
        encoder0.encode(getOffset, 12);
        encoder0.encode(putOffset, 16);
        encoder0.encode(token, 20);
        encoder0.encode(error, 24);
        encoder0.encode(contextLostReason, 28);
        encoder0.encode(generation, 32);
        
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object == null) {
            return false;
        } else if (getClass() != object.getClass()) {
            return false;
        } else {
            CommandBufferState other = (CommandBufferState) object;
            
            if (numEntries != other.numEntries) {
                return false;
            }
            
            if (getOffset != other.getOffset) {
                return false;
            }
            
            if (putOffset != other.putOffset) {
                return false;
            }
            
            if (token != other.token) {
                return false;
            }
            
            if (error != other.error) {
                return false;
            }
            
            if (contextLostReason != other.contextLostReason) {
                return false;
            }
            
            if (generation != other.generation) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        
        result = 31 * result + BindingsHelper.hashCode(numEntries);
        
        result = 31 * result + BindingsHelper.hashCode(getOffset);
        
        result = 31 * result + BindingsHelper.hashCode(putOffset);
        
        result = 31 * result + BindingsHelper.hashCode(token);
        
        result = 31 * result + BindingsHelper.hashCode(error);
        
        result = 31 * result + BindingsHelper.hashCode(contextLostReason);
        
        result = 31 * result + BindingsHelper.hashCode(generation);
        return result;
    }
}
