/*
 * Declares a one-way callback interface that reports an inserted sync point as an int. MANAGER
 * comes from the internal class.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;

public interface CommandBufferSyncPointClient extends Interface {


    public static final Interface.Manager<CommandBufferSyncPointClient, CommandBufferSyncPointClient.Proxy> MANAGER = CommandBufferSyncPointClient_Internal.MANAGER;


    public interface Proxy extends CommandBufferSyncPointClient, Interface.Proxy {

    }

    void didInsertSyncPoint(int syncPoint);

}
