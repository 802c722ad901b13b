/*
 * Checks that unpackZipStream carries two handles across a message pipe: a data-pipe consumer, and
 * a message-pipe end wrapped in an InterfaceRequest. The implementation only stores what it
 * receives. The test then shows that each stored handle is still connected to the end it kept, by
 * writing into the kept end and reading from the received one.
 */
package org.chromium.mojom.mojo.asset_bundle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class AssetUnpackerTest {

    @Test
    public void unpackZipStreamHandsOverTheStreamAndTheBundleRequest() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<DataPipe.ConsumerHandle> streams = new ArrayList<>();
        final List<InterfaceRequest<AssetBundle>> requests = new ArrayList<>();
        AssetUnpacker.MANAGER.bind(new AssetUnpacker() {
            @Override
            public void unpackZipStream(DataPipe.ConsumerHandle zippedAssets,
                    InterfaceRequest<AssetBundle> assetBundle) {
                streams.add(zippedAssets);
                requests.add(assetBundle);
            }
        }, pipe.first);
        AssetUnpacker proxy = AssetUnpacker.MANAGER.attachProxy(pipe.second);

        // zip.first is kept for writing and zip.second is sent, so the implementation should end
        // up holding a consumer of this same pipe.
        Pair<DataPipe.ProducerHandle, DataPipe.ConsumerHandle> zip = core.createDataPipe();
        Pair<MessagePipeHandle, MessagePipeHandle> bundle = core.createMessagePipe();
        proxy.unpackZipStream(zip.second, new InterfaceRequest<AssetBundle>(bundle.first));
        core.runUntilIdle();
        assertEquals(1, streams.size());

        // The stream that arrived reads what is written into the producer kept here ...
        zip.first.writeData(ByteBuffer.wrap("PK".getBytes(StandardCharsets.UTF_8)));
        ByteBuffer read = ByteBuffer.allocate(2);
        // The result 2 matches the two bytes of "PK", so the whole write came through the received
        // consumer.
        assertEquals(2, streams.get(0).readData(read));
        assertArrayEquals("PK".getBytes(StandardCharsets.UTF_8), read.array());
        // ... and the request is the end of the pipe whose other end is kept here.
        bundle.second.writeMessage(ByteBuffer.wrap(new byte[] {42}), new ArrayList<MessagePipeHandle>());
        // passHandle takes the message-pipe end out of the stored request; reading from it returns
        // the single byte written on bundle.second.
        MessagePipeHandle.ReadMessageResult message = requests.get(0).passHandle().readMessage();
        assertEquals(42, message.data.get(0));
    }
}
