/*
 * Callback that ShakeDetector invokes once a shake is detected.
 */
package app.sensor;

public interface ShakeListener {

  void onShake();

}
