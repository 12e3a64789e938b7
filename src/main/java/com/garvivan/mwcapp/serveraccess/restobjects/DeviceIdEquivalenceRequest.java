/*
 * Serializable pair of device identifiers, new and old. The explicit no-arg constructor leaves
 * both null, so each is filled through its setter.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.io.Serializable;

public class DeviceIdEquivalenceRequest implements Serializable {
    private String newDeviceId;
    private String oldDeviceId;

    public DeviceIdEquivalenceRequest() {
    }

    public String getNewDeviceId() {
        return newDeviceId;
    }

    public String getOldDeviceId() {
        return oldDeviceId;
    }

    public void setNewDeviceId(String newDeviceId) {
        this.newDeviceId = newDeviceId;
    }

    public void setOldDeviceId(String oldDeviceId) {
        this.oldDeviceId = oldDeviceId;
    }
}
