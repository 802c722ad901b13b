/*
 * Declares an interface with one method, play, which takes an int type and reports a single
 * Boolean through its PlayResponse callback.
 */
package org.chromium.mojom.flutter.platform;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface SystemSound extends Interface {

    /**
     * Shared manager from SystemSound_Internal.
     */
    public static final Interface.NamedManager<SystemSound, SystemSound.Proxy> MANAGER = SystemSound_Internal.MANAGER;

    interface PlayResponse extends Callbacks.Callback1<Boolean> {}

    interface Proxy extends SystemSound, Interface.Proxy {}

    void play(int type, SystemSound.PlayResponse callback);
}
