/*
 * Declares one method turning an ExoPlayer MediaItem into a MediaSource.
 */
package app.core;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;

public interface MediaSourceFactory {

    MediaSource create(MediaItem item);

}
