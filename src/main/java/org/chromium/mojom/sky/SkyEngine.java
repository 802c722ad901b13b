/*
 * Engine control contract in which every method returns void, so callers receive no reply. The
 * arguments cover setup (setServices) and starting code from a bundle, file or snapshot. The
 * remaining methods forward pointer packets, route pushes and pops, lifecycle, viewport and locale
 * changes.
 */
package org.chromium.mojom.sky;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojom.pointer.PointerPacket;

public interface SkyEngine extends Interface  {

    /**
     * Shares the NamedManager defined in SkyEngine_Internal for building proxies and stubs of this
     * interface.
     */
    public static final Interface.NamedManager<SkyEngine, SkyEngine.Proxy> MANAGER = SkyEngine_Internal.MANAGER;

    interface Proxy extends SkyEngine, Interface.Proxy {
    }
    void setServices(ServicesData services);

    void runFromBundle(String scriptUri, String bundlePath);

    void runFromFile(String main, String packages, String bundlePath);

    void runFromBundleAndSnapshot(String scriptUri, String bundlePath, String snapshotPath);

    void runFromPrecompiledSnapshot(String bundlePath);

    void onPointerPacket(PointerPacket pointerPacket);

    void pushRoute(String route);

    void popRoute();

    void onAppLifecycleStateChanged(int state);

    void onViewportMetricsChanged(ViewportMetrics metrics);

    void onLocaleChanged(String languageCode, String countryCode);

}
