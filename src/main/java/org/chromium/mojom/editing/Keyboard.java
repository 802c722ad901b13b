package org.chromium.mojom.editing;

import org.chromium.mojo.bindings.Interface;

/**
 * Controls the keyboard: a client attaches itself with setClient and then receives editing
 * updates through KeyboardClient. Every method is one-way.
 */
public interface Keyboard extends Interface {

    /**
     * A named manager, unlike KeyboardClient's plain one; the client is only ever reached through
     * setClient.
     */
    public static final Interface.NamedManager<Keyboard, Keyboard.Proxy> MANAGER = Keyboard_Internal.MANAGER;

    public interface Proxy extends Keyboard, Interface.Proxy {}

    /**
     * Both arguments are encoded as non-nullable.
     */
    void setClient(KeyboardClient client, KeyboardConfiguration configuration);

    /**
     * The state is a struct with no fields, so only its header is sent.
     */
    void setEditingState(EditingState state);

    void show();

    void hide();
}
