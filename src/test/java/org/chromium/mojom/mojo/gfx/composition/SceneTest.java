/*
 * Checks Scene's four calls from the caller's side, plus a callback running in the other
 * direction. The caller passes a SceneListener, and the scene implementation immediately calls it
 * with resource id 7 and an ack callback. The listener's answer therefore travels back to the
 * scene over the listener's own pipe. The update, the metadata and the scheduler request are
 * checked against the values sent.
 */
package org.chromium.mojom.mojo.gfx.composition;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class SceneTest {

    @Test
    public void sceneCallsArriveAndTheListenerAnswers() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Object> received = new ArrayList<>();
        final List<String> acknowledged = new ArrayList<>();
        Scene.MANAGER.bind(new Scene() {
            @Override
            public void setListener(SceneListener listener) {
                // The listener arrives as a proxy: the scene calls it back and waits for the ack.
                listener.onResourceUnavailable(7, () -> acknowledged.add("ack"));
            }

            @Override
            public void update(SceneUpdate updateInfo) {
                received.add(updateInfo);
            }

            @Override
            public void publish(SceneMetadata metadata) {
                received.add(metadata);
            }

            @Override
            public void getScheduler(InterfaceRequest<FrameScheduler> scheduler) {
                received.add(scheduler.passHandle().isValid());
            }
        }, pipe.first);
        Scene.Proxy scene = Scene.MANAGER.attachProxy(pipe.second);

        final List<Integer> unavailable = new ArrayList<>();
        scene.setListener(new SceneListener() {
            @Override
            public void onResourceUnavailable(int resourceId,
                    OnResourceUnavailableResponse callback) {
                unavailable.add(resourceId);
                callback.call();
            }
        });
        SceneUpdate update = new SceneUpdate();
        // The update fills both maps: a resource under key 3 holding a mailbox texture union, and
        // a node under the root node id.
        update.clearNodes = true;
        update.resources = new HashMap<>();
        Resource resource = new Resource();
        resource.setMailboxTexture(new MailboxTextureResource());
        update.resources.put(3, resource);
        update.nodes = new HashMap<>();
        update.nodes.put(ScenesConstants.SCENE_ROOT_NODE_ID, new Node());
        scene.update(update);
        SceneMetadata metadata = new SceneMetadata();
        metadata.version = 2;
        metadata.presentationTime = 1234L;
        scene.publish(metadata);
        scene.getScheduler(new InterfaceRequest<FrameScheduler>(core.createMessagePipe().first));
        // One run covers the scene's calls, the listener call sent from inside setListener, and
        // the ack coming back.
        core.runUntilIdle();

        assertEquals(List.of(7), unavailable);
        assertEquals(List.of("ack"), acknowledged);
        // update and metadata are the caller's own objects, so this shows that the decoded
        // arguments are equal to the ones sent.
        assertEquals(List.of(update, metadata, true), received);
    }
}
