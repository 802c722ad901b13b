package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;

/**
 * The type of the request that ViewManager.registerViewAssociate passes on.
 */
public interface ViewAssociateOwner extends Interface {
}
