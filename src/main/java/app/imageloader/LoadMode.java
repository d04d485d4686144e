/*
 * Selects how ImageLoader.loadBitmap fetches a bitmap and binds it to a view.
 */
package app.imageloader;

public enum LoadMode {
  NO_ASYNC_TASK, NO_DOWNLOADED_DRAWABLE, CORRECT
}
