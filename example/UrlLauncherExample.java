import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.flutter.platform.UrlLauncher;

/**
 * Binds an implementation of UrlLauncher to one end of a message pipe, attaches a proxy to the
 * other, launches each URL given on the command line through the proxy, runs the loop, and prints
 * each URL with the answer that reached the callback.
 */
public class UrlLauncherExample {

    /**
     * The implementation is bound to pipe.first and the proxy to pipe.second, so calls made
     * through the proxy reach the anonymous implementation.
     */
    public static void main(String[] args) {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();

        // The implementation a caller hands in: it accepts web URLs only.
        UrlLauncher.MANAGER.bind(new UrlLauncher() {
            @Override
            public void launch(String urlString, UrlLauncher.LaunchResponse callback) {
                // Only strings starting with "https:" or "http:" are answered true. The test is
                // case-sensitive, so "HTTP:" is answered false.
                callback.call(urlString.startsWith("https:") || urlString.startsWith("http:"));
            }
        }, pipe.first);
        UrlLauncher launcher = UrlLauncher.MANAGER.attachProxy(pipe.second);

        final List<String> answers = new ArrayList<>();
        for (final String url : args) {
            launcher.launch(url, success -> answers.add(url + " -> " + success));
        }
        // The answers are printed only after the loop has run, which gives each callback its
        // chance to add its line.
        core.runUntilIdle();
        answers.forEach(System.out::println);
    }
}
