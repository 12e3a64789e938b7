package com.telmeno;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class ReplaySensor extends SensorSource {
    private File mFile;
    private boolean mPaused;

    public ReplaySensor(Context context) { super(context); }

    @Override
    protected String feature() { return null; }

    public void setFile(String path) { mFile = new File(path); }

    /** Ready when a recording to replay exists. */
    public boolean isReady() { return mFile != null && mFile.isFile(); }

    public void pause() { mPaused = true; }

    public void resume() { mPaused = false; }
}
