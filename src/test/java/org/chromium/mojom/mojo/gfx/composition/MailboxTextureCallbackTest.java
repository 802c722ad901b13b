/*
 * Checks that each call of a parameterless method without a reply runs the bound implementation
 * once: two calls before runUntilIdle give two "released" entries.
 */
package org.chromium.mojom.mojo.gfx.composition;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class MailboxTextureCallbackTest {

    @Test
    public void onMailboxTextureReleasedArrives() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<String> calls = new ArrayList<>();
        // A lambda can serve as the implementation because MANAGER.bind accepts it here, so the
        // interface has a single abstract method.
        MailboxTextureCallback.MANAGER.bind(() -> calls.add("released"), pipe.first);
        MailboxTextureCallback.Proxy proxy =
                MailboxTextureCallback.MANAGER.attachProxy(pipe.second);

        proxy.onMailboxTextureReleased();
        proxy.onMailboxTextureReleased();
        core.runUntilIdle();

        assertEquals(List.of("released", "released"), calls);
    }
}
