package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.Interface;

/**
 * Travels as a nullable interface pointer in ServicesData.
 */
public interface Shell extends Interface {


    /**
     * Plain manager; a Shell arrives as a pipe inside ServicesData.
     */
    public static final Interface.Manager<Shell, Shell.Proxy> MANAGER = Shell_Internal.MANAGER;


    public interface Proxy extends Shell, Interface.Proxy {

    }

}
