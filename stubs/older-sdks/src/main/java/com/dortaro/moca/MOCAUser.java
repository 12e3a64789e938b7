package com.dortaro.moca;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class MOCAUser {
    private final String mUserId;
    private final Map<String, Object> mProperties = new HashMap<>();
    private boolean mLoggedIn = true;

    MOCAUser(String userId) {
        mUserId = userId;
    }

    public String getId() { return mUserId; }

    public boolean isLoggedIn() { return mLoggedIn; }

    public void setProperty(String name, String value) { mProperties.put(name, value); }

    public void setProperty(String name, String[] values) { mProperties.put(name, values == null ? null : Arrays.asList(values)); }

    public Object getProperty(String name) { return mProperties.get(name); }

    public void logout() {
        mLoggedIn = false;
        MOCA.getInstance().clearUser(this);
    }

    /** Properties are kept on the device; there is no MOCA cloud to send them to, so saving succeeds locally. */
    public void save(MOCACallback<MOCAUser> callback) {
        if (callback != null) callback.success(this);
    }
}
