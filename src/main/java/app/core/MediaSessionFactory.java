/*
 * Creates a platform MediaSession from a context, a tag and a Bundle of session extras.
 */
package app.core;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public abstract class MediaSessionFactory {

    public static MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
        return new MediaSession(context, tag, bundle);
    }
}
