/*
 * Declares the four calls of the Scene interface; MANAGER is taken from Scene_Internal, which
 * builds the proxies and stubs that carry these calls.
 */
package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface Scene extends Interface {

    public static final Interface.Manager<
                    org.chromium.mojom.mojo.gfx.composition.Scene,
                    org.chromium.mojom.mojo.gfx.composition.Scene.Proxy>
            MANAGER = org.chromium.mojom.mojo.gfx.composition.Scene_Internal.MANAGER;

    interface Proxy extends org.chromium.mojom.mojo.gfx.composition.Scene, Interface.Proxy {}

    void setListener(SceneListener listener);

    void update(SceneUpdate updateInfo);

    void publish(SceneMetadata metadata);

    void getScheduler(InterfaceRequest<FrameScheduler> scheduler);
}
