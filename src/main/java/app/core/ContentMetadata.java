/*
 * Reads stream metadata through typed getters with caller-supplied defaults.
 */
package app.core;

import android.net.Uri;

public interface ContentMetadata {
    String getString(String key, String defaultValue);

    long getLong2(String key, long defaultValue);

    static Uri getRedirectUri(ContentMetadata $this) {
        // Returns null when the "exo_redir" entry is absent.
        String string = $this.getString("exo_redir", null);
        if (string == null) {
            return null;
        }
        return Uri.parse(string);
    }

    static long getContentLength(ContentMetadata $this) {
        // Gives -1 when no "exo_len" entry is stored.
        return $this.getLong2("exo_len", -1L);
    }
}
