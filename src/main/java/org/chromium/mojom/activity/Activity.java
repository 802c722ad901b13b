/*
 * Declares the three void Activity calls, its proxy type, and the MANAGER that builds proxies and
 * stubs from Activity_Internal.
 */
package org.chromium.mojom.activity;

import org.chromium.mojo.bindings.Interface;

public interface Activity extends Interface {


    public interface Proxy extends Activity, Interface.Proxy {}


    Interface.NamedManager<Activity, Activity.Proxy> MANAGER = Activity_Internal.MANAGER;

    void startActivity(
Intent
 intent);

    void finishCurrentActivity();

    void setTaskDescription(
TaskDescription
 description);

}
