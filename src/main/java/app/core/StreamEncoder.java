/*
 * Copies an InputStream into a file through a 65536-byte buffer borrowed from the byte pool. It
 * returns true only when the copy and the first close finish without an IOException. Failures are
 * logged at debug level when that is enabled and return false. The buffer goes back to the pool in
 * every case.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an {@link InputStream} to a file.
 */
public class StreamEncoder implements FileWriteCallback {
    private static final String TAG = "StreamEncoder";

    public final ByteArrayPool bytePool;

    public StreamEncoder(ByteArrayPool bytePool) {
        this.bytePool = bytePool;
    }

    @Override
    public boolean onFileWritten(Object data, File file, Options options) {
        InputStream stream = (InputStream) data;
        return writeStream(stream, file, options);
    }

    public boolean writeStream(InputStream data, File file, Options options) {
        OutputStream fos = null;
        byte[] buffer =
                (byte[]) bytePool.get(65536, byte[].class);

        boolean success = false;
        try {
            fos = new FileOutputStream(file);
            int n;
            // The input is read to its end but not closed here.
            while ((n = data.read(buffer)) != -1) {
                fos.write(buffer, 0, n);
            }
            // Closing inside the try makes a close failure count as failure, and the finally block
            // then closes the stream a second time.
            fos.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            bytePool.put(buffer);
        }
        return success;
    }
}
