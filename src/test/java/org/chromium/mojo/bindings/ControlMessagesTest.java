/*
 * Tests the interface control messages that a UrlLauncher proxy sends down one in-process message
 * pipe. A run query is answered with the interface version, and a run-or-close-pipe message closes
 * both pipe ends when its required version is above the bound version; after that, calls never
 * reach the implementation. The constructor binds the implementation to the first end and the
 * proxy to the second. Each test pushes a hand-built message into the proxy handler's receiver,
 * then pumps the core with runUntilIdle before checking.
 */
package org.chromium.mojo.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.flutter.platform.UrlLauncher;
import org.junit.Test;

public class ControlMessagesTest {

    private final Core mCore = new Core();
    private final Pair<MessagePipeHandle, MessagePipeHandle> mPipe = mCore.createMessagePipe();
    /**
     * Holds every url that reached the implementation, in arrival order.
     */
    private final List<String> mLaunched = new ArrayList<>();
    private final UrlLauncher.Proxy mProxy;

    public ControlMessagesTest() {
        // The implementation records the url and never calls the callback, so launch is never
        // answered.
        UrlLauncher.MANAGER.bind((url, callback) -> mLaunched.add(url), mPipe.first);
        mProxy = UrlLauncher.MANAGER.attachProxy(mPipe.second);
    }

    @Test
    public void versionQueryGetsTheInterfaceVersion() {
        final List<Integer> versions = new ArrayList<>();
        // Checks that the reply carries the RUN id and the response flag, then stores the version
        // it reports.
        MessageReceiver onResponse = new SideEffectFreeReceiver() {
            @Override
            public boolean accept(Message message) {
                ServiceMessage response = message.asServiceMessage();
                assertTrue(response.getHeader().validateHeader(
                        InterfaceControlMessagesConstants.RUN_MESSAGE_ID,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG));
                versions.add(InterfaceControlMessagesHelper.RunResponseMessageParams
                        .deserialize(response.getPayload()).version);
                return true;
            }
        };
        // The message is sent with the expects-response flag, so the reply is routed to onResponse
        // instead of being dropped.
        mProxy.getProxyHandler().getMessageReceiver().acceptWithResponder(
                new InterfaceControlMessagesHelper.RunMessageParams().serializeWithHeader(mCore,
                        new MessageHeader(InterfaceControlMessagesConstants.RUN_MESSAGE_ID,
                                MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                onResponse);
        // Nothing crosses the pipe until the core is pumped.
        mCore.runUntilIdle();
        // Exactly one reply is expected, and it must carry the version the manager declares.
        assertEquals(List.of(UrlLauncher.MANAGER.getVersion()), versions);
    }

    /**
     * Sends a RUN_OR_CLOSE_PIPE message that expects no reply, then pumps so that it takes effect
     * before the caller continues.
     */
    private void requireVersion(int version) {
        InterfaceControlMessagesHelper.RunOrClosePipeMessageParams params =
                new InterfaceControlMessagesHelper.RunOrClosePipeMessageParams();
        params.requiredVersion = version;
        mProxy.getProxyHandler().getMessageReceiver().accept(params.serializeWithHeader(mCore,
                new MessageHeader(InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID)));
        mCore.runUntilIdle();
    }

    @Test
    public void requiredVersionAboveTheInterfaceVersionClosesThePipe() {
        // A required version equal to the interface version leaves the pipe open, so the launch
        // that follows still arrives.
        requireVersion(UrlLauncher.MANAGER.getVersion());
        mProxy.launch("https://example.org/", ok -> {});
        mCore.runUntilIdle();
        assertEquals(List.of("https://example.org/"), mLaunched);

        // One above the interface version must close both ends of the pipe.
        requireVersion(UrlLauncher.MANAGER.getVersion() + 1);
        assertFalse(mPipe.first.isValid());
        assertFalse(mPipe.second.isValid());
        // A launch after the close is lost, so mLaunched keeps only the first url.
        mProxy.launch("https://example.org/late", ok -> {});
        mCore.runUntilIdle();
        assertEquals(List.of("https://example.org/"), mLaunched);
    }

    /**
     * The abstract class lets the anonymous receiver supply only accept, while
     * SideEffectFreeCloseable supplies close.
     */
    private abstract static class SideEffectFreeReceiver extends SideEffectFreeCloseable
            implements MessageReceiver {}
}
