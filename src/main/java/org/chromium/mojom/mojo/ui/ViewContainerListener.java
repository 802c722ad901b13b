/*
 * Declares the ViewContainerListener interface with no methods of its own; MANAGER exposes the
 * proxy and stub factory from ViewContainerListener_Internal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewContainerListener extends Interface {


    public static final Interface.Manager<ViewContainerListener, ViewContainerListener.Proxy> MANAGER = ViewContainerListener_Internal.MANAGER;



    interface Proxy extends ViewContainerListener, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
