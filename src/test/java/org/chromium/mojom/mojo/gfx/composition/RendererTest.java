/*
 * Covers Renderer in three tests. The first binds a Renderer whose getHitTester binds a HitTester
 * to the request it receives, then calls all four renderer methods plus hitTest through the new
 * pipe and checks that the arguments arrive in call order. The second checks that hit-test
 * response params with and without a result differ in both equals and hashCode. The third
 * serializes a SceneHit with two Hit unions, shrinks the declared byte size of the encoded hits
 * array, and expects deserialize to throw.
 */
package org.chromium.mojom.mojo.gfx.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.mojo.PointF;
import org.chromium.mojom.mojo.Rect;
import org.junit.Test;

public class RendererTest {

    @Test
    public void rendererCallsArriveAndTheBoundHitTesterAnswers() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        Renderer.MANAGER.bind(new Renderer() {
            @Override
            public void setRootScene(SceneToken sceneToken, int sceneVersion, Rect viewport) {
                received.add(sceneToken.value);
                received.add(sceneVersion);
                // The assert below compares this viewport with a fresh new Rect() by equals.
                received.add(viewport);
            }

            @Override
            public void clearRootScene() {
                received.add("clearRootScene");
            }

            @Override
            public void getScheduler(InterfaceRequest<FrameScheduler> scheduler) {
                received.add(scheduler.passHandle().isValid());
            }

            @Override
            public void getHitTester(InterfaceRequest<HitTester> hitTester) {
                HitTester.MANAGER.bind(new HitTester() {
                    @Override
                    public void hitTest(PointF point, HitTestResponse callback) {
                        received.add(point);
                        callback.call(new HitTestResult());
                    }
                }, hitTester);
            }
        }, pipe.first);
        Renderer.Proxy renderer = Renderer.MANAGER.attachProxy(pipe.second);

        SceneToken token = new SceneToken();
        token.value = 9;
        renderer.setRootScene(token, 3, new Rect());
        renderer.clearRootScene();
        // The other end of this pipe is not kept; the implementation only checks that the handle
        // it receives is valid.
        renderer.getScheduler(new InterfaceRequest<FrameScheduler>(core.createMessagePipe().first));
        Pair<MessagePipeHandle, MessagePipeHandle> hitTesterPipe = core.createMessagePipe();
        renderer.getHitTester(new InterfaceRequest<HitTester>(hitTesterPipe.first));
        // hitTest is sent before the renderer has bound the HitTester; it is delivered once
        // runUntilIdle has run getHitTester.
        HitTester.Proxy hitTester = HitTester.MANAGER.attachProxy(hitTesterPipe.second);
        final List<HitTestResult> results = new ArrayList<>();
        hitTester.hitTest(new PointF(), results::add);
        core.runUntilIdle();

        // The entries come in call order: setRootScene adds 9, 3 and the rect, then
        // clearRootScene, then getScheduler's validity check, and finally hitTest's point.
        assertEquals(List.of(9, 3, new Rect(), "clearRootScene", true, new PointF()), received);
        assertEquals(List.of(new HitTestResult()), results);
    }

    @Test
    public void hitTestResponseHashCodeFollowsTheResult() {
        HitTester_Internal.HitTesterHitTestResponseParams withResult =
                new HitTester_Internal.HitTesterHitTestResponseParams();
        withResult.result = new HitTestResult();
        HitTester_Internal.HitTesterHitTestResponseParams withoutResult =
                new HitTester_Internal.HitTesterHitTestResponseParams();

        assertNotEquals(withResult, withoutResult);
        // The hashes must differ as well as the objects, because result is the only field that
        // tells the two apart.
        assertNotEquals(withResult.hashCode(), withoutResult.hashCode());
    }

    @Test
    public void sceneHitArrayTooSmallForItsUnionsIsRefused() {
        SceneHit sceneHit = new SceneHit();
        sceneHit.sceneToken = new SceneToken();
        sceneHit.hits = new Hit[] {new Hit(), new Hit()};
        // Encodes the struct so the test can edit its bytes directly.
        Message message = sceneHit.serialize(new Core());
        ByteBuffer bytes = message.getData();
        // The long at byte 24 is an offset relative to its own position, so adding 24 gives the
        // start of the encoded hits array; the array's first int is its byte size.
        int hits = 24 + (int) bytes.getLong(24);
        // Two unions take 8 + 2 * 16 bytes; a size that holds only two pointers is malformed.
        bytes.putInt(hits, 8 + 2 * 8);
        // The expected exception shows that the decoder compares the declared size with the space
        // that two unions need.
        assertThrows(DeserializationException.class, () -> SceneHit.deserialize(message));
    }
}
