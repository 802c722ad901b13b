/*
 * Declares the ViewAssociate interface with no methods; MANAGER links it to the proxy and stub
 * built in ViewAssociate_Internal for pipe binding.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewAssociate extends Interface {


    public static final Interface.Manager<ViewAssociate, ViewAssociate.Proxy> MANAGER = ViewAssociate_Internal.MANAGER;



    interface Proxy extends ViewAssociate, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
