/*
 * Declares a one-way callback interface with two notifications, an initialize result with GPU
 * capabilities and a progress state. MANAGER is the shared factory from the internal class.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;

public interface CommandBufferSyncClient extends Interface {


    public static final Interface.Manager<CommandBufferSyncClient, CommandBufferSyncClient.Proxy> MANAGER = CommandBufferSyncClient_Internal.MANAGER;


    public interface Proxy extends CommandBufferSyncClient, Interface.Proxy {

    }


    void didInitialize(boolean success, GpuCapabilities capabilities);


    void didMakeProgress(CommandBufferState state);

}
