/*
 * A version-0 struct holding a UrlRequest and a UrlResponse, and it is the value every
 * UrlLoaderInterceptor callback delivers. decode and encode mirror each other: request sits at
 * offset 8 and response at 16, both marked nullable, within 24 bytes. equals and hashCode compare
 * both fields through BindingsHelper.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class UrlLoaderInterceptorResponse extends Struct {
    /**
     * The 24 bytes are the data header plus two pointer slots, at offsets 8 and 16.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public UrlRequest request;
    public UrlResponse response;

    private UrlLoaderInterceptorResponse(int version) {
        super(STRUCT_SIZE, version);
    }

    public UrlLoaderInterceptorResponse() {
        this(0);
    }

    public static UrlLoaderInterceptorResponse deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * A null decoder returns null. Both fields are read when the header version is at least 0,
     * which holds for version 0.
     */
    public static UrlLoaderInterceptorResponse decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        UrlLoaderInterceptorResponse result = new UrlLoaderInterceptorResponse(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            // true marks the pointer as nullable, so a response may leave the request out.
            result.request = UrlRequest.decode(decoder0.readPointer(8, true));
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            result.response = UrlResponse.decode(decoder0.readPointer(16, true));
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Field offsets and nullability here must match decode, or the two sides would disagree on
        // the layout.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.request, 8, true);
        encoder0.encode(this.response, 16, true);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equality requires the exact same class, and then both fields must be equal under
        // BindingsHelper.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UrlLoaderInterceptorResponse other = (UrlLoaderInterceptorResponse) object;
        if (!BindingsHelper.equals(this.request, other.request)) {
            return false;
        }
        if (!BindingsHelper.equals(this.response, other.response)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a class hash h, a request hash r and a response hash s, the result is ((h + 31) *
        // 31 + r) * 31 + s.
        return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.request)) * 31) + BindingsHelper.hashCode(this.response);
    }
}
