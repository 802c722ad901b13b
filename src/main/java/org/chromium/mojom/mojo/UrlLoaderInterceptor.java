/*
 * Declares a pipe interface with three asynchronous calls: one takes a UrlRequest, one takes a
 * UrlResponse, and one takes no argument. Each call answers through a one-argument callback that
 * carries an UrlLoaderInterceptorResponse.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface UrlLoaderInterceptor extends Interface {
    /**
     * Reuses the companion class's Interface.Manager, which builds a Proxy for a pipe or wraps an
     * implementation in a stub.
     */
    public static final Manager<UrlLoaderInterceptor, UrlLoaderInterceptor.Proxy> MANAGER = UrlLoaderInterceptor_Internal.MANAGER;

    interface InterceptFollowRedirectResponse extends Callbacks.Callback1<UrlLoaderInterceptorResponse> {}

    interface InterceptRequestResponse extends Callbacks.Callback1<UrlLoaderInterceptorResponse> {}

    interface InterceptResponseResponse extends Callbacks.Callback1<UrlLoaderInterceptorResponse> {}

    /**
     * Takes no input, so the reply reaches the caller only through the callback.
     */
    void interceptFollowRedirect(InterceptFollowRedirectResponse callback);

    void interceptRequest(UrlRequest request, InterceptRequestResponse callback);

    void interceptResponse(UrlResponse response, InterceptResponseResponse callback);

    public interface Proxy extends UrlLoaderInterceptor, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
