/*
 * Two integer codes for text affinity, upstream and downstream.
 */
package org.chromium.mojom.editing;

public final class TextAffinity {
    public static final int UPSTREAM = 0;
    public static final int DOWNSTREAM = 1;

    private TextAffinity() {
    }
}
