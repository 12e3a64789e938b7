/*
 * Declares two methods that return h.a values: one built from a c and a b argument, one taking no
 * arguments.
 */
package app.core;

import com.google.android.exoplayer2.source.hls.playlist.b;
import com.google.android.exoplayer2.source.hls.playlist.c;
import com.google.android.exoplayer2.upstream.h;

public interface PlaylistLoaderFactory {
    h.a createLoader(c playlist, b options);

    h.a getFactory();
}
