/*
 * Lottie content element that can also supply an android Path.
 */
package app.core;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

public interface PathProvider extends Content {
    Path getPath();
}
