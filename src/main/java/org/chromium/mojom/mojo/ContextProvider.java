/*
 * Declares the ContextProvider contract: create takes a ViewportParameterListener and later
 * delivers a CommandBuffer through a one-argument callback, while MANAGER exposes the binding
 * factory from ContextProvider_Internal.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface ContextProvider extends Interface {

    public interface Proxy extends ContextProvider, Interface.Proxy {
    }

    public interface CreateResponse extends Callbacks.Callback1<CommandBuffer> {
    }

    public static final Interface.Manager<ContextProvider, ContextProvider.Proxy> MANAGER = ContextProvider_Internal.MANAGER;
    void create(ViewportParameterListener viewportParameterListener, CreateResponse callback);
}
