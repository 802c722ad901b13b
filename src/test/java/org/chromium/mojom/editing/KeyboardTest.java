/*
 * Checks that a KeyboardClient passed through setClient arrives at the keyboard implementation as
 * a proxy. Calls made on that proxy must then reach the test's own client object. The
 * implementation records the configuration, state, show and hide, and inside setClient it answers
 * at once through the client it received. A single runUntilIdle delivers traffic in both
 * directions.
 */
package org.chromium.mojom.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class KeyboardTest {

    @Test
    public void keyboardCallsAndTheClientItWasGivenReceiveWhatIsSent() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> keyboardReceived = new ArrayList<>();
        final List<KeyboardClient> clients = new ArrayList<>();
        Keyboard.MANAGER.bind(new Keyboard() {
            @Override
            public void setClient(KeyboardClient client, KeyboardConfiguration configuration) {
                // The client is kept so the test can check what type it arrived as.
                clients.add(client);
                keyboardReceived.add(configuration);
                // The keyboard answers through the client proxy it received.
                client.updateEditingState(new EditingState());
                client.submit(SubmitAction.DONE);
            }

            @Override
            public void setEditingState(EditingState state) {
                keyboardReceived.add(state);
            }

            @Override
            public void show() {
                keyboardReceived.add("show");
            }

            @Override
            public void hide() {
                keyboardReceived.add("hide");
            }
        }, pipe.first);
        Keyboard keyboard = Keyboard.MANAGER.attachProxy(pipe.second);

        final List<Object> clientReceived = new ArrayList<>();
        KeyboardClient client = new KeyboardClient() {
            @Override
            public void updateEditingState(EditingState state) {
                clientReceived.add(state);
            }

            @Override
            public void submit(int action) {
                clientReceived.add(action);
            }
        };
        KeyboardConfiguration configuration = new KeyboardConfiguration();
        configuration.type = KeyboardType.NUMBER;
        configuration.actionLabel = "Go";
        // A local implementation is passed, and the far side must receive something that talks
        // back to it.
        keyboard.setClient(client, configuration);
        keyboard.setEditingState(new EditingState());
        keyboard.show();
        keyboard.hide();
        // One pump carries the keyboard calls and the client calls they trigger.
        core.runUntilIdle();

        // A fresh default EditingState compares equal to the received one, so equality here is by
        // value.
        assertEquals(List.of(configuration, new EditingState(), "show", "hide"), keyboardReceived);
        // The implementation holds a proxy, not the test's client object.
        assertTrue(clients.get(0) instanceof KeyboardClient.Proxy);
        // The client's calls arrive in the order setClient made them, update before submit.
        assertEquals(List.of(new EditingState(), SubmitAction.DONE), clientReceived);
    }
}
