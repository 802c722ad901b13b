package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;

/**
 * Travels as an interface pointer (ServicesData) or as a request for one (the ui package's
 * ViewProvider and ViewTree).
 */
public interface ServiceProvider extends Interface {


    /**
     * Plain manager: this interface is handed over as a pipe rather than looked up by name.
     */
    public static final Interface.Manager<ServiceProvider, ServiceProvider.Proxy> MANAGER = ServiceProvider_Internal.MANAGER;


    public interface Proxy extends ServiceProvider, Interface.Proxy {

    }

}
