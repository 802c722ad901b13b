/*
 * Declares the URL launch service: launch takes a URL string and reports a Boolean result through
 * LaunchResponse, and MANAGER is taken from UrlLauncher_Internal, which builds proxies and stubs.
 */
package org.chromium.mojom.flutter.platform;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface UrlLauncher extends Interface {

    public static final Interface.NamedManager<UrlLauncher, UrlLauncher.Proxy> MANAGER = UrlLauncher_Internal.MANAGER;

    interface LaunchResponse extends Callbacks.Callback1<Boolean> {}

    interface Proxy extends UrlLauncher, Interface.Proxy {}

    void launch(String urlString, UrlLauncher.LaunchResponse callback);
}
