/*
 * Describes an activity launch: action and url strings, integer flags, an optional target
 * component and an optional list of string extras. It encodes to 48 bytes: an 8-byte header,
 * action at 8, url at 16, and flags at 24 padded out to 8 bytes. The component pointer follows at
 * 32 and the extras array pointer at 40. decode and encode walk the same offsets, recursing into
 * ComponentName and StringExtra for nested structs. equals and hashCode treat the extras array
 * element by element.
 */
package org.chromium.mojom.activity;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class Intent extends Struct  {

    private static final int STRUCT_SIZE = 48;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public
String
 action;
    public
String
 url;
    public
int
 flags;
    public
ComponentName
 component;
    /**
     * May be null, but a non-null array may not contain null elements.
     */
    public
StringExtra[]
 stringExtras;

    private Intent(int version) {
        super(STRUCT_SIZE, version);
    }

    public Intent() {
        this(0);
    }

public static Intent deserialize(Message message) {
           return decode(new Decoder(message));
        }

        public static
Intent
 decode(Decoder decoder0) {
           if (decoder0 == null) {
               return null;
           }
           DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
           Intent result = new Intent(mainDataHeader.elementsOrVersion);

           if (mainDataHeader.elementsOrVersion >= 0) {
                result.action = decoder0.readString(8, false);
           }
           if (mainDataHeader.elementsOrVersion >= 0) {
                result.url = decoder0.readString(16, false);
           }
           if (mainDataHeader.elementsOrVersion >= 0) {
                result.flags = decoder0.readInt(24);
           }
           if (mainDataHeader.elementsOrVersion >= 0) {
                // true allows a missing component; the null decoder then makes
                // ComponentName.decode return null.
                result.component = 
ComponentName
.decode(decoder0.readPointer(32, true));
           }
           if (mainDataHeader.elementsOrVersion >= 0) {
                {
                    // Nullable pointer: an absent array leaves stringExtras null rather than
                    // empty, and encode writes null back, so null and empty stay distinct.
                    Decoder decoder1 = decoder0.readPointer(40, true);
                    if (decoder1 == null) {
                        result.stringExtras = null;
                    } else {
                         // -1 sets no expected length; the element count comes from
                         // elementsOrVersion in the array header.
                         DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                         result.stringExtras = new 
StringExtra
[si1.elementsOrVersion];
                         for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                             // Elements follow the 8-byte array header, one 8-byte pointer each.
                             Decoder decoder2 = decoder1.readPointer(
    8 + 8 * i1
, false);
                             
                                // Each element pointer is non-nullable, so a null entry in the
                                // array fails to decode.
                                result.stringExtras[i1] = 
StringExtra
.decode(decoder2);
                         }
                    }
                }
           }
           return result;
        }

        @Override
        protected final void encode(Encoder encoder0) {
           
    Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    
        encoder1.encode(this.action, 8,  false);
        encoder1.encode(this.url, 16,  false);
        encoder1.encode(this.flags, 24);
        // true matches the nullable read in decode, so a null component is written as an absent
        // pointer.
        encoder1.encode(this.component, 32,  true);
        
        if (this.stringExtras == null) {
            encoder1.encodeNullPointer(
    40, true);
        } else {
            // -1 again leaves the length unchecked; the array pointer goes at offset 40 to match
            // decode.
            Encoder encoder2 = encoder1.encodePointerArray(this.stringExtras.length, 40, -1);
            for (int i0 = 0; i0 < this.stringExtras.length; ++i0) {
                // Element i goes to offset 8 + 8 * i; with three extras they sit at 8, 16 and 24,
                // the same slots decode reads.
                encoder2.encode(this.stringExtras[i0],
    8 + 8 * i0
,  false);
            }
        }
        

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

            Intent typedObject = (Intent) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.action, typedObject.action)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.url, typedObject.url)) {
                return false;
            }
            if (this.flags != typedObject.flags) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.component, typedObject.component)) {
                return false;
            }
            // deepEquals compares lengths and then elements with StringExtra.equals, and treats
            // two null arrays as equal.
            if (!Arrays.deepEquals(this.stringExtras, typedObject.stringExtras))
            {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();

            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.action);
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.url);
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.flags);
            result = prime * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(this.component);
            // deepHashCode pairs with deepEquals, so arrays with equal elements give equal hashes.
            result = prime * result + Arrays.deepHashCode(this.stringExtras);

            return result;
        }
}
