/*
 * Runnable that empties both of the loader's bitmap caches when run.
 */
package app.imageloader;

class ClearCacheTask implements Runnable {

  final ImageLoader loader;

  ClearCacheTask(ImageLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.clearCache();
  }

}
