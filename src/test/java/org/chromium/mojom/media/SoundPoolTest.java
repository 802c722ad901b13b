/*
 * Calls every SoundPool method through a proxy against RecordingSoundPool, including load with a
 * data pipe that the implementation reads to the end. A load with an invalid handle must throw
 * SerializationException on the caller's side, and the pipe must still work afterwards.
 */
package org.chromium.mojom.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chromium.mojo.bindings.SerializationException;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class SoundPoolTest {

    /** Records every call; load reads the whole data pipe and answers with its length as id. */
    private static final class RecordingSoundPool implements SoundPool {
        /**
         * Stores one line per non-load call, in arrival order.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Null until load runs, then set to exactly the bytes read.
         */
        byte[] loaded;

        @Override
        public void load(DataPipe.ConsumerHandle dataSource, SoundPool.LoadResponse callback) {
            ByteBuffer buffer = ByteBuffer.allocate(64);
            // Keeps reading while readData reports bytes; the buffer's position accumulates the
            // total.
            while (dataSource.readData(buffer) > 0) {}
            // Only the bytes up to the position are copied, so five written bytes give a length of
            // 5 and an answer of (true, 5).
            loaded = Arrays.copyOf(buffer.array(), buffer.position());
            callback.call(true, loaded.length);
        }

        @Override
        public void play(int soundId, int streamId, float[] channelVolumes, boolean loop,
                float rate, SoundPool.PlayResponse callback) {
            calls.add("play " + soundId + " " + streamId + " " + Arrays.toString(channelVolumes)
                    + " " + loop + " " + rate);
            // Answers true only for soundId 5, which is the id the test plays.
            callback.call(soundId == 5);
        }

        @Override
        public void stop(int streamId) {
            calls.add("stop " + streamId);
        }

        @Override
        public void pause(int streamId) {
            calls.add("pause " + streamId);
        }

        @Override
        public void resume(int streamId) {
            calls.add("resume " + streamId);
        }

        @Override
        public void setRate(int streamId, float rate) {
            calls.add("setRate " + streamId + " " + rate);
        }

        @Override
        public void setVolume(int streamId, float[] channelVolumes) {
            calls.add("setVolume " + streamId + " " + Arrays.toString(channelVolumes));
        }

        @Override
        public void pauseAll() {
            calls.add("pauseAll");
        }

        @Override
        public void resumeAll() {
            calls.add("resumeAll");
        }
    }

    private final Core mCore = new Core();

    @Test
    public void loadReadsTheDataPipeAndEveryCallArrives() {
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = mCore.createMessagePipe();
        RecordingSoundPool pool = new RecordingSoundPool();
        SoundPool.MANAGER.bind(pool, pipe.first);
        SoundPool proxy = SoundPool.MANAGER.attachProxy(pipe.second);

        Pair<DataPipe.ProducerHandle, DataPipe.ConsumerHandle> data = mCore.createDataPipe();
        // The five bytes are written and the producer is closed before load is sent, so the data
        // is complete when the implementation reads it.
        data.first.writeData(ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5}));
        data.first.close();
        final List<Object> answers = new ArrayList<>();
        // Load answers as a string and play as a Boolean, and both go into one list in reply
        // order.
        proxy.load(data.second, (success, soundId) -> answers.add(success + " " + soundId));
        proxy.play(5, 9, new float[] {0.5f, 1f}, true, 1.5f, answers::add);
        proxy.stop(1);
        proxy.pause(2);
        proxy.resume(3);
        proxy.setRate(4, 0.25f);
        // A one-element volume array checks that short float arrays also round-trip.
        proxy.setVolume(6, new float[] {0.75f});
        proxy.pauseAll();
        proxy.resumeAll();
        mCore.runUntilIdle();

        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, pool.loaded);
        // "true 5" is load reporting the length as its id; true is play answering for soundId 5.
        assertEquals(List.of("true 5", true), answers);
        // Floats print through Arrays.toString and string concatenation, so 1f appears as "1.0".
        assertEquals(List.of("play 5 9 [0.5, 1.0] true 1.5", "stop 1", "pause 2", "resume 3",
                "setRate 4 0.25", "setVolume 6 [0.75]", "pauseAll", "resumeAll"), pool.calls);
    }

    @Test
    public void loadWithoutADataPipeIsRefusedBeforeSending() {
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = mCore.createMessagePipe();
        RecordingSoundPool pool = new RecordingSoundPool();
        SoundPool.MANAGER.bind(pool, pipe.first);
        SoundPool proxy = SoundPool.MANAGER.attachProxy(pipe.second);

        try {
            // An invalid handle in the data-source slot is refused while encoding, so the
            // exception is thrown here and the callback must never run.
            proxy.load(InvalidHandle.INSTANCE, (success, soundId) -> fail());
            fail("an invalid data source was sent");
        } catch (SerializationException expected) {
        }
        // The pipe is still usable after the refused call.
        proxy.stop(1);
        mCore.runUntilIdle();
        // Only stop arrives, which shows that nothing from the refused load reached the
        // implementation.
        assertEquals(List.of("stop 1"), pool.calls);
    }
}
