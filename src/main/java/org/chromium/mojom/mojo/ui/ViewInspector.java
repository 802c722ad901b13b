/*
 * Declares the view inspection interface: getHitTester takes a view tree token and a request for a
 * HitTester and replies with a single Boolean, and resolveScenes takes scene tokens and replies
 * with an array of ViewToken. MANAGER reuses the binding manager from ViewInspector_Internal.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojom.mojo.gfx.composition.HitTester;
import org.chromium.mojom.mojo.gfx.composition.SceneToken;

public interface ViewInspector extends Interface {
    public static final Manager<ViewInspector, Proxy> MANAGER = ViewInspector_Internal.MANAGER;

    public interface GetHitTesterResponse extends Callbacks.Callback1<Boolean> {
    }

    public interface Proxy extends ViewInspector, org.chromium.mojo.bindings.Interface.Proxy {
    }

    public interface ResolveScenesResponse extends Callbacks.Callback1<ViewToken[]> {
    }

    void getHitTester(ViewTreeToken viewTreeToken, InterfaceRequest<HitTester> hitTester, GetHitTesterResponse callback);

    void resolveScenes(SceneToken[] sceneTokens, ResolveScenesResponse callback);
}
