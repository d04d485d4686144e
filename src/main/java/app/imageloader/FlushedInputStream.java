package app.imageloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the bitmap download stream so skip() reaches n bytes unless the stream ends.
 */
class FlushedInputStream extends FilterInputStream {

  public FlushedInputStream(InputStream inputStream) {
    super(inputStream);
  }

  // Keeps skipping until n bytes are skipped or the end of the stream is reached,
  // reading a single byte when the underlying skip makes no progress.
  @Override
  public long skip(long n) throws IOException {
    long totalBytesSkipped = 0L;

    // For n of 0 or less the loop never runs and 0 is returned.
    while (totalBytesSkipped < n) {
      long bytesSkipped = in.skip(n - totalBytesSkipped);
      if (bytesSkipped == 0L) {
        // A -1 here means end of stream, so the count stays below n.
        int b = read();
        if (b < 0)
          break;
        bytesSkipped = 1L;
      }

      totalBytesSkipped += bytesSkipped;
    }

    return totalBytesSkipped;
  }

}
