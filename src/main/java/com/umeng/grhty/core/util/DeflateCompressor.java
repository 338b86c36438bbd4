/*
 * Compresses a byte array with a default java.util.zip Deflater, draining the output through an 8
 * KB buffer into an in-memory stream, and returns null for null or empty input. The size of the
 * most recent result is also kept in a public static counter.
 */
package com.umeng.grhty.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateCompressor {
  /**
   * Total bytes produced by the latest non-empty call. It is reset to 0 at the start of each such
   * call and shared by every caller.
   */
  public static int lastCompressedSize;

  public static byte[] compress(final byte[] data) throws IOException {
    byte[] output = null;
    if (data != null && data.length > 0) {
      Deflater deflater = new Deflater();
      deflater.setInput(data);
      // finish() marks the input as complete. Without it, deflate would hold data back and
      // finished() would never become true, so the loop would not end.
      deflater.finish();

      final byte[] buffer = new byte[8192];

      lastCompressedSize = 0;
      ByteArrayOutputStream baos = null;
      try {
        baos = new ByteArrayOutputStream();
        while (!deflater.finished()) {
          final int len = deflater.deflate(buffer);
          lastCompressedSize += len;
          baos.write(buffer, 0, len);
        }
        deflater.end();
      } finally {
        if (baos != null) {
          baos.close();
        }
      }
      output = baos.toByteArray();
    }
    return output;
  }
}
