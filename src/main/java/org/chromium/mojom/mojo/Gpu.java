package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

/**
 * Creates command buffers. The service is asked for by the name that its manager gives.
 */
public interface Gpu extends Interface {


    /**
     * Named manager, so a client can connect to this interface by its service name.
     */
    public static final Interface.NamedManager<Gpu, Gpu.Proxy> MANAGER = Gpu_Internal.MANAGER;


    /**
     * Client-side type; calls on it are written to the pipe rather than run locally.
     */
    public interface Proxy extends Gpu, Interface.Proxy {

    }

    /**
     * Binds a new command buffer to the request; the request is encoded as non-nullable.
     */
    void createOffscreenGles2Context(InterfaceRequest<CommandBuffer> gles2Client);

}
