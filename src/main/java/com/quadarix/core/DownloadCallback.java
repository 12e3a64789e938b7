package com.quadarix.core;

import java.io.InputStream;

/**
 * A ApiRequest callback has this signature.
 */
interface DownloadCallback {

    /**
     * Called with the result and status of a download request.
     */
    void onFileReady(ApiRequest downloadRequest, InputStream inputStream, int statusCode, String statusMsg);

}
