/*
 * Reports whether the device's brand string is "generic", ignoring case.
 */
package app.sensor;

import android.os.Build;

public class DeviceCheck {

  @SuppressWarnings("unused")
  private static final String TAG = DeviceCheck.class.getSimpleName();

  public static boolean isGenericBrand() {
    return "generic".equals(Build.BRAND.toLowerCase());
  }

}
