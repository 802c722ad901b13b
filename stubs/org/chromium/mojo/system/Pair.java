// In-process stand-in for the native message-pipe system: the two ends that Core hands out.
package org.chromium.mojo.system;

/**
 * Two values created together, such as the two ends of a pipe.
 */
public final class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
