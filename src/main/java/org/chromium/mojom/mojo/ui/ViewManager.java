/*
 * Declares the service that creates views and view trees and registers view associates; its
 * methods take request ends and listeners and return nothing. MANAGER is a NamedManager from
 * ViewManager_Internal, which besides building proxies and stubs also carries a service name.
 */
package org.chromium.mojom.mojo.ui;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

@SuppressWarnings({
    "unused",
    "resource"})
public interface ViewManager extends Interface {


    public static final Interface.NamedManager<ViewManager, ViewManager.Proxy>
            MANAGER = ViewManager_Internal.MANAGER;



    // None of these calls replies; each passes the request ends that the manager will bind.
    void createView(InterfaceRequest<View> view, InterfaceRequest<ViewOwner> viewOwner, ViewListener viewListener, String label);

    void createViewTree(InterfaceRequest<ViewTree> viewTree, ViewTreeListener viewTreeListener, String label);

    void registerViewAssociate(ViewAssociate viewAssociate, InterfaceRequest<ViewAssociateOwner> viewAssociateOwner, String label);

    void finishedRegisteringViewAssociates();

    interface Proxy extends ViewManager, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
