package org.chromium.mojom.mojo.gfx.composition;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

/**
 * Finds what lies under a point; the answer comes back through the callback.
 */
public interface HitTester extends Interface {

    /**
     * Proxies and stubs for HitTester come from this manager.
     */
    public static final Interface.Manager<HitTester, HitTester.Proxy> MANAGER =
            HitTester_Internal.MANAGER;

    public interface Proxy extends HitTester, Interface.Proxy {}

    /**
     * Receives the result of hitTest; it is decoded as non-nullable, so it is never null.
     */
    public interface HitTestResponse extends Callbacks.Callback1<HitTestResult> {}

    /**
     * Nothing is returned directly. The result arrives later through callback.
     */
    void hitTest(org.chromium.mojom.mojo.PointF point, HitTestResponse callback);
}
