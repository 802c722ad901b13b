/*
 * Carries an optional label and a primary color integer for setTaskDescription. Its 24 bytes are
 * an 8-byte header, a nullable string pointer at offset 8 and the int at offset 16, leaving 4
 * bytes of padding to the end. decode and encode must keep these offsets in step.
 */
package org.chromium.mojom.activity;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class TaskDescription extends Struct  {

    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public
String
 label;
    public
int
 primaryColor;

    private TaskDescription(int version) {
        super(STRUCT_SIZE, version);
    }

    public TaskDescription() {
        this(0);
    }

public static TaskDescription deserialize(Message message) {
           return decode(new Decoder(message));
        }

        public static
TaskDescription
 decode(Decoder decoder0) {
           if (decoder0 == null) {
               return null;
           }
           DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
           TaskDescription result = new TaskDescription(mainDataHeader.elementsOrVersion);

           if (mainDataHeader.elementsOrVersion >= 0) {
                // true lets the label be absent; it then decodes to null, and encode writes a null
                // pointer back.
                result.label = decoder0.readString(8, true);
           }
           if (mainDataHeader.elementsOrVersion >= 0) {
                // Read as a plain 32-bit int; no color channels are unpacked here.
                result.primaryColor = decoder0.readInt(16);
           }
           return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
           
    Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
        // The nullable flag here matches decode, so a null label round-trips as null.
        encoder1.encode(this.label, 8,  true);
        encoder1.encode(this.primaryColor, 16);

        }

        @Override
        public boolean equals(Object object) {

            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (getClass() != object.getClass()) {
                return false;
            }

            TaskDescription typedObject = (TaskDescription) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.label, typedObject.label)) {
                return false;
            }
            // Compared directly, since primaryColor is a primitive int.
            if (this.primaryColor != typedObject.primaryColor) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();

            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.label);
            // The int is folded after the label, in the same order equals compares the two fields.
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.primaryColor);

            return result;
        }
}
