/*
 * Integer event kinds with fixed values 0 to 3; the class cannot be instantiated.
 */
package org.chromium.mojom.sky;

public final class EventType {
    public static final int UNKNOWN = 0;
    public static final int BACK = 1;
    public static final int KEY_PRESSED = 2;
    public static final int KEY_RELEASED = 3;

    private EventType() {}
}
