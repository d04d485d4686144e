/*
 * Loads images from URLs into ImageViews through two cache levels and, on a miss, a download whose
 * strategy depends on the LoadMode. displayImage first pushes back a two-minute cache-clearing
 * timer. It then checks the per-instance LRU map and the static soft-reference map. A miss goes to
 * loadBitmap, which cancels any other task bound to the view and either downloads inline or starts
 * a BitmapDownloadTask. Finished downloads come back through putBitmap, and entries evicted from
 * the LRU map move into the soft map.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoader {

  /**
   * Static, so it is shared by every ImageLoader; the garbage collector may reclaim its bitmaps
   * under memory pressure.
   */
  static final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache =
      new ConcurrentHashMap<String, SoftReference<Bitmap>>(5);

  /**
   * Access-ordered map capped at ten entries by LruBitmapMap, guarded by locking on itself.
   */
  private final HashMap<String, Bitmap> memoryCache =
      new LruBitmapMap(this, 5, 0.75f, true);

  private final Handler handler = new Handler();
  /**
   * Posted through handler by resetClearCacheTimer, so the caches empty after two minutes without
   * a displayImage call.
   */
  private final Runnable clearCacheRunnable = new ClearCacheTask(this);

  LoadMode mode;

  public ImageLoader() {
    this(LoadMode.NO_ASYNC_TASK);
  }

  public ImageLoader(LoadMode mode) {
    this.mode = mode;
  }

  /**
   * Null if the view is null, shows some other drawable, or its task has already been collected.
   */
  static BitmapDownloadTask getDownloadTask(ImageView view) {
    if (view != null) {
      Drawable drawable = view.getDrawable();
      if (drawable instanceof DownloadedDrawable) {
        return ((DownloadedDrawable) drawable).getTask();
      }
    }
    return null;
  }

  /**
   * Null results from failed downloads are not cached, so the next request for that URL downloads
   * again.
   */
  void putBitmap(String url, Bitmap bitmap) {
    if (bitmap != null) {
      synchronized (memoryCache) {
        memoryCache.put(url, bitmap);
      }
    }
  }

  private Bitmap getCachedBitmap(String url) {
    if (url == null)
      return null;

    synchronized (memoryCache) {
      Bitmap bitmap = memoryCache.get(url);
      if (bitmap != null) {
        // Re-insert to mark as most recently used
        memoryCache.remove(url);
        memoryCache.put(url, bitmap);
        return bitmap;
      }
    }

    // Falls back to the soft cache; a hit here is returned without being put back into the LRU
    // map.
    SoftReference<Bitmap> bitmapReference = softCache.get(url);
    if (bitmapReference != null) {
      Bitmap bitmap = bitmapReference.get();
      if (bitmap != null)
        return bitmap;
      softCache.remove(url);
    }

    return null;
  }

  private void loadBitmap(String url, ImageView view) {
    if (url == null) {
      view.setImageDrawable(null);
      return;
    }

    if (cancelPotentialDownload(url, view)) {
      switch (mode) {
        // Downloads and decodes on the calling thread, which blocks until the network call ends.
        case NO_ASYNC_TASK:
          Bitmap bitmap = downloadBitmap(url);
          putBitmap(url, bitmap);
          view.setImageBitmap(bitmap);
          break;

        // The view is not tagged with the task, so showResult sets the bitmap whatever the view
        // shows by then.
        case NO_DOWNLOADED_DRAWABLE:
          view.setMinimumHeight(156);
          BitmapDownloadTask task = new BitmapDownloadTask(this, view);
          task.execute(url);
          break;

        // The placeholder is set before execute, so cancelPotentialDownload and showResult can
        // tell which task owns the view.
        case CORRECT:
          task = new BitmapDownloadTask(this, view);
          view.setImageDrawable(new DownloadedDrawable(task));
          view.setMinimumHeight(156);
          task.execute(url);
          break;
      }
    }
  }

  // Returns false if the view is already downloading the same url.
  private static boolean cancelPotentialDownload(String url, ImageView view) {
    BitmapDownloadTask bitmapDownloadTask = getDownloadTask(view);

    if (bitmapDownloadTask != null) {
      String bitmapUrl = bitmapDownloadTask.url;
      // The task's url is only set once doInBackground starts, so a task still queued has null
      // here and is cancelled even for the same URL.
      if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
        bitmapDownloadTask.cancel(true);
      } else {
        return false;
      }
    }
    return true;
  }

  private void resetClearCacheTimer() {
    handler.removeCallbacks(clearCacheRunnable);
    handler.postDelayed(clearCacheRunnable, 2 * 60 * 1000);
  }

  /**
   * Opens a new client per call and returns null on a non-200 status, a missing entity, an I/O
   * error or a body BitmapFactory cannot decode.
   */
  Bitmap downloadBitmap(String url) {
    final HttpClient client = new DefaultHttpClient();
    final HttpGet getRequest = new HttpGet(url);
    getRequest.addHeader("Accept-Encoding", "gzip");

    try {
      HttpResponse response = client.execute(getRequest);
      final int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode != HttpStatus.SC_OK) {
        Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
        return null;
      }

      final HttpEntity entity = response.getEntity();
      if (entity != null) {
        InputStream inputStream = null;
        try {
          inputStream = entity.getContent();
          Header contentEncoding = response.getFirstHeader("Content-Encoding");
          if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
            inputStream = new GZIPInputStream(inputStream);
          return BitmapFactory.decodeStream(new FlushedInputStream(inputStream));
        } finally {
          if (inputStream != null)
            inputStream.close();
          entity.consumeContent();
        }
      }
    } catch (IOException e) {
      getRequest.abort();
      Log.w("ImageDownloader", "I/O error while retrieving bitmap from " + url, e);
    } finally {
      // Closes the connection on every path, also when a non-200 body was left unread.
      client.getConnectionManager().shutdown();
    }

    return null;
  }

  public void clearCache() {
    memoryCache.clear();
    softCache.clear();
  }

  public void displayImage(String url, ImageView intoView) {
    resetClearCacheTimer();

    Bitmap bitmap = getCachedBitmap(url);
    if (bitmap == null)
      loadBitmap(url, intoView);
    else {
      // On a hit, this cancels a task still bound to the view unless it is fetching this same URL.
      cancelPotentialDownload(url, intoView);
      intoView.setImageBitmap(bitmap);
    }
  }

}
