package app.assetpack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

/**
 * A {@link java.io.InputStream} implementation that allows multiple {@link java.io.FileInputStream}
 * to be concatenated together. The {@link ConcatenatedFileStream} reaches end of stream when the
 * last {@link FileInputStream} opened from the {@link Enumeration} ends. When this occurs any read
 * calls to this stream will return -1.
 */
public final class ConcatenatedFileStream extends InputStream {
  private InputStream currentStream;
  private final Enumeration<File> fileEnumeration;

  /**
   * Opens the first file eagerly, so a missing file fails here; an empty enumeration leaves the
   * stream already at end.
   */
  public ConcatenatedFileStream(Enumeration<File> fileEnumeration) throws IOException {
    this.fileEnumeration = fileEnumeration;
    openNextStream();
  }

  @Override
  public final void close() throws IOException {
    // Nulling the field makes later reads return -1; files not yet reached are never opened.
    super.close();
    if (currentStream != null) {
      currentStream.close();
      currentStream = null;
    }
  }

  final void openNextStream() throws IOException {
    // Closing before opening keeps at most one file handle open at a time.
    if (currentStream != null) {
      currentStream.close();
    }
    currentStream =
        fileEnumeration.hasMoreElements() ? new FileInputStream(fileEnumeration.nextElement()) : null;
  }

  @Override
  public final int read() throws IOException {
    // Loops so empty files are skipped rather than reported as end of stream.
    while (currentStream != null) {
      int result = currentStream.read();
      if (result != -1) {
        return result;
      }
      openNextStream();
    }
    return -1;
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    // At end of stream, -1 is returned before the arguments are checked.
    if (currentStream == null) {
      return -1;
    }
    Objects.requireNonNull(b);
    if (off < 0 || len < 0 || len > b.length - off) {
      throw new IndexOutOfBoundsException();
    }
    if (len == 0) {
      return 0;
    }
    // Move on to the next file until some bytes are read or no files remain.
    while (currentStream != null) {
      int result = currentStream.read(b, off, len);
      // A result never spans two files, so it may be shorter than len at a file boundary.
      if (result > 0) {
        return result;
      }
      openNextStream();
    }
    return -1;
  }
}
