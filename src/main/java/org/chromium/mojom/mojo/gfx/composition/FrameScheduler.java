package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.Interface;

/**
 * Travels as a request from Scene and Renderer.getScheduler, and as an interface pointer in
 * ServicesData. It has no methods.
 */
public interface FrameScheduler extends Interface {

    /**
     * Proxies and stubs are built by this shared manager from FrameScheduler_Internal.
     */
    public static final Interface.Manager<FrameScheduler, FrameScheduler.Proxy> MANAGER =
            FrameScheduler_Internal.MANAGER;

    public interface Proxy extends FrameScheduler, Interface.Proxy {}
}
