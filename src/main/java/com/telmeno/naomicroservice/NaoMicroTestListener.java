/*
 * Four callbacks report success or failure of authentication and of alert downloading, each with a
 * descriptive string.
 */
package com.telmeno.naomicroservice;

public interface NaoMicroTestListener {
    public void onTestAuthenticationError(String errorInfo);

    public void onTestAuthenticationComplete(String resultInfo);

    public void onTestAlertsDownloadError(String errorInfo);

    public void onTestAlertsDownloadComplete(String resultInfo);
}
