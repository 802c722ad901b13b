/*
 * Two integer constants, TOP and BOTTOM, for system overlays; the class is never instantiated.
 */
package org.chromium.mojom.flutter.platform;

public final class SystemUiOverlay {
    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    private SystemUiOverlay() {}
}
