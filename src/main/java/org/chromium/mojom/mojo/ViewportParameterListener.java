package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;

/**
 * Listener handed to ContextProvider.create; it travels as a nullable interface pointer.
 */
public interface ViewportParameterListener extends Interface {


    /**
     * Plain manager: the listener is handed over as a pipe rather than looked up by name.
     */
    public static final Interface.Manager<ViewportParameterListener, ViewportParameterListener.Proxy> MANAGER = ViewportParameterListener_Internal.MANAGER;


    public interface Proxy extends ViewportParameterListener, Interface.Proxy {

    }

}
