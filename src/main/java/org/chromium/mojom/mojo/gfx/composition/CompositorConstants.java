package org.chromium.mojom.mojo.gfx.composition;

/**
 *  Maximum acceptable length of a label supplied when creating a
 *  scene or renderer.
 * 
 */
public final class CompositorConstants {


    public static final int LABEL_MAX_LENGTH = 32;

    /**
     * Holds constants only, so it cannot be instantiated.
     */
    private CompositorConstants() {}

}
