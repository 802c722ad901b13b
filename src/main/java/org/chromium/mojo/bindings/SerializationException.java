package org.chromium.mojo.bindings;

/**
 * Thrown when a value cannot be encoded, such as a null in a field that is not nullable.
 */
public class SerializationException extends RuntimeException {

    /**
     * Unchecked, so encode methods need not declare it.
     */
    public SerializationException(String message) {
        super(message);
    }
}
