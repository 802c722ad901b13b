/*
 * Binds a recording Activity implementation to one end of a message pipe and a proxy to the other.
 * The test makes three calls, pumps the core once, and checks that the implementation received
 * them in call order with values equal to those sent.
 */
package org.chromium.mojom.activity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class ActivityTest {

    @Test
    public void callsReachTheImplementationWithTheirValues() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        // Every method appends to one shared list, so the order across different methods is
        // checked too.
        Activity.MANAGER.bind(new Activity() {
            @Override
            public void startActivity(Intent intent) {
                received.add(intent);
            }

            @Override
            public void finishCurrentActivity() {
                received.add("finish");
            }

            @Override
            public void setTaskDescription(TaskDescription description) {
                received.add(description);
            }
        }, pipe.first);
        Activity proxy = Activity.MANAGER.attachProxy(pipe.second);

        Intent intent = new Intent();
        intent.action = "VIEW";
        intent.url = "https://example.org/";
        intent.flags = 3;
        TaskDescription description = new TaskDescription();
        // A hex literal with the top bit set is a negative int, and it must round-trip unchanged.
        description.primaryColor = 0xff336699;
        // The calls are sent in an order different from the method declarations, so the list order
        // shows arrival order.
        proxy.startActivity(intent);
        proxy.setTaskDescription(description);
        proxy.finishCurrentActivity();
        // None of the three calls is delivered before this pump.
        core.runUntilIdle();

        assertEquals(List.of(intent, description, "finish"), received);
    }
}
