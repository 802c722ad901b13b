package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;

/**
 * Told when the command buffer's context is lost, with the reason as an int.
 */
public interface CommandBufferLostContextObserver extends Interface {


    /**
     * Plain manager: observers are handed over as pipes through CommandBuffer.initialize rather
     * than looked up by name.
     */
    public static final Interface.Manager<CommandBufferLostContextObserver, CommandBufferLostContextObserver.Proxy> MANAGER = CommandBufferLostContextObserver_Internal.MANAGER;


    public interface Proxy extends CommandBufferLostContextObserver, Interface.Proxy {

    }

    /**
     * One-way call; no reply comes back.
     */
    void didLoseContext(int contextLostReason);

}
