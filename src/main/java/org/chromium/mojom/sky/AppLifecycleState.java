/*
 * Integer lifecycle states: PAUSED is 0, RESUMED is 1.
 */
package org.chromium.mojom.sky;

public final class AppLifecycleState {
    public static final int PAUSED = 0;
    public static final int RESUMED = PAUSED + 1;

    private AppLifecycleState() {}
}
