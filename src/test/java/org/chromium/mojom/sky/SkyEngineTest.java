/*
 * Sends one call of every SkyEngine method through a proxy and checks that the bound
 * implementation sees each call, with its arguments, in the order sent. Methods with string
 * arguments record a formatted line, and those taking structs record the struct itself so it is
 * compared by equals. setServices is checked on its own: each interface field of ServicesData must
 * arrive as a proxy of its own type, the request must keep its pipe end, and the unset field must
 * stay null.
 */
package org.chromium.mojom.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.mojo.ServiceProvider;
import org.chromium.mojom.mojo.Shell;
import org.chromium.mojom.mojo.gfx.composition.FrameScheduler;
import org.chromium.mojom.mojo.ui.View;
import org.chromium.mojom.pointer.PointerPacket;
import org.junit.Test;

public class SkyEngineTest {

    @Test
    public void everyMethodReachesTheEngineWithItsValues() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        // One entry per call, in send order: all calls share one pipe, whose message queue is
        // first in, first out.
        final List<Object> received = new ArrayList<>();
        SkyEngine.MANAGER.bind(new SkyEngine() {
            @Override
            public void setServices(ServicesData services) {
                received.add(services);
            }

            @Override
            public void runFromBundle(String scriptUri, String bundlePath) {
                received.add("runFromBundle " + scriptUri + " " + bundlePath);
            }

            @Override
            public void runFromFile(String main, String packages, String bundlePath) {
                received.add("runFromFile " + main + " " + packages + " " + bundlePath);
            }

            @Override
            public void runFromBundleAndSnapshot(String scriptUri, String bundlePath, String snapshotPath) {
                received.add("runFromBundleAndSnapshot " + scriptUri + " " + bundlePath + " " + snapshotPath);
            }

            @Override
            public void runFromPrecompiledSnapshot(String bundlePath) {
                received.add("runFromPrecompiledSnapshot " + bundlePath);
            }

            @Override
            public void onPointerPacket(PointerPacket pointerPacket) {
                received.add(pointerPacket);
            }

            @Override
            public void pushRoute(String route) {
                received.add("pushRoute " + route);
            }

            @Override
            public void popRoute() {
                received.add("popRoute");
            }

            @Override
            public void onAppLifecycleStateChanged(int state) {
                received.add("onAppLifecycleStateChanged " + state);
            }

            @Override
            public void onViewportMetricsChanged(ViewportMetrics metrics) {
                received.add(metrics);
            }

            @Override
            public void onLocaleChanged(String languageCode, String countryCode) {
                received.add("onLocaleChanged " + languageCode + " " + countryCode);
            }
        }, pipe.first);
        SkyEngine engine = SkyEngine.MANAGER.attachProxy(pipe.second);

        ServicesData services = new ServicesData();
        // Empty anonymous implementations are enough, since the assertions check only the type of
        // what arrives and never call it.
        services.shell = new Shell() {};
        services.incomingServices = new ServiceProvider() {};
        // Only the identity of outgoing.first is checked later; outgoing.second is not used.
        Pair<MessagePipeHandle, MessagePipeHandle> outgoing = core.createMessagePipe();
        services.outgoingServices = new InterfaceRequest<ServiceProvider>(outgoing.first);
        // viewServices is not set, so it covers the case of a field that must arrive as null.
        services.view = new View() {};
        services.frameScheduler = new FrameScheduler() {};
        // Fields not set here keep their defaults; the equality check at the end covers them too.
        ViewportMetrics metrics = new ViewportMetrics();
        metrics.devicePixelRatio = 2f;
        metrics.physicalWidth = 1080;
        metrics.physicalHeight = 1920;
        metrics.sceneVersion = 3;

        // Sent first, so its entry is received.get(0), which the test inspects separately from the
        // rest.
        engine.setServices(services);
        engine.runFromBundle("app.dart", "app.flx");
        engine.runFromFile("main.dart", "packages", "bundle.flx");
        engine.runFromBundleAndSnapshot("app.dart", "app.flx", "snapshot.bin");
        engine.runFromPrecompiledSnapshot("precompiled.flx");
        engine.onPointerPacket(new PointerPacket());
        engine.pushRoute("/settings");
        engine.popRoute();
        // The expected entry reads "onAppLifecycleStateChanged 1", so the test relies on RESUMED
        // being 1.
        engine.onAppLifecycleStateChanged(AppLifecycleState.RESUMED);
        engine.onViewportMetricsChanged(metrics);
        engine.onLocaleChanged("en", "US");
        // All eleven calls are only queued up to here; this single loop delivers them.
        core.runUntilIdle();

        // subList(1, ...) skips the setServices entry; the new PointerPacket in the list must
        // equal the one sent, by equals.
        assertEquals(List.of("runFromBundle app.dart app.flx",
                "runFromFile main.dart packages bundle.flx",
                "runFromBundleAndSnapshot app.dart app.flx snapshot.bin",
                "runFromPrecompiledSnapshot precompiled.flx", new PointerPacket(),
                "pushRoute /settings", "popRoute", "onAppLifecycleStateChanged 1", metrics,
                "onLocaleChanged en US"), received.subList(1, received.size()));
        // Each interface arrives in its own slot as a proxy of its own type, the request as the
        // pipe end that was sent, and the field left null as null.
        ServicesData arrived = (ServicesData) received.get(0);
        assertTrue(arrived.shell instanceof Shell.Proxy);
        assertTrue(arrived.incomingServices instanceof ServiceProvider.Proxy);
        // writeMessage passes the handle objects themselves to the other end, so the request can
        // hold the very object that was sent, which assertSame checks.
        assertSame(outgoing.first, arrived.outgoingServices.passHandle());
        assertTrue(arrived.view instanceof View.Proxy);
        assertNull(arrived.viewServices);
        assertTrue(arrived.frameScheduler instanceof FrameScheduler.Proxy);
    }
}
