/*
 * Receives semantics tree updates as node arrays; MANAGER builds the proxy and stub that carry
 * these calls.
 */
package org.chromium.mojom.semantics;

import org.chromium.mojo.bindings.Interface;

public interface SemanticsListener extends Interface {


    interface Proxy extends SemanticsListener, Interface.Proxy {}


    Manager<SemanticsListener, SemanticsListener.Proxy> MANAGER = SemanticsListener_Internal.MANAGER;


    void updateSemanticsTree(SemanticsNode[] nodes);
}
