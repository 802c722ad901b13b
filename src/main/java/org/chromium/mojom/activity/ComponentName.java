/*
 * Holds a package name and a class name as two required strings and converts them to and from a
 * 24-byte wire form. The layout is an 8-byte header followed by string pointers at offsets 8 and
 * 16. decode and encode must use the same offsets, and equals and hashCode cover the same two
 * fields in the same order.
 */
package org.chromium.mojom.activity;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class ComponentName extends Struct  {

    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public
String
 packageName;
    public
String
 className;

    private ComponentName(int version) {
        super(STRUCT_SIZE, version);
    }

    public ComponentName() {
        this(0);
    }

/**
 * Decodes a whole message; a nested ComponentName inside an Intent comes through decode instead,
 * using the decoder Intent positions.
 */
public static ComponentName deserialize(Message message) {
           return decode(new Decoder(message));
        }

        public static
ComponentName
 decode(Decoder decoder0) {
           // A null decoder stands for an absent pointer, as when an Intent has no component, so
           // the result is null rather than an empty struct.
           if (decoder0 == null) {
               return null;
           }
           DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
           ComponentName result = new ComponentName(mainDataHeader.elementsOrVersion);

           if (mainDataHeader.elementsOrVersion >= 0) {
                // false makes both strings non-nullable, so a component needs a package name and a
                // class name.
                result.packageName = decoder0.readString(8, false);
           }
           if (mainDataHeader.elementsOrVersion >= 0) {
                result.className = decoder0.readString(16, false);
           }
           return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
           
    // The offsets 8 and 16 written here are the same slots decode reads; shifting one side alone
    // would scramble the two names.
    Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
        encoder1.encode(this.packageName, 8,  false);
        encoder1.encode(this.className, 16,  false);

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

            ComponentName typedObject = (ComponentName) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.packageName, typedObject.packageName)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.className, typedObject.className)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // Starting from 31 plus the class hash, each field folds in as result * 31 +
            // fieldHash, in the order equals checks them.
            int result = prime + getClass().hashCode();

            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.packageName);
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.className);

            return result;
        }
}
