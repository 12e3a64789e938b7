package com.quadarix.core;

/**
 * Called per updated item of a ApiRequest with its source and status.
 */
interface LiveUpdateCallback {
    void onItemUpdated(ApiRequest request, String source, int statusCode, String status);
}
