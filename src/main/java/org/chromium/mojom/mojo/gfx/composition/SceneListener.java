/*
 * Declares the SceneListener interface, whose only call onResourceUnavailable takes a resource id
 * and a response callback with no arguments; MANAGER comes from SceneListener_Internal.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface SceneListener extends Interface {

    public static final Interface.Manager<
                    org.chromium.mojom.mojo.gfx.composition.SceneListener,
                    org.chromium.mojom.mojo.gfx.composition.SceneListener.Proxy>
            MANAGER = org.chromium.mojom.mojo.gfx.composition.SceneListener_Internal.MANAGER;

    interface Proxy
            extends org.chromium.mojom.mojo.gfx.composition.SceneListener, Interface.Proxy {}

    interface OnResourceUnavailableResponse extends Callbacks.Callback0 {}

    void onResourceUnavailable(int resourceId, OnResourceUnavailableResponse callback);
}
