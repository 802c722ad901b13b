package org.chromium.mojom.mojo.gfx.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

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
        update.nodes.put(5, null);

        SceneUpdate decoded = SceneUpdate.deserialize(update.serialize(new Core()));

        assertEquals(update, decoded);
        assertEquals(update.hashCode(), decoded.hashCode());
        assertEquals(11, decoded.resources.get(1).getScene().sceneToken.value);
        assertEquals(Resource.Tag.MailboxTexture, decoded.resources.get(2).which());
        assertNull(decoded.nodes.get(5));
    }
}
