/*
 * Exercises the semantics interfaces over a pipe. performAction and addSemanticsListener calls
 * made on a proxy reach the bound server, and a tree pushed through the received listener arrives
 * at the caller equal to what was sent. A second test checks that serializing a SemanticGeometry
 * whose transform has the wrong fixed length fails with SerializationException.
 */
package org.chromium.mojom.semantics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.SerializationException;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class SemanticsTest {

    private final Core mCore = new Core();

    /**
     * With no children given, varargs makes children an empty array, not null.
     */
    private static SemanticsNode node(int id, SemanticsNode... children) {
        SemanticsNode node = new SemanticsNode();
        node.id = id;
        node.children = children;
        return node;
    }

    @Test
    public void serverTakesActionsAndListenerReceivesTheTree() {
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = mCore.createMessagePipe();
        final List<String> actions = new ArrayList<>();
        final List<SemanticsListener> listeners = new ArrayList<>();
        SemanticsServer.MANAGER.bind(new SemanticsServer() {
            @Override
            public void performAction(int nodeId, int action) {
                actions.add(nodeId + ":" + action);
            }

            @Override
            public void addSemanticsListener(SemanticsListener listener) {
                listeners.add(listener);
            }
        }, pipe.first);
        SemanticsServer server = SemanticsServer.MANAGER.attachProxy(pipe.second);

        final List<SemanticsNode[]> trees = new ArrayList<>();
        // trees::add is the caller's listener; each tree it receives is kept for comparison.
        server.addSemanticsListener(trees::add);
        server.performAction(7, SemanticAction.LONG_PRESS);
        mCore.runUntilIdle();
        // A list of one entry also checks that performAction ran exactly once.
        assertEquals(List.of("7:" + SemanticAction.LONG_PRESS), actions);

        SemanticsNode leaf = node(2);
        leaf.flags = new SemanticFlags();
        leaf.flags.hasCheckedState = true;
        leaf.strings = new SemanticStrings();
        leaf.strings.label = "OK";
        leaf.geometry = new SemanticGeometry();
        // Sixteen entries is the length that serializes; the second test shows that fifteen is
        // refused.
        leaf.geometry.transform = new float[16];
        leaf.geometry.transform[0] = 1.5f;
        leaf.geometry.width = 48f;
        leaf.actions = new int[] {SemanticAction.TAP};
        // The root, id 1, has the leaf, id 2, as its only child, so the nested structs only appear
        // below the top level.
        SemanticsNode[] tree = {node(1, leaf)};
        listeners.get(0).updateSemanticsTree(tree);
        mCore.runUntilIdle();
        assertEquals(1, trees.size());
        // assertArrayEquals compares elements with equals, so the child node, its strings, flags,
        // actions and transform must all round-trip by value.
        assertArrayEquals(tree, trees.get(0));
    }

    @Test(expected = SerializationException.class)
    public void transformOfTheWrongFixedLengthIsRefused() {
        SemanticGeometry geometry = new SemanticGeometry();
        geometry.transform = new float[15];
        // The exception is expected from serialize itself; no pipe is involved.
        geometry.serialize(mCore);
    }
}
