/*
 * Declares the single one-way request that registers a SensorListener for a given sensor type,
 * with its named MANAGER from SensorService_Internal.
 */
package org.chromium.mojom.sensors;

import org.chromium.mojo.bindings.Interface;

public interface SensorService extends Interface {


    Interface.NamedManager<SensorService, SensorService.Proxy> MANAGER =
            SensorService_Internal.MANAGER;

    interface Proxy extends SensorService, Interface.Proxy {}

    void addListener(int sensorType, SensorListener listener);

}
