/*
 * Checks the raw-keyboard bindings two ways. A listener passed to RawKeyboardService.addListener
 * reaches the bound service as an object whose onKey calls come back to the caller's listener.
 * Deserializing addListener params whose message has lost its handles throws
 * DeserializationException.
 */
package org.chromium.mojom.raw_keyboard;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.sky.InputEvent;
import org.chromium.mojom.sky.KeyData;
import org.junit.Test;

public class RawKeyboardTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Core.
     */
    private final Core mCore = new Core();

    @Test
    public void listenerAddedThroughTheServiceReceivesKeys() {
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = mCore.createMessagePipe();
        final List<RawKeyboardListener> listeners = new ArrayList<>();
        // Each listener the service receives is stored so the test can call onKey on it later.
        RawKeyboardService.MANAGER.bind(listeners::add, pipe.first);
        RawKeyboardService service = RawKeyboardService.MANAGER.attachProxy(pipe.second);

        final List<InputEvent> keys = new ArrayList<>();
        // keys::add is the caller's listener; the service side sees what arrived over the pipe,
        // not this object.
        service.addListener(keys::add);
        mCore.runUntilIdle();
        assertEquals(1, listeners.size());

        InputEvent event = new InputEvent();
        event.type = 1;
        event.timeStamp = 123456789L;
        event.keyData = new KeyData();
        event.keyData.keyCode = 66;
        event.keyData.metaState = 1;
        // Calling onKey on the received listener sends the event back to the caller's listener.
        listeners.get(0).onKey(event);
        mCore.runUntilIdle();
        // assertEquals uses equals, so type, time stamp and key data must all arrive unchanged.
        assertEquals(List.of(event), keys);
    }

    @Test(expected = DeserializationException.class)
    public void listenerHandleMissingFromTheMessageIsRefused() {
        RawKeyboardService_Internal.RawKeyboardServiceAddListenerParams params =
                new RawKeyboardService_Internal.RawKeyboardServiceAddListenerParams();
        params.listener = event -> {};
        // Serializing puts the listener's pipe handle in the message's handle list.
        Message message = params.serialize(mCore);
        // Rebuilding the message from the same bytes with an empty handle list leaves the bytes
        // referring to a handle the list no longer holds.
        RawKeyboardService_Internal.RawKeyboardServiceAddListenerParams.deserialize(
                new Message(message.getData(), new ArrayList<MessagePipeHandle>()));
    }
}
