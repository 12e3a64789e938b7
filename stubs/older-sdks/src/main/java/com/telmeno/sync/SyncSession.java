package com.telmeno.sync;

import android.os.Environment;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class SyncSession {
    private final String mKey;
    private final String mPdbUrl;
    private SyncListener mListener;

    public SyncSession(String key, String pdbUrl) {
        mKey = key;
        mPdbUrl = pdbUrl;
    }

    public String getKey() { return mKey; }

    public void setListener(SyncListener listener) { mListener = listener; }

    /** There is no NAO cloud here: the site data cannot be fetched, so synchronisation fails. */
    public void synchronize() {
        if (mListener == null) return;
        mListener.onSynchronizationStarted();
        mListener.onSynchronizationFailure("NAO cloud not reachable");
    }

    /** The folder of the site data kept on the device. */
    public String getDataPath() { return Environment.getExternalStorageDirectory() + "/.nao/data"; }

    public static String getFtrPath() { return Environment.getExternalStorageDirectory() + "/.nao/ftr"; }

    public boolean isDebugEnabled() { return false; }
}
