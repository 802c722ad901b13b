/*
 * Declares a single no-argument notification, onMailboxTextureReleased, whose proxies and stubs
 * come from MailboxTextureCallback_Internal.MANAGER.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.Interface;

public interface MailboxTextureCallback extends Interface {

    public static final Interface.Manager<MailboxTextureCallback, MailboxTextureCallback.Proxy> MANAGER =
            MailboxTextureCallback_Internal.MANAGER;

    public interface Proxy extends MailboxTextureCallback, org.chromium.mojo.bindings.Interface.Proxy {

    }

    void onMailboxTextureReleased();

}
