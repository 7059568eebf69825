/*
 * Lists the type codes of every sensor that the device's SensorManager reports; both listener
 * callbacks are empty.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class SensorHelper implements SensorEventListener {
    private SensorManager sensorManager;

    public SensorHelper(Context ctx) {

        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * Each sensor's integer type becomes a decimal string, one entry per sensor, so two sensors of
     * the same type give duplicate entries; order follows the SensorManager list.
     */
    public List<String> getSensorTypes() {
        List<String> list = new ArrayList<>();
        List<Sensor> allSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : allSensors) {
            list.add(String.valueOf(sensor.getType()));
        }
        return list;
    }
}
