package org.chromium.mojom.flutter.platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class UrlLauncherTest {

    @Test
    public void launchAnswerReachesTheCallback() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<String> launched = new ArrayList<>();
        UrlLauncher.MANAGER.bind(new UrlLauncher() {
            @Override
            public void launch(String urlString, UrlLauncher.LaunchResponse callback) {
                launched.add(urlString);
                callback.call(urlString.startsWith("https:"));
            }
        }, pipe.first);
        UrlLauncher proxy = UrlLauncher.MANAGER.attachProxy(pipe.second);

        final List<Boolean> answers = new ArrayList<>();
        proxy.launch("https://example.org/", answers::add);
        proxy.launch("ftp://example.org/", answers::add);
        core.runUntilIdle();

        assertEquals(List.of("https://example.org/", "ftp://example.org/"), launched);
        assertEquals(List.of(true, false), answers);
    }
}
