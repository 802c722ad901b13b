package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.system.SharedBufferHandle;

/**
 * A GL command buffer: the client initializes it with its three clients and a shared state buffer,
 * then flushes commands, registers transfer buffers and inserts sync points. Only echo answers.
 */
public interface CommandBuffer extends Interface {


    /**
     * Manager used to bind proxies and stubs. Unlike Gpu's, it is a plain manager, so this
     * interface has no service name.
     */
    public static final Interface.Manager<CommandBuffer, CommandBuffer.Proxy> MANAGER = CommandBuffer_Internal.MANAGER;


    public interface Proxy extends CommandBuffer, Interface.Proxy {

    }


    /**
     * The three clients and the handle are encoded as non-nullable.
     */
    void initialize(CommandBufferSyncClient syncClient, CommandBufferSyncPointClient syncPointClient, CommandBufferLostContextObserver lostObserver, SharedBufferHandle sharedState);


    void setGetBuffer(int buffer);


    void flush(int putOffset);


    void makeProgress(int lastGetOffset);


    /**
     * The id is the key that destroyTransferBuffer later takes to drop this buffer.
     */
    void registerTransferBuffer(int id, SharedBufferHandle transferBuffer, int size);


    void destroyTransferBuffer(int id);


    void insertSyncPoint(boolean retire);


    void retireSyncPoint(int syncPoint);


    /**
     * The reply carries no values; the callback runs once it arrives.
     */
    interface EchoResponse extends Callbacks.Callback0 {
    }

    void echo(EchoResponse callback);

}
