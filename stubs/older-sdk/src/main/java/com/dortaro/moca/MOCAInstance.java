/*
 * Stand-in for the MOCA SDK (absent): the app instance known to MOCA, with its properties and its
 * current user.
 */
package com.dortaro.moca;

import java.util.HashMap;
import java.util.Map;

public class MOCAInstance {

    private final Map<String, Object> properties = new HashMap<>();
    private MOCAUser user;

    public MOCAUser getUser() {
        return user;
    }

    public MOCAUser login(String userId) {
        user = new MOCAUser(userId);
        return user;
    }

    void clearUser(MOCAUser loggedOut) {
        if (user == loggedOut) {
            user = null;
        }
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public void save(MOCACallback<MOCAInstance> callback) {
        callback.success(this);
    }
}
