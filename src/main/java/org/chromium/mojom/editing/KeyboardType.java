/*
 * Integer codes for keyboard kinds, stored in KeyboardConfiguration.type; TEXT is the default.
 */
package org.chromium.mojom.editing;

public final class KeyboardType {
    public static final int TEXT = 0;
    public static final int NUMBER = 1;
    public static final int PHONE = 2;
    public static final int DATETIME = 3;

    private KeyboardType() {
    }
}
