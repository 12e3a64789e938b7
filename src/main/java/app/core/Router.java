package app.core;

import android.os.Bundle;

/**
 * Maps a screen name and its arguments to the Screen to show.
 */
public interface Router {
    Screen route(String name, Bundle args);
}
