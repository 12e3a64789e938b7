/*
 * Saves downloaded content to disk in gzip form. writeAll walks the sources, opens each stream and
 * hands it to writeGzip. writeGzip copies the stream through an 8 KB buffer into a compressed file
 * named after the source's content type.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public abstract class FileUtils {
   public static void writeGzip(InputStream input, File file) throws IOException {
      // A null stream writes nothing and creates no file.
      if (input == null) {
         return;
      }

      byte[] buffer = new byte[8192];
      GZIPOutputStream output = null;

      try {
         output = new GZIPOutputStream(new FileOutputStream(file));

         while(true) {
            int read = input.read(buffer);
            if (read <= 0) {
               break;
            }

            output.write(buffer, 0, read);
         }

         // finish writes the gzip trailer before the close in finally runs.
         output.finish();
      } finally {
         // writeGzip closes only its output; the input stream is closed by the caller.
         IoUtils.closeQuietly(output);
      }
   }

   public static void writeAll(File directory, List sources) {
      Iterator iterator = sources.iterator();

      while(iterator.hasNext()) {
         FileDownloadSource source = (FileDownloadSource)iterator.next();
         InputStream stream = null;

         try {
            stream = source.openStream();
            if (stream != null) {
               writeGzip(stream, new File(directory, source.getContentType()));
            }
         } catch (IOException ignored) {
         } finally {
            IoUtils.closeQuietly(stream);
         }
      }
   }
}
