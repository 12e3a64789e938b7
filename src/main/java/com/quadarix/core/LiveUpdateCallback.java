package com.quadarix.core;

/**
 * Called per updated item of a DownloadRequest with its source and status.
 */
interface LiveUpdateCallback {
    void onItemUpdated(DownloadRequest request, String source, int statusCode, String status);
}
