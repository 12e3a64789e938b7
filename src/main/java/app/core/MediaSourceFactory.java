package app.core;

public interface MediaSourceFactory {

    /**
     * Creates one MediaSource from each item passed in.
     */
    MediaSource create(com.google.android.exoplayer2.p item);

}
