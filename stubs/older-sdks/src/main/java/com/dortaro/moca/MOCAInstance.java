package com.dortaro.moca;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class MOCAInstance {
    private final Map<String, Object> mProperties = new HashMap<>();
    private MOCAUser mUser;

    public MOCAUser getUser() { return mUser; }

    public MOCAUser login(String userId) {
        mUser = new MOCAUser(userId);
        return mUser;
    }

    void clearUser(MOCAUser user) {
        if (mUser == user) mUser = null;
    }

    public void setProperty(String name, Object value) { mProperties.put(name, value); }

    public Object getProperty(String name) { return mProperties.get(name); }

    /** Properties are kept on the device; saving succeeds locally. */
    public void save(MOCACallback<MOCAInstance> callback) {
        if (callback != null) callback.success(this);
    }
}
