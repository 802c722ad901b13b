/*
 * Checks that ViewManager's four calls reach a bound implementation with their handles and labels
 * intact, and that interface arguments arrive as proxies. received flattens each call's checks
 * into one list in call order. The ViewTreeListener is kept aside, so the test can call
 * onRendererDied on it afterward. The call should reach the caller's listener, and its answer
 * should come back.
 */
package org.chromium.mojom.mojo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class ViewManagerTest {

    @Test
    public void fourCallsReachTheImplementationWithWorkingProxies() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        final List<ViewTreeListener> treeListeners = new ArrayList<>();
        ViewManager.MANAGER.bind(new ViewManager() {
            @Override
            public void createView(InterfaceRequest<View> view, InterfaceRequest<ViewOwner> viewOwner, ViewListener viewListener, String label) {
                // Records non-null checks for the two requests, whether the listener arrived as a
                // proxy, and then the label.
                received.addAll(Arrays.asList("createView", view != null, viewOwner != null,
                        viewListener instanceof ViewListener.Proxy, label));
            }

            @Override
            public void createViewTree(InterfaceRequest<ViewTree> viewTree, ViewTreeListener viewTreeListener, String label) {
                received.addAll(Arrays.asList("createViewTree", viewTree != null, label));
                treeListeners.add(viewTreeListener);
            }

            @Override
            public void registerViewAssociate(ViewAssociate viewAssociate, InterfaceRequest<ViewAssociateOwner> viewAssociateOwner, String label) {
                received.addAll(Arrays.asList("registerViewAssociate",
                        viewAssociate instanceof ViewAssociate.Proxy, viewAssociateOwner != null, label));
            }

            @Override
            public void finishedRegisteringViewAssociates() {
                received.add("finished");
            }
        }, pipe.first);
        ViewManager.Proxy proxy = ViewManager.MANAGER.attachProxy(pipe.second);

        final List<String> died = new ArrayList<>();
        proxy.createView(new InterfaceRequest<View>(core.createMessagePipe().first),
                new InterfaceRequest<ViewOwner>(core.createMessagePipe().first), new ViewListener() {}, "view");
        proxy.createViewTree(new InterfaceRequest<ViewTree>(core.createMessagePipe().first), new ViewTreeListener() {
            @Override
            public void onRendererDied(ViewTreeListener.OnRendererDiedResponse callback) {
                died.add("listener");
                callback.call();
            }
        }, null);
        proxy.registerViewAssociate(new ViewAssociate() {},
                new InterfaceRequest<ViewAssociateOwner>(core.createMessagePipe().first), "associate");
        proxy.finishedRegisteringViewAssociates();
        core.runUntilIdle();

        assertEquals(Arrays.asList("createView", true, true, true, "view", "createViewTree", true, null,
                "registerViewAssociate", true, true, "associate", "finished"), received);
        // The tree listener arrives as a working proxy: a call through it reaches the caller's
        // listener and is answered.
        assertTrue(treeListeners.get(0) instanceof ViewTreeListener.Proxy);
        // The callback runs on the implementation's side once the caller's listener answers, so
        // died shows the listener ran first and the answer second.
        treeListeners.get(0).onRendererDied(() -> died.add("answered"));
        // A second run is needed because this call was sent after the first run ended.
        core.runUntilIdle();
        assertEquals(List.of("listener", "answered"), died);
    }
}
