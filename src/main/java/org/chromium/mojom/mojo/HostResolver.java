/*
 * Declares the host-resolution interface: getHostAddresses takes a host string and an int family,
 * and replies later through a callback carrying a NetworkError and a NetAddress array.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface HostResolver extends
        Interface {
    public interface Proxy extends HostResolver, Interface.Proxy {
    }

    Manager<HostResolver, HostResolver.Proxy> MANAGER = HostResolver_Internal.MANAGER;

    interface GetHostAddressesResponse extends Callbacks.Callback2<NetworkError, NetAddress[]> {        
    }

    void getHostAddresses(String host, int family,
            GetHostAddressesResponse callback);

}
