/*
 * Binds a UrlLauncher implementation that stores each launch callback instead of answering it, so
 * each test decides when, and in what order, the replies are sent. Each reply must reach the
 * callback of the call it belongs to, even when the replies are sent in reverse order.
 */
package org.chromium.mojom.flutter.platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class UrlLauncherTest {

    private final Core mCore = new Core();
    private final List<String> mLaunched = new ArrayList<>();
    /**
     * Index i holds the callback for the i-th launch that arrived.
     */
    private final List<UrlLauncher.LaunchResponse> mPending = new ArrayList<>();
    private final UrlLauncher.Proxy mProxy;

    public UrlLauncherTest() {
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = mCore.createMessagePipe();
        UrlLauncher.MANAGER.bind(new UrlLauncher() {
            @Override
            public void launch(String urlString, UrlLauncher.LaunchResponse callback) {
                mLaunched.add(urlString);
                mPending.add(callback);
            }
        }, pipe.first);
        mProxy = UrlLauncher.MANAGER.attachProxy(pipe.second);
    }

    @Test
    public void launchAnswerReachesTheCallback() {
        final List<Boolean> answers = new ArrayList<>();
        mProxy.launch("https://example.org/", answers::add);
        // The first pump delivers the request so the callback exists; the second pump delivers the
        // reply that mPending.get(0).call(true) sends.
        mCore.runUntilIdle();
        mPending.get(0).call(true);
        mCore.runUntilIdle();

        assertEquals(List.of("https://example.org/"), mLaunched);
        assertEquals(List.of(true), answers);
    }

    @Test
    public void eachResponseReachesTheCallbackOfItsOwnCall() {
        final List<String> answers = new ArrayList<>();
        mProxy.launch("https://a.example/", ok -> answers.add("a:" + ok));
        mProxy.launch("https://b.example/", ok -> answers.add("b:" + ok));
        mCore.runUntilIdle();
        // Answering the second call first shows that replies are matched by request, not by order:
        // b is answered false before a is answered true.
        mPending.get(1).call(false);
        mPending.get(0).call(true);
        mCore.runUntilIdle();

        assertEquals(List.of("b:false", "a:true"), answers);
    }
}
