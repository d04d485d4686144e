/*
 * Detects shakes from accelerometer readings, notifies a ShakeListener and vibrates briefly when
 * one is reported. Callers set the listener, then call start and stop to attach to and detach from
 * the SensorManager; both do nothing without an accelerometer. Between readings, the detector
 * keeps the previous acceleration magnitude, a run counter and the time of the last strong change.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.FloatMath;

public class ShakeDetector implements SensorEventListener {

  @SuppressWarnings("unused")
  private static final String TAG = ShakeDetector.class.getSimpleName();

  private float lastAcceleration;
  private float currentAcceleration;
  private int shakeCount;
  private long lastShakeTime;

  private ShakeListener listener;

  private final Vibrator vibrator;
  private final Sensor accelerometer;
  private final SensorManager sensorManager;

  public ShakeDetector(Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    accelerometer = (sensorManager != null)
        ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        : null;
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
  }

  public void setOnShakeListener(ShakeListener listener) {
    this.listener = listener;
  }

  public boolean hasAccelerometer() {
    return accelerometer != null;
  }

  public void start() {
    if (hasAccelerometer()) {
      sensorManager.registerListener(this, accelerometer,
          SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  public void stop() {
    if (hasAccelerometer()) {
      sensorManager.unregisterListener(this);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) { }

  // A shake is reported on the third quick, strong change in acceleration
  // magnitude; samples closer than 100 ms apart are ignored.
  @Override
  public void onSensorChanged(SensorEvent event) {
    long currentTime = System.currentTimeMillis();
    long lastPeriod = currentTime - lastShakeTime;

    if (lastPeriod > 100) {
      float x = event.values[SensorManager.DATA_X];
      float y = event.values[SensorManager.DATA_Y];
      float z = event.values[SensorManager.DATA_Z];

      // The magnitude includes gravity, so at rest it stays near 9.8 m/s² and only its changes
      // matter.
      currentAcceleration = FloatMath.sqrt((x * x) + (y * y) + (z * z));
      float delta = currentAcceleration - lastAcceleration;

      if (Math.abs(delta) > 3) {
        // Strong changes at t, t+300, t+600 and t+900 ms give counts 0, 1, 2 and 3; a gap of 700
        // ms or more resets the count.
        if (lastPeriod < 700) {
          shakeCount++;
          // Equality makes a continuing run fire once, until a long gap resets the count.
          if (shakeCount == 3) {
            if (vibrator != null) {
              vibrator.vibrate(80);
            }
            if (listener != null) {
              listener.onShake();
            }
          }
        } else {
          shakeCount = 0;
        }
        // Only strong changes move the timestamp, so both the 100 ms and 700 ms gaps are measured
        // from the last strong change.
        lastShakeTime = currentTime;
      }

      lastAcceleration = currentAcceleration;
    }
  }

}
