/*
 * Checks both Compositor calls end to end. createScene answers with a token through its callback.
 * createRenderer passes a ContextProvider implementation and a renderer request, and the
 * compositor binds that request's pipe to a Renderer. received records arguments in arrival order:
 * indexes 0 and 1 hold createScene's label and request validity, and indexes 2 and 3 hold
 * createRenderer's label and provider. rendererCalls shows that a call on the renderer proxy got
 * through the newly bound pipe.
 */
package org.chromium.mojom.mojo.gfx.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.mojo.ContextProvider;
import org.junit.Test;

public class CompositorTest {

    @Test
    public void createSceneIsAnsweredWithATokenAndCreateRendererBindsTheRenderer() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        final List<String> rendererCalls = new ArrayList<>();
        Compositor.MANAGER.bind(new Compositor() {
            @Override
            public void createScene(InterfaceRequest<Scene> scene, String label,
                    CreateSceneResponse callback) {
                received.add(label);
                // passHandle takes the pipe end out of the request, and isValid is true only if a
                // real handle crossed the pipe.
                received.add(scene.passHandle().isValid());
                SceneToken token = new SceneToken();
                token.value = 42;
                callback.call(token);
            }

            @Override
            public void createRenderer(ContextProvider contextProvider,
                    InterfaceRequest<Renderer> renderer, String label) {
                received.add(label);
                // Stores the provider as the compositor receives it; the asserts expect a
                // ContextProvider.Proxy, not the anonymous class the caller passed.
                received.add(contextProvider);
                // The request carries a working pipe: calls on its other end reach this renderer.
                Renderer.MANAGER.bind(new Renderer() {
                    @Override
                    public void setRootScene(SceneToken sceneToken, int sceneVersion,
                            org.chromium.mojom.mojo.Rect viewport) {}

                    @Override
                    public void clearRootScene() {
                        rendererCalls.add("clearRootScene");
                    }

                    @Override
                    public void getScheduler(InterfaceRequest<FrameScheduler> scheduler) {}

                    @Override
                    public void getHitTester(InterfaceRequest<HitTester> hitTester) {}
                }, renderer);
            }
        }, pipe.first);
        Compositor.Proxy compositor = Compositor.MANAGER.attachProxy(pipe.second);

        final List<SceneToken> tokens = new ArrayList<>();
        Pair<MessagePipeHandle, MessagePipeHandle> scenePipe = core.createMessagePipe();
        compositor.createScene(new InterfaceRequest<Scene>(scenePipe.first), "scene", tokens::add);

        Pair<MessagePipeHandle, MessagePipeHandle> rendererPipe = core.createMessagePipe();
        compositor.createRenderer(new ContextProvider() {
            @Override
            public void create(org.chromium.mojom.mojo.ViewportParameterListener listener,
                    CreateResponse callback) {}
        }, new InterfaceRequest<Renderer>(rendererPipe.first), null);
        Renderer.Proxy renderer = Renderer.MANAGER.attachProxy(rendererPipe.second);
        // This call is sent before the compositor has bound the renderer; it is still delivered
        // once runUntilIdle has processed createRenderer and the binding exists.
        renderer.clearRootScene();
        core.runUntilIdle();

        assertEquals(1, tokens.size());
        // 42 is the value the compositor put in its token, so this shows the token's field
        // survived the response.
        assertEquals(42, tokens.get(0).value);
        assertEquals("scene", received.get(0));
        assertEquals(true, received.get(1));
        assertNull(received.get(2));
        assertTrue(received.get(3) instanceof ContextProvider.Proxy);
        assertEquals(List.of("clearRootScene"), rendererCalls);
    }
}
