package app.core;

import android.graphics.Path;

/**
 * Content that also supplies an android.graphics.Path object.
 */
public interface PathProvider extends Content {
    Path getPath();
}
