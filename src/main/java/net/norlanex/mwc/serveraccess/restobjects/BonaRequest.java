/*
 * Base request type carrying one DeviceMetadata; ForgotPasswordRequest and GetCredentialsRequest
 * extend it and inherit that field.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class BonaRequest {
    DeviceMetadata deviceMetadata;

    public DeviceMetadata getDeviceMetadata() {
        return deviceMetadata;
    }

    public void setDeviceMetadata(DeviceMetadata deviceMetadata) {
        this.deviceMetadata = deviceMetadata;
    }
}
