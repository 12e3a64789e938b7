package com.telmeno.sync.utils;

import android.content.Context;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class ServiceLocator {
    private static final ServiceLocator sInstance = new ServiceLocator();
    private Context mContext;

    public static ServiceLocator getInstance() { return sInstance; }

    public void init(Context context) { mContext = context.getApplicationContext(); }

    public Context getContext() { return mContext; }
}
