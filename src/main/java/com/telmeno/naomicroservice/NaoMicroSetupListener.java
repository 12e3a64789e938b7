package com.telmeno.naomicroservice;

import com.telmeno.naomicroservice.models.Beacon;

public interface NaoMicroSetupListener {
    /**
     * Give feedbacks about the authentication of the APP and return the app token
     *
     * @param authToken the authentication token

     */
    public void onSetupAuthenticationComplete(String authToken);

    /**
     * Reports a failed authentication; errorInfo describes the error.
     */
    public void onSetupAuthenticationError(String errorInfo);

    /**
     * Reports a failed sync; errorInfo describes the error.
     */
    public void onSetupSyncError(String errorInfo);

    public void onSetupSyncComplete(String resultInfo);

    /**
     * Called with the closest beacon found.
     */
    public void didFindClosestNaoBeacon(Beacon beacon);
}
