/*
 * Declares the ViewListener interface without methods; MANAGER exposes the proxy and stub factory
 * from ViewListener_Internal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewListener extends Interface {


    public static final Interface.Manager<ViewListener, ViewListener.Proxy> MANAGER = ViewListener_Internal.MANAGER;



    interface Proxy extends ViewListener, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
