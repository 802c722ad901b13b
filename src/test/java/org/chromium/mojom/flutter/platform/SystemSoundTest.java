/*
 * Binds a SystemSound implementation that answers play through its callback, returning true only
 * for type 0. Two calls through a proxy must each arrive with their type, and their answers must
 * return in call order.
 */
package org.chromium.mojom.flutter.platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class SystemSoundTest {

    @Test
    public void playIsAnsweredThroughItsCallback() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Integer> played = new ArrayList<>();
        SystemSound.MANAGER.bind(new SystemSound() {
            @Override
            public void play(int type, SystemSound.PlayResponse callback) {
                played.add(type);
                // Type 0 answers true and type 7 answers false, so the answers list shows which
                // reply belongs to which call.
                callback.call(type == 0);
            }
        }, pipe.first);
        SystemSound proxy = SystemSound.MANAGER.attachProxy(pipe.second);

        final List<Boolean> answers = new ArrayList<>();
        proxy.play(0, answers::add);
        proxy.play(7, answers::add);
        // A single pump delivers both requests and both replies.
        core.runUntilIdle();

        assertEquals(List.of(0, 7), played);
        assertEquals(List.of(true, false), answers);
    }
}
