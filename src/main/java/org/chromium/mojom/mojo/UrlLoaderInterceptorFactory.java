/*
 * Declares a one-call interface that takes a pending UrlLoaderInterceptor request so that the
 * receiving side can bind an implementation to it. No reply is defined.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface UrlLoaderInterceptorFactory extends Interface {
    public static final Manager<UrlLoaderInterceptorFactory, UrlLoaderInterceptorFactory.Proxy> MANAGER = UrlLoaderInterceptorFactory_Internal.MANAGER;

    void create(InterfaceRequest<UrlLoaderInterceptor> interceptor);

    public interface Proxy extends UrlLoaderInterceptorFactory, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
