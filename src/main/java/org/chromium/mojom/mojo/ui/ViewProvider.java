/*
 * Declares a one-way service: createView takes a request for a ViewOwner and a request for a
 * ServiceProvider and returns nothing, and MANAGER is taken from ViewProvider_Internal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewProvider extends Interface {


    public static final Interface.NamedManager<ViewProvider, ViewProvider.Proxy>
            MANAGER = ViewProvider_Internal.MANAGER;



    void createView(InterfaceRequest<ViewOwner> viewOwner, InterfaceRequest<org.chromium.mojom.mojo.ServiceProvider> services);

    interface Proxy extends ViewProvider, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
