/*
 * LinkedHashMap that caps the memory cache at ten bitmaps; built with access order, as ImageLoader
 * does, it evicts the least recently used entry first.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruBitmapMap extends LinkedHashMap<String, Bitmap> {

  final ImageLoader loader;

  LruBitmapMap(ImageLoader loader, int initialCap, float loadFactor, boolean useAccessOrder) {
    super(initialCap, loadFactor, useAccessOrder);
    this.loader = loader;
  }

  // Evicted entries are moved to the soft-reference cache.
  @Override
  protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldestEntry) {
    // Checked after each put, so the eleventh insert drops the eldest and brings the size back to
    // ten.
    if (size() > 10) {
      ImageLoader.softCache.put(eldestEntry.getKey(),
          new SoftReference<Bitmap>(eldestEntry.getValue()));
      return true;
    }
    return false;
  }

}
