/*
 * Checks that interface objects cross the pipe in both directions. The ViewportParameterListener
 * passed to create must arrive at the implementation as a proxy. The CommandBuffer that the
 * implementation returns through the callback must arrive at the caller as a working object whose
 * flush reaches the implementation-side buffer. Only flush records anything, because flush is the
 * only call the test makes on the returned buffer.
 */
package org.chromium.mojom.mojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojo.system.SharedBufferHandle;
import org.junit.Test;

public class ContextProviderTest {

    @Test
    public void createHandsBackAWorkingCommandBuffer() {
        Core core = new Core();
        final List<Object> listeners = new ArrayList<>();
        final List<Integer> flushed = new ArrayList<>();
        // Every method other than flush is empty, since the test calls nothing else on the buffer.
        final CommandBuffer commandBuffer = new CommandBuffer() {
            @Override
            public void initialize(CommandBufferSyncClient syncClient,
                    CommandBufferSyncPointClient syncPointClient,
                    CommandBufferLostContextObserver lostObserver,
                    SharedBufferHandle sharedState) {}

            @Override
            public void setGetBuffer(int buffer) {}

            @Override
            public void flush(int putOffset) {
                flushed.add(putOffset);
            }

            @Override
            public void makeProgress(int lastGetOffset) {}

            @Override
            public void registerTransferBuffer(int id, SharedBufferHandle transferBuffer,
                    int size) {}

            @Override
            public void destroyTransferBuffer(int id) {}

            @Override
            public void insertSyncPoint(boolean retire) {}

            @Override
            public void retireSyncPoint(int syncPoint) {}

            @Override
            public void echo(CommandBuffer.EchoResponse callback) {}
        };
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        ContextProvider.MANAGER.bind(new ContextProvider() {
            @Override
            public void create(ViewportParameterListener viewportParameterListener,
                    ContextProvider.CreateResponse callback) {
                listeners.add(viewportParameterListener);
                // A local CommandBuffer is returned, and the caller must still be able to reach it
                // across the pipe.
                callback.call(commandBuffer);
            }
        }, pipe.first);
        ContextProvider.Proxy provider = ContextProvider.MANAGER.attachProxy(pipe.second);

        final List<CommandBuffer> created = new ArrayList<>();
        // The listener has no body; the test checks only that it arrives as a proxy.
        provider.create(new ViewportParameterListener() {}, created::add);
        // One pump carries the create request and its reply.
        core.runUntilIdle();
        assertEquals(1, listeners.size());
        assertTrue(listeners.get(0) instanceof ViewportParameterListener.Proxy);
        assertEquals(1, created.size());

        // The flush travels over a separate connection, so another pump is needed before it can be
        // checked.
        created.get(0).flush(64);
        core.runUntilIdle();
        assertEquals(List.of(64), flushed);
    }
}
