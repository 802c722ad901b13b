package org.chromium.mojom.editing;

import org.chromium.mojo.bindings.Interface;

/**
 * Receives what the keyboard reports; it is reached only as the interface passed to
 * Keyboard.setClient.
 */
public interface KeyboardClient extends Interface {

    /**
     * A plain Manager, not a NamedManager: this interface is only handed over as the argument to
     * Keyboard.setClient.
     */
    public static final Interface.Manager<KeyboardClient, KeyboardClient.Proxy> MANAGER = KeyboardClient_Internal.MANAGER;

    public interface Proxy extends KeyboardClient, Interface.Proxy {}

    /**
     * The state is encoded as non-nullable.
     */
    void updateEditingState(EditingState state);

    /**
     * One of the SubmitAction values.
     */
    void submit(int action);
}
