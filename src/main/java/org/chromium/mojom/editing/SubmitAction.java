/*
 * Submit action codes passed to KeyboardClient.submit; only DONE exists.
 */
package org.chromium.mojom.editing;

public final class SubmitAction {
    public static final int DONE = 0;

    private SubmitAction() {
    }
}
