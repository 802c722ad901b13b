/*
 * Binds a CommandBuffer to the request pipe that Gpu.createOffscreenGles2Context receives, then
 * drives it through a proxy on the other end of that pipe. It checks that the three client
 * interfaces and the shared buffers passed in arrive usable. The implementation stores the clients
 * in initialize and uses them later in flush and insertSyncPoint, so initialize has to be handled
 * first on the same pipe. Implementation-side calls go into calls and client callbacks go into
 * received.
 */
package org.chromium.mojom.mojo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojo.system.SharedBufferHandle;
import org.junit.Test;

public class GpuTest {

    @Test
    public void commandBufferFromGpuTalksToItsClients() {
        final Core core = new Core();
        final List<String> calls = new ArrayList<>();
        final CommandBuffer commandBuffer = new CommandBuffer() {
            // These three fields are set only in initialize, and flush and insertSyncPoint call
            // through them.
            private CommandBufferSyncClient mSyncClient;
            private CommandBufferSyncPointClient mSyncPointClient;
            private CommandBufferLostContextObserver mLostObserver;

            @Override
            public void initialize(CommandBufferSyncClient syncClient,
                    CommandBufferSyncPointClient syncPointClient,
                    CommandBufferLostContextObserver lostObserver, SharedBufferHandle sharedState) {
                mSyncClient = syncClient;
                mSyncPointClient = syncPointClient;
                mLostObserver = lostObserver;
                // Reads the first int of the shared state, which the test wrote as 42, so the
                // entry becomes "initialize 42".
                calls.add("initialize " + sharedState.map(0, 4).getInt(0));
                GpuCapabilities capabilities = new GpuCapabilities();
                capabilities.vertexShaderPrecisions = precisions();
                capabilities.fragmentShaderPrecisions = precisions();
                capabilities.maxTextureSize = 4096;
                // The reply carries maxTextureSize 4096, which the client records as
                // "didInitialize true 4096".
                syncClient.didInitialize(true, capabilities);
            }

            @Override
            public void setGetBuffer(int buffer) {}

            @Override
            public void flush(int putOffset) {
                calls.add("flush " + putOffset);
                CommandBufferState state = new CommandBufferState();
                // The reported get offset echoes putOffset, so flush(128) comes back as
                // "didMakeProgress 128".
                state.getOffset = putOffset;
                mSyncClient.didMakeProgress(state);
            }

            @Override
            public void makeProgress(int lastGetOffset) {}

            @Override
            public void registerTransferBuffer(int id, SharedBufferHandle transferBuffer,
                    int size) {
                // Reads the last byte of the transfer buffer: with size 32 that is byte 31, which
                // the test set to 9.
                calls.add("registerTransferBuffer " + id + " " + size + " "
                        + transferBuffer.map(0, size).get(size - 1));
            }

            @Override
            public void destroyTransferBuffer(int id) {}

            @Override
            public void insertSyncPoint(boolean retire) {
                calls.add("insertSyncPoint " + retire);
                // A single call answers on two different client pipes: sync point 7 and
                // lost-context reason 3.
                mSyncPointClient.didInsertSyncPoint(7);
                mLostObserver.didLoseContext(3);
            }

            @Override
            public void retireSyncPoint(int syncPoint) {}

            @Override
            public void echo(CommandBuffer.EchoResponse callback) {
                calls.add("echo");
                callback.call();
            }
        };
        Pair<MessagePipeHandle, MessagePipeHandle> gpuPipe = core.createMessagePipe();
        Gpu.MANAGER.bind(new Gpu() {
            @Override
            public void createOffscreenGles2Context(InterfaceRequest<CommandBuffer> gles2Client) {
                calls.add("createOffscreenGles2Context");
                // Binds the buffer to the pipe end carried by the request, so whatever holds the
                // other end talks to commandBuffer.
                CommandBuffer.MANAGER.bind(commandBuffer, gles2Client);
            }
        }, gpuPipe.first);
        Gpu.Proxy gpu = Gpu.MANAGER.attachProxy(gpuPipe.second);

        Pair<MessagePipeHandle, MessagePipeHandle> bufferPipe = core.createMessagePipe();
        // The proxy is attached before the request arrives; calls made on it are delivered once
        // the Gpu side has bound the buffer, because the test sees all of them.
        gpu.createOffscreenGles2Context(new InterfaceRequest<CommandBuffer>(bufferPipe.first));
        CommandBuffer.Proxy buffer = CommandBuffer.MANAGER.attachProxy(bufferPipe.second);

        final List<String> received = new ArrayList<>();
        // Only the first 4 bytes are used, and they carry 42 to initialize.
        SharedBufferHandle sharedState = core.createSharedBuffer(16);
        sharedState.map(0, 4).putInt(0, 42);
        // The three clients are one anonymous class and two lambdas, each on its own pipe.
        buffer.initialize(new CommandBufferSyncClient() {
            @Override
            public void didInitialize(boolean success, GpuCapabilities capabilities) {
                received.add("didInitialize " + success + " " + capabilities.maxTextureSize);
            }

            @Override
            public void didMakeProgress(CommandBufferState state) {
                received.add("didMakeProgress " + state.getOffset);
            }
        }, syncPoint -> received.add("didInsertSyncPoint " + syncPoint),
                reason -> received.add("didLoseContext " + reason), sharedState);
        buffer.flush(128);
        SharedBufferHandle transferBuffer = core.createSharedBuffer(32);
        // Maps just the last byte, offset 31, and writes 9 at index 0 of that mapping.
        transferBuffer.map(31, 1).put(0, (byte) 9);
        buffer.registerTransferBuffer(5, transferBuffer, 32);
        buffer.insertSyncPoint(true);
        buffer.echo(() -> received.add("echoed"));
        // A single pump drives the Gpu pipe, the buffer pipe and the client pipes until all are
        // idle.
        core.runUntilIdle();

        // createOffscreenGles2Context comes first because the buffer calls can only be served once
        // that call has bound the buffer; the rest keep their send order on one pipe.
        assertEquals(List.of("createOffscreenGles2Context", "initialize 42", "flush 128",
                "registerTransferBuffer 5 32 9", "insertSyncPoint true", "echo"), calls);
        // The clients' calls come back on four pipes, so only their set is fixed, not their order.
        Collections.sort(received);
        assertEquals(List.of("didInitialize true 4096", "didInsertSyncPoint 7",
                "didLoseContext 3", "didMakeProgress 128", "echoed"), received);
    }

    /**
     * Builds a GpuPerStagePrecisions with all six fields set to default GpuShaderPrecision values,
     * and is used for both shader stages.
     */
    private static GpuPerStagePrecisions precisions() {
        GpuPerStagePrecisions precisions = new GpuPerStagePrecisions();
        precisions.lowInt = new GpuShaderPrecision();
        precisions.mediumInt = new GpuShaderPrecision();
        precisions.highInt = new GpuShaderPrecision();
        precisions.lowFloat = new GpuShaderPrecision();
        precisions.mediumFloat = new GpuShaderPrecision();
        precisions.highFloat = new GpuShaderPrecision();
        return precisions;
    }
}
