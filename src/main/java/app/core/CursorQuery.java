/*
 * Declares one call that returns a Cursor for a given Uri.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {

    Cursor queryUri(Uri uri);
}
