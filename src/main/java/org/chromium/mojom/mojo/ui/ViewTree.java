/*
 * Declares the view tree interface. getToken answers through a callback that carries a
 * ViewTreeToken; getContainer and getServiceProvider take interface requests, and setRenderer
 * hands over a Renderer, none of them with a reply. MANAGER is taken from ViewTree_Internal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewTree extends Interface {

    public interface GetTokenResponse extends org.chromium.mojo.bindings.Callbacks.Callback1<ViewTreeToken>{ }


    public static final Interface.Manager<ViewTree, ViewTree.Proxy> MANAGER = ViewTree_Internal.MANAGER;



    void getToken(GetTokenResponse callback);

    void getContainer(InterfaceRequest<ViewContainer> container);

    void getServiceProvider(InterfaceRequest<org.chromium.mojom.mojo.ServiceProvider> services);

    void setRenderer(org.chromium.mojom.mojo.gfx.composition.Renderer renderer);

    interface Proxy extends ViewTree, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
