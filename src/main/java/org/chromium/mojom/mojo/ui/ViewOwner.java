/*
 * Declares one method, getToken, whose result arrives later through a GetTokenResponse callback
 * that carries a ViewToken.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface ViewOwner extends Interface {

    interface Proxy extends ViewOwner, Interface.Proxy {
    }

    Interface.Manager<ViewOwner, ViewOwner.Proxy> MANAGER = ViewOwner_Internal.MANAGER;

    void getToken(ViewOwner.GetTokenResponse callback);

    interface GetTokenResponse extends Callbacks.Callback1<ViewToken> { }
}
