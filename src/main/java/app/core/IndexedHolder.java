/*
 * Lets callers read and replace an index and an ExoPlayer Renderer held together.
 */
package app.core;

import com.google.android.exoplayer2.Renderer;

public interface IndexedHolder {
    int getIndex();

    Renderer getRenderer();

    void setIndex(int index);

    void setRenderer(Renderer renderer);
}
