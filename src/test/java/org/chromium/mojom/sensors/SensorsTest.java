/*
 * Checks that a SensorListener passed with SensorService.addListener reaches the bound service
 * along with its sensor type. It also checks that calls made on the received listener come back to
 * the caller's listener in the order they were made.
 */
package org.chromium.mojom.sensors;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.Pair;
import org.junit.Test;

public class SensorsTest {

    @Test
    public void listenerAddedForASensorReceivesItsReadings() {
        Core core = new Core();
        Pair<MessagePipeHandle, MessagePipeHandle> pipe = core.createMessagePipe();
        final List<Integer> types = new ArrayList<>();
        final List<SensorListener> listeners = new ArrayList<>();
        SensorService.MANAGER.bind((sensorType, listener) -> {
            types.add(sensorType);
            listeners.add(listener);
        }, pipe.first);
        SensorService service = SensorService.MANAGER.attachProxy(pipe.second);

        final List<Object> received = new ArrayList<>();
        // Both callbacks add to one list, so the final assertion checks their order as well as
        // their values.
        service.addListener(SensorType.GYROSCOPE, new SensorListener() {
            @Override
            public void onAccuracyChanged(int accuracy) {
                received.add(accuracy);
            }

            @Override
            public void onSensorChanged(SensorData data) {
                received.add(data);
            }
        });
        core.runUntilIdle();
        assertEquals(List.of(SensorType.GYROSCOPE), types);

        SensorData data = new SensorData();
        data.accuracy = 2;
        data.timeStamp = 42L;
        data.values = new float[] {0.5f, -1f, 9.81f};
        // Both calls go over the listener's pipe, whose queue is first in, first out, so 3 arrives
        // before data.
        listeners.get(0).onAccuracyChanged(3);
        listeners.get(0).onSensorChanged(data);
        core.runUntilIdle();
        // data is compared by equals, so accuracy, time stamp and the three float values must all
        // arrive unchanged.
        assertEquals(List.of(3, data), received);
    }
}
