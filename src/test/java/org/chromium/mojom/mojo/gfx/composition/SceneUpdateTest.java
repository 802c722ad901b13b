/*
 * Checks how SceneUpdate encodes its two maps. The first test round-trips an update holding a
 * scene resource, a mailbox texture resource and a node map with a null value, then compares
 * equality, hash and individual decoded entries. The second encodes two resources and finds the
 * encoded values array of the resources map by following two relative offsets. It then shrinks
 * that array's declared size and expects deserialize to throw.
 */
package org.chromium.mojom.mojo.gfx.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;

import java.util.HashMap;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.system.Core;
import org.junit.Test;

public class SceneUpdateTest {

    @Test
    public void sceneUpdateWithItsMapsDecodesBackEqual() {
        SceneUpdate update = new SceneUpdate();
        update.clearResources = true;
        update.resources = new HashMap<>();
        Resource scene = new Resource();
        SceneResource sceneResource = new SceneResource();
        sceneResource.sceneToken = new SceneToken();
        sceneResource.sceneToken.value = 11;
        scene.setScene(sceneResource);
        update.resources.put(1, scene);
        Resource texture = new Resource();
        texture.setMailboxTexture(new MailboxTextureResource());
        update.resources.put(2, texture);
        update.nodes = new HashMap<>();
        update.nodes.put(0, new Node());
        // For decoded to equal update, key 5 must come back and its value must stay null.
        update.nodes.put(5, null);

        SceneUpdate decoded = SceneUpdate.deserialize(update.serialize(new Core()));

        assertEquals(update, decoded);
        assertEquals(update.hashCode(), decoded.hashCode());
        assertEquals(11, decoded.resources.get(1).getScene().sceneToken.value);
        // which() reports the union's active tag, so this shows the texture variant itself came
        // back, not just some value.
        assertEquals(Resource.Tag.MailboxTexture, decoded.resources.get(2).which());
        assertNull(decoded.nodes.get(5));
    }

    @Test
    public void resourcesValueArrayTooSmallForItsUnionsIsRefused() {
        SceneUpdate update = new SceneUpdate();
        update.resources = new HashMap<>();
        update.resources.put(1, new Resource());
        update.resources.put(2, new Resource());
        Message message = update.serialize(new Core());
        ByteBuffer bytes = message.getData();
        // The long at byte 16 is an offset relative to its own position, so map is where the
        // encoded resources map starts.
        int map = 16 + (int) bytes.getLong(16);
        // The long at map + 16 is likewise relative to its own position and leads to the map's
        // values array, whose first int is its byte size.
        int values = map + 16 + (int) bytes.getLong(map + 16);
        // Two unions take 8 + 2 * 16 bytes; a size that holds only two pointers is malformed.
        bytes.putInt(values, 8 + 2 * 8);
        assertThrows(DeserializationException.class, () -> SceneUpdate.deserialize(message));
    }
}
