package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.List;

/**
 * Body of the calls that add ids to, or remove ids from, the attendee's profile (interests).
 */
public class AddOrRemoveIdsRequest {
    private DeviceMetadata deviceMetadata;
    private List ids;

    public void setDeviceMetadata(DeviceMetadata deviceMetadata) {
        this.deviceMetadata = deviceMetadata;
    }

    public void setIds(List ids) {
        this.ids = ids;
    }
}
