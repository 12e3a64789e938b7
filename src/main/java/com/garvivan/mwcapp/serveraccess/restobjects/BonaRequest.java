/*
 * Base request body holding one DeviceMetadata; it is null until set, and subclasses inherit it.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class BonaRequest {

    private DeviceMetadata deviceMetadata;

    public DeviceMetadata getDeviceMetadata() {
        return deviceMetadata;
    }

    public void setDeviceMetadata(DeviceMetadata deviceMetadata) {
        this.deviceMetadata = deviceMetadata;
    }
}
