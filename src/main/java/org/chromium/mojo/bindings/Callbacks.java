package org.chromium.mojo.bindings;

/**
 * The callbacks that receive a method's response values.
 */
public interface Callbacks {

    /**
     * One interface for each number of response values; Callback0 takes none.
     */
    interface Callback0 {
        void call();
    }

    interface Callback1<T1> {
        void call(T1 arg1);
    }

    interface Callback2<T1, T2> {
        void call(T1 arg1, T2 arg2);
    }
}
