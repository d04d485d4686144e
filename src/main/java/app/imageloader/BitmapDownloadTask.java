/*
 * Fetches one bitmap in the background through ImageLoader.downloadBitmap, then stores it in the
 * loader's memory cache and shows it in the view. The view is held weakly, so a pending task does
 * not keep it alive. A cancelled task's bitmap is dropped before caching, and in CORRECT mode the
 * bitmap is shown only while the view's placeholder still points to this task.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

  String url;
  final ImageLoader loader;

  private final WeakReference<ImageView> imageViewRef;

  public BitmapDownloadTask(ImageLoader loader, ImageView view) {
    this.loader = loader;
    this.imageViewRef = new WeakReference<ImageView>(view);
  }

  @Override
  protected Bitmap doInBackground(String... params) {
    url = params[0];
    return loader.downloadBitmap(url);
  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    showResult(bitmap);
  }

  protected void showResult(Bitmap bitmap) {
    if (isCancelled()) {
      bitmap = null;
    }

    loader.putBitmap(url, bitmap);

    if (imageViewRef != null) {
      ImageView imageView = imageViewRef.get();
      BitmapDownloadTask task = ImageLoader.getDownloadTask(imageView);
      if (imageView != null && (this == task || loader.mode != LoadMode.CORRECT)) {
        imageView.setImageBitmap(bitmap);
      }
    }
  }

}
