/*
 * Sensor kinds as plain int constants, numbered consecutively from 0 (ACCELEROMETER) to 18
 * (STEP_DETECTOR). The private constructor keeps this holder from being instantiated.
 */
package org.chromium.mojom.sensors;

public final class SensorType {
    public static final int ACCELEROMETER = 0;
    /**
     * Each value is the previous one plus one, so GRAVITY works out to 4. Inserting a constant
     * mid-list shifts every later value, while appending at the end keeps existing numbers stable.
     */
    public static final int AMBIENT_TEMPERATURE = ACCELEROMETER + 1;
    public static final int GAME_ROTATION_VECTOR = AMBIENT_TEMPERATURE + 1;
    public static final int GEOMAGNETIC_ROTATION_VECTOR = GAME_ROTATION_VECTOR + 1;
    public static final int GRAVITY = GEOMAGNETIC_ROTATION_VECTOR + 1;
    public static final int GYROSCOPE = GRAVITY + 1;
    public static final int GYROSCOPE_UNCALIBRATED = GYROSCOPE + 1;
    public static final int HEART_RATE = GYROSCOPE_UNCALIBRATED + 1;
    public static final int LIGHT = HEART_RATE + 1;
    public static final int LINEAR_ACCELERATION = LIGHT + 1;
    public static final int MAGNETIC_FIELD = LINEAR_ACCELERATION + 1;
    public static final int MAGNETIC_FIELD_UNCALIBRATED = MAGNETIC_FIELD + 1;
    public static final int PRESSURE = MAGNETIC_FIELD_UNCALIBRATED + 1;
    public static final int PROXIMITY = PRESSURE + 1;
    public static final int RELATIVE_HUMIDITY = PROXIMITY + 1;
    public static final int ROTATION_VECTOR = RELATIVE_HUMIDITY + 1;
    public static final int SIGNIFICANT_MOTION = ROTATION_VECTOR + 1;
    public static final int STEP_COUNTER = SIGNIFICANT_MOTION + 1;
    public static final int STEP_DETECTOR = STEP_COUNTER + 1;

    private SensorType() {}
}
