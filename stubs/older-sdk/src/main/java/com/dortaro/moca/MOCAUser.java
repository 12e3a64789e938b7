/*
 * Stand-in for the MOCA SDK (absent): the signed-in MOCA user and its properties. There is no MOCA
 * cloud here, so save() keeps the properties on the device and answers at once.
 */
package com.dortaro.moca;

import java.util.HashMap;
import java.util.Map;

public class MOCAUser {

    private final String userId;
    private final Map<String, Object> properties = new HashMap<>();
    private boolean loggedIn = true;

    MOCAUser(String userId) {
        this.userId = userId;
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public void save(MOCACallback<MOCAUser> callback) {
        if (loggedIn) {
            callback.success(this);
        } else {
            callback.failure(new MOCAException("User " + userId + " is logged out"));
        }
    }

    public void logout() {
        loggedIn = false;
        MOCA.getInstance().clearUser(this);
    }
}
