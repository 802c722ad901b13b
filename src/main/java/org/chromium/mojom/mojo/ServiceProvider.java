package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;

/**
 * Travels as an interface pointer (sky ServicesData) or as a request for one (mojo/ui).
 */
public interface ServiceProvider extends Interface {


    public static final Interface.Manager<ServiceProvider, ServiceProvider.Proxy> MANAGER = ServiceProvider_Internal.MANAGER;


    public interface Proxy extends ServiceProvider, Interface.Proxy {

    }

}
