/*
 * Reports whether the device has a connected active network, checking first that the connectivity
 * service exists and then that it has active network info.
 */
package app.lib.core.imageloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

  /**
   * True when the active network is connected; false without a network or a connectivity service.
   */
  public static boolean isOnline(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = (cm != null) ? cm.getActiveNetworkInfo() : null;
    return info != null && info.isConnected();
  }

}
