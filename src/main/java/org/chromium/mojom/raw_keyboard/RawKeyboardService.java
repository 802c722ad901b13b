/*
 * Declares a named service that accepts a RawKeyboardListener through addListener; its MANAGER
 * supplies the name, proxies and stubs.
 */
package org.chromium.mojom.raw_keyboard;

import org.chromium.mojo.bindings.Interface;

public interface RawKeyboardService extends Interface {
    NamedManager<RawKeyboardService, RawKeyboardService.Proxy> MANAGER = RawKeyboardService_Internal.MANAGER;

    public interface Proxy extends RawKeyboardService, Interface.Proxy {
    }

    void addListener(RawKeyboardListener listener);
}
