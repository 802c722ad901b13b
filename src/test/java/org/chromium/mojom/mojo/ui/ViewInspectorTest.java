/*
 * Checks ViewInspector's two methods that have responses, and that a proxy rejects a response of
 * the wrong kind. In the first test the implementation answers getHitTester with true, and
 * resolveScenes with an array built from the first token plus 100 followed by a null. The second
 * test has no implementation. It reads the getHitTester request straight off the pipe and writes
 * back a resolveScenes response carrying that request's id. It then checks that the proxy
 * delivered nothing and closed its end.
 */
package org.chromium.mojom.mojo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.mojo.gfx.composition.HitTester;
import org.chromium.mojom.mojo.gfx.composition.SceneToken;
import org.junit.Test;

public class ViewInspectorTest {

    /**
     * Builds a SceneToken with the given value; viewToken below does the same for ViewToken.
     */
    private static SceneToken sceneToken(int value) {
        SceneToken token = new SceneToken();
        token.value = value;
        return token;
    }

    private static ViewToken viewToken(int value) {
        ViewToken token = new ViewToken();
        token.value = value;
        return token;
    }

    @Test
    public void getHitTesterAndResolveScenesAreAnswered() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        ViewInspector.MANAGER.bind(new ViewInspector() {
            @Override
            public void getHitTester(ViewTreeToken viewTreeToken, InterfaceRequest<HitTester> hitTester, ViewInspector.GetHitTesterResponse callback) {
                received.add(viewTreeToken);
                received.add(hitTester.passHandle().isValid());
                callback.call(true);
            }

            @Override
            public void resolveScenes(SceneToken[] sceneTokens, ViewInspector.ResolveScenesResponse callback) {
                received.add(sceneTokens.length);
                // With tokens 1 and 2 the answer is {101, null}: only the first token is used, and
                // the second slot checks that a null element crosses inside an array.
                callback.call(new ViewToken[] {viewToken(sceneTokens[0].value + 100), null});
            }
        }, pipe.first);
        ViewInspector.Proxy inspector = ViewInspector.MANAGER.attachProxy(pipe.second);

        final List<Object> answers = new ArrayList<>();
        inspector.getHitTester(new ViewTreeToken(), new InterfaceRequest<HitTester>(core.createMessagePipe().first), answers::add);
        inspector.resolveScenes(new SceneToken[] {sceneToken(1), sceneToken(2)}, answers::add);
        core.runUntilIdle();

        assertEquals(List.of(new ViewTreeToken(), true, 2), received);
        // answers::add serves both callbacks, so index 0 is getHitTester's boolean and index 1 is
        // resolveScenes's array.
        assertEquals(true, answers.get(0));
        assertArrayEquals(new ViewToken[] {viewToken(101), null}, (ViewToken[]) answers.get(1));
    }

    @Test
    public void responseOfTheOtherMethodWithTheSameRequestIdIsRefused() {
        Core core = new Core();
        final Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        // Only the proxy end is attached; pipe.first stays unbound so the test can read requests
        // from it and write raw responses to it.
        ViewInspector.Proxy inspector = ViewInspector.MANAGER.attachProxy(pipe.second);
        final List<Object> answers = new ArrayList<>();
        inspector.getHitTester(new ViewTreeToken(), new InterfaceRequest<HitTester>(core.createMessagePipe().first), answers::add);
        inspector.resolveScenes(new SceneToken[] {sceneToken(1)}, answers::add);

        // A peer that mixes up the two calls in flight answers getHitTester's request id with a
        // resolveScenes response.
        MessagePipeHandle.ReadMessageResult request = pipe.first.readMessage();
        // The request id is read from the service message header; the forged response below reuses
        // it so that it targets getHitTester's pending callback.
        long hitTesterRequestId = new Message(request.data, request.handles).asServiceMessage().getHeader().getRequestId();
        // The responder encodes a resolveScenes response with the given id and hands it to accept,
        // which writes it unchanged onto pipe.first.
        new ViewInspector_Internal.ViewInspectorResolveScenesResponseParamsProxyToResponder(core, new MessageReceiver() {
            public boolean accept(Message message) {
                pipe.first.writeMessage(message.getData(), message.getHandles());
                return true;
            }

            public void close() {}
        }, hitTesterRequestId).call(new ViewToken[0]);
        core.runUntilIdle();

        // No callback ran: the id belonged to getHitTester but the response was for resolveScenes,
        // and the proxy did not deliver it.
        assertEquals(List.of(), answers);
        // The proxy closed its end of the pipe, which pipe.first sees as a closed peer.
        assertTrue(pipe.first.isPeerClosed());
    }
}
