package org.chromium.mojo.bindings;

/**
 * The 8-byte header in front of every struct, array and map on the wire: the size in bytes, then
 * the version of a struct or the element count of an array. A union's inline header reuses it as
 * size and tag.
 */
public final class DataHeader {

    public static final int HEADER_SIZE = 8;

    /**
     * Total bytes of the object, these 8 header bytes included; never below 8 once decoded.
     */
    public final int size;
    /**
     * Version for a struct, element count for an array, tag for a union.
     */
    public final int elementsOrVersion;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
    }
}
