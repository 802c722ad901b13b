package org.chromium.mojo.bindings;

/**
 * Thrown when a message does not hold what its type requires: a bad header, a null where the field
 * is not nullable, a pointer or handle out of range.
 */
public class DeserializationException extends RuntimeException {

    /**
     * A RuntimeException, so the read methods throw it without declaring it.
     */
    public DeserializationException(String message) {
        super(message);
    }
}
