/*
 * Checks that all five ViewContainer calls reach a bound implementation in order, with their
 * arguments recorded in one list. It also checks that an interface passed as an argument arrives
 * usable. The ViewOwner given to addChild is stored as received. The test later calls getToken on
 * it and gets back the token produced by the caller's own implementation, over the pipe that
 * carried the owner.
 */
package org.chromium.mojom.mojo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.mojo.Size;
import org.junit.Test;

public class ViewContainerTest {

    @Test
    public void fiveCallsReachTheImplementation() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        ViewContainer.MANAGER.bind(new ViewContainer() {
            @Override
            public void setListener(ViewContainerListener listener) {
                // The caller's listener overrides nothing, so only whether it arrives as a proxy
                // is recorded.
                received.add(listener instanceof ViewContainerListener.Proxy);
            }

            @Override
            public void addChild(int childKey, ViewOwner childViewOwner) {
                received.add(childKey);
                received.add(childViewOwner);
            }

            @Override
            public void removeChild(int childKey, InterfaceRequest<ViewOwner> transferredViewOwner) {
                received.add(childKey);
                received.add(transferredViewOwner.passHandle().isValid());
            }

            @Override
            public void setChildProperties(int childKey, int childSceneVersion, ViewProperties childViewProperties) {
                received.add(childKey);
                received.add(childSceneVersion);
                received.add(childViewProperties);
            }

            @Override
            public void flushChildren(int flushToken) {
                received.add(flushToken);
            }
        }, pipe.first);
        ViewContainer.Proxy proxy = ViewContainer.MANAGER.attachProxy(pipe.second);

        ViewProperties properties = new ViewProperties();
        properties.displayMetrics = new DisplayMetrics();
        properties.viewLayout = new ViewLayout();
        properties.viewLayout.size = new Size();
        proxy.setListener(new ViewContainerListener() {});
        proxy.addChild(7, new ViewOwner() {
            @Override
            public void getToken(ViewOwner.GetTokenResponse callback) {
                ViewToken token = new ViewToken();
                token.value = 42;
                callback.call(token);
            }
        });
        proxy.removeChild(8, new InterfaceRequest<ViewOwner>(core.createMessagePipe().first));
        proxy.setChildProperties(9, 3, properties);
        proxy.flushChildren(11);
        core.runUntilIdle();

        // Nine entries: one from setListener, two each from addChild and removeChild, three from
        // setChildProperties and one from flushChildren.
        assertEquals(9, received.size());
        // Index 2 is skipped here because it holds the owner proxy, which is checked separately
        // below.
        assertEquals(List.of(true, 7), received.subList(0, 2));
        assertEquals(List.of(8, true, 9, 3, properties, 11), received.subList(3, 9));
        // The child's owner arrives as a working proxy: a call through it is answered.
        assertTrue(received.get(2) instanceof ViewOwner.Proxy);
        final List<Integer> tokens = new ArrayList<>();
        ((ViewOwner) received.get(2)).getToken(token -> tokens.add(token.value));
        // A second run is needed because the getToken request and its answer are new messages,
        // queued after the first run had finished.
        core.runUntilIdle();
        assertEquals(List.of(42), tokens);
    }
}
