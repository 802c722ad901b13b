/*
 * Declares the two one-way callbacks a sensor listener receives, with MANAGER taken from
 * SensorListener_Internal to build proxies and stubs.
 */
package org.chromium.mojom.sensors;

import org.chromium.mojo.bindings.Interface;

public interface SensorListener extends Interface {


    Interface.Manager<SensorListener, SensorListener.Proxy> MANAGER =
            SensorListener_Internal.MANAGER;

    interface Proxy extends SensorListener, Interface.Proxy {}

    void onAccuracyChanged(int accuracy);

    void onSensorChanged(SensorData data);

}
