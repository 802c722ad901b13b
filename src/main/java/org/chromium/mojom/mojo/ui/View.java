/*
 * Declares the View interface, which has no methods of its own; its MANAGER hands out the proxies
 * and stubs built in View_Internal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;

@SuppressWarnings({
    "unused",
    "resource"})
public interface View extends Interface {


    public static final Interface.Manager<View, View.Proxy> MANAGER = View_Internal.MANAGER;



    interface Proxy extends View, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
