/*
 * Copies between byte streams; StringUtils.fromStream uses it to read a stream whole.
 */
package com.seldalin.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Copies everything from in to out, then closes both streams.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[CacheUtils.IO_BUFFER_SIZE];
            int count;
            // read returns -1 only at the end and may fill less than the buffer, so only count
            // bytes are written.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            // Closing in finally means both streams are closed even when the copy throws.
            in.close();
            out.close();
        }
    }
}
