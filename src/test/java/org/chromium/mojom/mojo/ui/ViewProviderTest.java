/*
 * Checks that a ViewProvider bound on one end of a message pipe, when asked through a proxy on the
 * other end to create a view, receives both interface requests and binds a ViewOwner whose
 * getToken reply reaches the caller. The three hops (createView, getToken on the owner pipe, the
 * reply) are only queued by the calls and are delivered by one core.runUntilIdle, which repeats
 * passes until no watched end has a message left.
 */
package org.chromium.mojom.mojo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.chromium.mojom.mojo.ServiceProvider;
import org.junit.Test;

public class ViewProviderTest {

    @Test
    public void createViewBindsAnOwnerWhoseGetTokenIsAnswered() {
        Core core = new Core();
        // The implementation is bound to pipe.first and the proxy to pipe.second, so calls written
        // on the proxy end become readable where the implementation watches.
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        // Filled inside createView, so after the loop its size shows how many times createView
        // ran.
        final List<InterfaceRequest<ServiceProvider>> services = new ArrayList<>();
        ViewProvider.MANAGER.bind(new ViewProvider() {
            @Override
            public void createView(InterfaceRequest<ViewOwner> viewOwner, InterfaceRequest<ServiceProvider> servicesRequest) {
                services.add(servicesRequest);
                // The owner is bound to the request that arrived, which wraps ownerPipe.first, so
                // the proxy attached to ownerPipe.second reaches it.
                ViewOwner.MANAGER.bind(new ViewOwner() {
                    @Override
                    public void getToken(ViewOwner.GetTokenResponse callback) {
                        ViewToken token = new ViewToken();
                        // The value 5 is what the last assertion checks came back.
                        token.value = 5;
                        callback.call(token);
                    }
                }, viewOwner);
            }
        }, pipe.first);
        ViewProvider.Proxy provider = ViewProvider.MANAGER.attachProxy(pipe.second);

        Pair<MessagePipeHandle, MessagePipeHandle> ownerPipe = core.createMessagePipe();
        Pair<MessagePipeHandle, MessagePipeHandle> servicesPipe = core.createMessagePipe();
        provider.createView(new InterfaceRequest<ViewOwner>(ownerPipe.first),
                new InterfaceRequest<ServiceProvider>(servicesPipe.first));
        // Attaching before the loop is fine: getToken only queues a message, and the owner end
        // gets its watcher while createView is delivered, so a later pass of the same loop reads
        // it.
        ViewOwner.Proxy owner = ViewOwner.MANAGER.attachProxy(ownerPipe.second);
        final List<ViewToken> tokens = new ArrayList<>();
        owner.getToken(tokens::add);
        core.runUntilIdle();

        assertEquals(1, services.size());
        assertNotNull(services.get(0));
        assertEquals(1, tokens.size());
        assertEquals(5, tokens.get(0).value);
    }
}
