/*
 * Describes a download: its input stream, content type and source kind.
 */
package app.core;

import java.io.InputStream;

public interface FileDownloadSource {
    InputStream openStream();
    String getContentType();
    SourceInfo.Entry.Kind getSource();

}
