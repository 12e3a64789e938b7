package app.core;

import com.garvivan.mwcapp.beans.StaticVersions;

public interface DeviceVersionsApi {
    /**
     * Declares one call returning StaticVersions from the device_versions.json endpoint.
     */
    @Endpoint("device_versions.json")
    Call2<StaticVersions> fetchDeviceVersions();
}
