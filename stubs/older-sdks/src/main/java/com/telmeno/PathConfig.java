package com.telmeno;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class PathConfig {
    private static final String ROOT = Environment.getExternalStorageDirectory() + "/";
    private String mDataPath = ROOT + ".nao/data";
    private String mFtrPath = ROOT + ".nao/ftr";
    private String mPdbPath;

    public File getDataDirectory() { return new File(mDataPath); }
    public File getFtrDirectory() { return new File(mFtrPath); }
    public File getPdbDirectory() { return new File(ROOT + ".nao/pdbs"); }
    public File getKmlFile() { return new File(ROOT + ".nao/track.kml"); }
    public String getPdbPath() { return mPdbPath; }
    public void setPdbPath(String path) { mPdbPath = path; }
    public void setDataPath(String path) { if (path != null) mDataPath = path; }
    public void setFtrPath(String path) { if (path != null) mFtrPath = path; }
}
