/*
 * Checks that a HostResolver call sent through a proxy reaches an implementation bound to the
 * other end of a message pipe, and that its response comes back to the caller's callback. The
 * implementation records the host and family it was asked for and answers with an error object and
 * two addresses. After the core runs, the test checks both sides. It then round-trips the response
 * params through serialize and deserialize, and compares equality and hash against params that
 * lack the result field.
 */
package org.chromium.mojom.mojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class HostResolverTest {

    @Test
    public void getHostAddressesAnswersWithTwoAddresses() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        // asked collects "host family" strings, so the single entry "example.org 4" shows that one
        // call arrived with both arguments intact.
        final List<String> asked = new ArrayList<>();
        HostResolver.MANAGER.bind(new HostResolver() {
            @Override
            public void getHostAddresses(String host, int family,
                    HostResolver.GetHostAddressesResponse callback) {
                asked.add(host + " " + family);
                callback.call(new NetworkError(),
                        new NetAddress[] {new NetAddress(), new NetAddress()});
            }
        }, pipe.first);
        // pipe.first is bound to the implementation and pipe.second to the proxy, so calls made on
        // the proxy arrive at the implementation.
        HostResolver.Proxy resolver = HostResolver.MANAGER.attachProxy(pipe.second);

        final List<NetworkError> errors = new ArrayList<>();
        final List<NetAddress[]> answers = new ArrayList<>();
        resolver.getHostAddresses("example.org", 4, (error, addresses) -> {
            errors.add(error);
            answers.add(addresses);
        });
        // Runs the queued request and then its response, so the assertions below see both sides.
        core.runUntilIdle();

        assertEquals(List.of("example.org 4"), asked);
        assertEquals(1, errors.size());
        assertNotNull(errors.get(0));
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).length);
        assertNotNull(answers.get(0)[1]);

        // The response params decode back equal with an equal hash; params that differ only in
        // their NetworkError (here: none) must not share the hash, which holds only when
        // hashCode hashes the result field.
        HostResolver_Internal.HostResolverGetHostAddressesResponseParams sent =
                new HostResolver_Internal.HostResolverGetHostAddressesResponseParams();
        sent.result = errors.get(0);
        sent.addresses = answers.get(0);
        HostResolver_Internal.HostResolverGetHostAddressesResponseParams decoded =
                HostResolver_Internal.HostResolverGetHostAddressesResponseParams.deserialize(
                        sent.serialize(core));
        assertEquals(sent, decoded);
        assertEquals(sent.hashCode(), decoded.hashCode());
        // withoutResult shares the same addresses and leaves result unset, so result is the only
        // field that tells the two apart.
        HostResolver_Internal.HostResolverGetHostAddressesResponseParams withoutResult =
                new HostResolver_Internal.HostResolverGetHostAddressesResponseParams();
        withoutResult.addresses = answers.get(0);
        assertNotEquals(sent, withoutResult);
        assertNotEquals(sent.hashCode(), withoutResult.hashCode());
    }
}
