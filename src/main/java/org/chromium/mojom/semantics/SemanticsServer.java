/*
 * Service interface for running an action on a node by id and for registering a SemanticsListener;
 * MANAGER is a NamedManager used for binding.
 */
package org.chromium.mojom.semantics;

import org.chromium.mojo.bindings.Interface;

public interface SemanticsServer extends Interface {


    interface Proxy extends SemanticsServer, Interface.Proxy {}


    NamedManager<SemanticsServer, SemanticsServer.Proxy> MANAGER = SemanticsServer_Internal.MANAGER;


    void performAction(int nodeId, int action);

    void addSemanticsListener(SemanticsListener listener);
}
