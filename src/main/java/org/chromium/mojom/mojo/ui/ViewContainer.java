package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewContainer extends Interface {


    // Shared bindings manager from ViewContainer_Internal.
    public static final Interface.Manager<ViewContainer, ViewContainer.Proxy> MANAGER = ViewContainer_Internal.MANAGER;



    // A null listener clears the one set before.
    void setListener(ViewContainerListener listener);

    // Each child call names its child by an int childKey. addChild hands a ViewOwner over, and
    // removeChild may hand one back.
    void addChild(int childKey, ViewOwner childViewOwner);

    // The child's owner comes back through transferredViewOwner when it is not null.
    void removeChild(int childKey, InterfaceRequest<ViewOwner> transferredViewOwner);

    void setChildProperties(int childKey, int childSceneVersion, ViewProperties childViewProperties);

    void flushChildren(int flushToken);

    interface Proxy extends ViewContainer, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
