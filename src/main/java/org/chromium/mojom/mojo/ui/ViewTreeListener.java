/*
 * Declares a listener with one call, onRendererDied, whose reply carries no values and serves only
 * as an acknowledgement; MANAGER is taken from ViewTreeListener_Internal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewTreeListener extends Interface {

    public interface OnRendererDiedResponse extends org.chromium.mojo.bindings.Callbacks.Callback0{ }


    public static final Interface.Manager<ViewTreeListener, ViewTreeListener.Proxy> MANAGER = ViewTreeListener_Internal.MANAGER;



    void onRendererDied(OnRendererDiedResponse callback);

    interface Proxy extends ViewTreeListener, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
