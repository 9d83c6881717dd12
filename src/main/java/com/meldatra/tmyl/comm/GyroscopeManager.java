/*
 * Keeps the latest gyroscope reading in memory for callers to poll. The first getInstance call
 * builds the singleton, which registers itself with the SensorManager taken from the application
 * context, so ToastHelper.init must already have run. From then on onSensorChanged overwrites x, y
 * and z, and getGyroscope copies them into a new Gyroscope.
 */
package com.meldatra.tmyl.comm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meldatra.tmyl.bean.vo.Gyroscope;

/** Follows the gyroscope from first use; getGyroscope() is the latest reading (zeros before any). */
public class GyroscopeManager implements SensorEventListener {
    private static GyroscopeManager instance;
    /**
     * Written on the sensor callback and read by callers; both sides hold the instance lock, so a
     * reading is never half-updated.
     */
    private float x, y, z;

    private GyroscopeManager() {
        SensorManager sm = (SensorManager) ToastHelper.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or a gyroscope no listener is registered, and every reading
        // stays at zero.
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor != null) {
            sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static synchronized GyroscopeManager getInstance() {
        if (instance == null) {
            instance = new GyroscopeManager();
        }
        return instance;
    }

    public synchronized Gyroscope getGyroscope() {
        return new Gyroscope(x, y, z);
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Per the Android sensor contract, values 0 to 2 are the rotation rates around the
        // device's x, y and z axes.
        x = event.values[0];
        y = event.values[1];
        z = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
