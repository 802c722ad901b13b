/*
 * Drives each ViewTree method through a proxy and checks what the bound implementation does with
 * it. getToken replies, getContainer binds one shared ViewContainer to the passed request so
 * flushChildren on its proxy reaches it, getServiceProvider checks the handle it received, and
 * setRenderer calls back into the caller's Renderer. The side effects of the three paths go into
 * the single list received. A second part checks that a ViewTreeListener's onRendererDied runs and
 * its reply reaches the caller.
 */
package org.chromium.mojom.mojo.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.mojo.Rect;
import org.chromium.mojom.mojo.ServiceProvider;
import org.chromium.mojom.mojo.gfx.composition.FrameScheduler;
import org.chromium.mojom.mojo.gfx.composition.HitTester;
import org.chromium.mojom.mojo.gfx.composition.Renderer;
import org.chromium.mojom.mojo.gfx.composition.SceneToken;
import org.junit.Test;

public class ViewTreeTest {

    @Test
    public void treeCallsAndListenerAnswerArrive() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        // Only flushChildren records anything, so it is the only container call that can show up
        // in received.
        final ViewContainer container = new ViewContainer() {
            public void setListener(ViewContainerListener listener) {}
            public void addChild(int childKey, ViewOwner childViewOwner) {}
            public void removeChild(int childKey, InterfaceRequest<ViewOwner> transferredViewOwner) {}
            public void setChildProperties(int childKey, int childSceneVersion, ViewProperties childViewProperties) {}
            public void flushChildren(int flushToken) {
                received.add("flushChildren " + flushToken);
            }
        };
        ViewTree.MANAGER.bind(new ViewTree() {
            @Override
            public void getToken(ViewTree.GetTokenResponse callback) {
                callback.call(new ViewTreeToken());
            }

            @Override
            public void getContainer(InterfaceRequest<ViewContainer> request) {
                // Every container request is bound to the same container object, so its recorded
                // calls land in the shared list.
                ViewContainer.MANAGER.bind(container, request);
            }

            @Override
            public void getServiceProvider(InterfaceRequest<ServiceProvider> services) {
                // Records whether the pipe end taken from the request is valid; the test sends the
                // end of a fresh pipe, so the entry is expected to read "getServiceProvider true".
                received.add("getServiceProvider " + services.passHandle().isValid());
            }

            @Override
            public void setRenderer(Renderer renderer) {
                // The renderer here is what arrived over the pipe, so this call travels back to
                // the caller's Renderer, whose clearRootScene adds "clearRootScene".
                renderer.clearRootScene();
            }
        }, pipe.first);
        ViewTree.Proxy tree = ViewTree.MANAGER.attachProxy(pipe.second);

        final List<ViewTreeToken> tokens = new ArrayList<>();
        tree.getToken(tokens::add);
        Pair<MessagePipeHandle, MessagePipeHandle> containerPipe = core.createMessagePipe();
        tree.getContainer(new InterfaceRequest<ViewContainer>(containerPipe.first));
        // flushChildren(4) is queued on containerPipe.second before the container is bound; it is
        // delivered once getContainer has run in the loop, giving "flushChildren 4".
        ViewContainer.MANAGER.attachProxy(containerPipe.second).flushChildren(4);
        // Only the sent end matters here; the other end of this fresh pipe is not kept.
        tree.getServiceProvider(new InterfaceRequest<ServiceProvider>(core.createMessagePipe().first));
        tree.setRenderer(new Renderer() {
            public void setRootScene(SceneToken sceneToken, int sceneVersion, Rect viewport) {}
            public void clearRootScene() {
                received.add("clearRootScene");
            }
            public void getScheduler(InterfaceRequest<FrameScheduler> scheduler) {}
            public void getHitTester(InterfaceRequest<HitTester> hitTester) {}
        });
        core.runUntilIdle();

        // Compared by equals against a newly built token, so the reply must equal a default
        // ViewTreeToken.
        assertEquals(List.of(new ViewTreeToken()), tokens);
        // The three travel on different pipes, so their order is not fixed.
        assertEquals(Set.of("flushChildren 4", "getServiceProvider true", "clearRootScene"), new HashSet<>(received));

        Pair<MessagePipeHandle, MessagePipeHandle> listenerPipe = core.createMessagePipe();
        final List<String> died = new ArrayList<>();
        // Records first and then answers, so the expected order is "onRendererDied" before
        // "answered".
        ViewTreeListener.MANAGER.bind(callback -> {
            died.add("onRendererDied");
            callback.call();
        }, listenerPipe.first);
        ViewTreeListener.MANAGER.attachProxy(listenerPipe.second).onRendererDied(() -> died.add("answered"));
        // One loop carries both the call and its reply, since the reply is read in a later pass.
        core.runUntilIdle();
        assertEquals(List.of("onRendererDied", "answered"), died);
    }
}
