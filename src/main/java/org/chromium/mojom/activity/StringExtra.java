/*
 * Holds one named string value used in an intent's extras list. It encodes to 24 bytes: an 8-byte
 * header, then required string pointers for the name at offset 8 and the value at offset 16.
 * decode reads the same slots back. Intent decodes and encodes each array element through this
 * class, and relies on its equals and hashCode when comparing or hashing whole arrays.
 */
package org.chromium.mojom.activity;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class StringExtra extends Struct  {

    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public
String
 name;
    public
String
 value;

    private StringExtra(int version) {
        super(STRUCT_SIZE, version);
    }

    public StringExtra() {
        this(0);
    }

public static StringExtra deserialize(Message message) {
           return decode(new Decoder(message));
        }

        public static
StringExtra
 decode(Decoder decoder0) {
           // A null decoder means an absent pointer, and the result is then null.
           if (decoder0 == null) {
               return null;
           }
           // Rejects any header that does not match the single 24-byte, version 0 entry.
           DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
           StringExtra result = new StringExtra(mainDataHeader.elementsOrVersion);

           if (mainDataHeader.elementsOrVersion >= 0) {
                // Both strings are non-nullable, so an extra cannot be decoded without a name and
                // a value.
                result.name = decoder0.readString(8, false);
           }
           if (mainDataHeader.elementsOrVersion >= 0) {
                result.value = decoder0.readString(16, false);
           }
           return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
           
    Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
        // These offsets must stay the same as the ones decode reads.
        encoder1.encode(this.name, 8,  false);
        encoder1.encode(this.value, 16,  false);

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

            StringExtra typedObject = (StringExtra) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.name, typedObject.name)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.value, typedObject.value)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // Starting from 31 plus the class hash, name and then value fold in as result * 31 +
            // fieldHash, matching the order in equals.
            int result = prime + getClass().hashCode();

            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.name);
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.value);

            return result;
        }
}
