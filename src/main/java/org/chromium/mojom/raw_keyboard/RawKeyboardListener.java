/*
 * Declares the one-way callback that delivers key input events; MANAGER from the internal class
 * builds its proxies and stubs.
 */
package org.chromium.mojom.raw_keyboard;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojom.sky.InputEvent;

public interface RawKeyboardListener extends Interface {
    Manager<RawKeyboardListener, RawKeyboardListener.Proxy> MANAGER = RawKeyboardListener_Internal.MANAGER;

    public interface Proxy extends RawKeyboardListener, Interface.Proxy {
    }

    void onKey(InputEvent inputEvent);
}
