/*
 * Two integer constants, LIGHT and DARK, for overlay styles; the class is never instantiated.
 */
package org.chromium.mojom.flutter.platform;

public final class SystemUiOverlayStyle {
    public static final int LIGHT = 1;
    public static final int DARK = 2;

    private SystemUiOverlayStyle() {}
}
