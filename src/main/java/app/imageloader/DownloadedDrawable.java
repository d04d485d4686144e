/*
 * Black placeholder shown in an ImageView during a download that weakly links the view to its
 * task, so later requests can find or cancel it.
 */
package app.imageloader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

class DownloadedDrawable extends ColorDrawable {

  private final WeakReference<BitmapDownloadTask> taskReference;

  public DownloadedDrawable(BitmapDownloadTask task) {
    super(Color.BLACK);
    taskReference = new WeakReference<BitmapDownloadTask>(task);
  }

  public BitmapDownloadTask getTask() {
    return taskReference.get();
  }

}
