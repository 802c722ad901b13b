/*
 * Wire form of one sensor reading, made of an accuracy, a timestamp and an array of float values,
 * decoded from and encoded to a 32-byte struct and compared and hashed by value.
 */
package org.chromium.mojom.sensors;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SensorData extends Struct {

    /**
     * 32 bytes: the 8-byte header, accuracy at 8 with bytes 12 to 15 unused so the long timeStamp
     * starts at 16, then the values array pointer at 24.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int accuracy;

    public long timeStamp;

    public float[] values;

    private SensorData(int version) {
        super(STRUCT_SIZE, version);
    }

    public SensorData() {
        this(0);
    }

    public static SensorData deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * Returns null for a null decoder, so a parent struct can call decode directly on whatever
     * decoder its pointer read yields.
     */
    public static SensorData decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        SensorData result = new SensorData(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.accuracy = decoder0.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.timeStamp = decoder0.readLong(16);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            // Reads the float array through the pointer at 24; encode passes the same 0 and -1
            // arguments, so both sides apply the same checks to the array.
            result.values = decoder0.readFloats(24, 0, -1);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(accuracy, 8);
        encoder0.encode(timeStamp, 16);
        encoder0.encode(values, 24, 0, -1);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SensorData other = (SensorData) object;
        if (this.accuracy != other.accuracy)
            return false;
        if (this.timeStamp != other.timeStamp)
            return false;
        // Arrays.equals compares element by element, so instances holding separate but identical
        // arrays are equal, and two null arrays also compare equal.
        if (!Arrays.equals(this.values, other.values))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(accuracy);
        result = 31 * result + BindingsHelper.hashCode(timeStamp);
        // Arrays.hashCode hashes the contents, which keeps it consistent with the content-based
        // equals above.
        result = 31 * result + Arrays.hashCode(values);
        return result;
    }
}
