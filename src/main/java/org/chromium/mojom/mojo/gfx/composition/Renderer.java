package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

/**
 * Renders a root scene into a viewport; its methods have no callbacks, so each call is a one-way
 * message.
 */
public interface Renderer extends Interface {

    /**
     * Fully qualified names are used for Renderer and its Proxy. The manager itself is the one in
     * Renderer_Internal.
     */
    public static final Interface.Manager<
                    org.chromium.mojom.mojo.gfx.composition.Renderer,
                    org.chromium.mojom.mojo.gfx.composition.Renderer.Proxy>
            MANAGER = org.chromium.mojom.mojo.gfx.composition.Renderer_Internal.MANAGER;

    interface Proxy extends org.chromium.mojom.mojo.gfx.composition.Renderer, Interface.Proxy {}

    void setRootScene(
            SceneToken sceneToken, int sceneVersion, org.chromium.mojom.mojo.Rect viewport);

    void clearRootScene();

    /**
     * The caller keeps the proxy end of the request's pipe. This call sends no reply.
     */
    void getScheduler(InterfaceRequest<FrameScheduler> scheduler);

    void getHitTester(InterfaceRequest<HitTester> hitTester);
}
