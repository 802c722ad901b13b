package org.chromium.mojo.bindings;

/**
 * Base of the generated unions: a union is written inline in 16 bytes, its size, its tag and its
 * value.
 */
public abstract class Union {

    protected abstract void encode(Encoder encoder, int offset);
}
