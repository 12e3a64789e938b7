package com.quadarix.core;

import java.io.InputStream;

/**
 * A DownloadRequest callback has this signature.
 */
interface DownloadCallback {

    /**
     * Called with the result and status of a download request.
     */
    void onFileReady(DownloadRequest downloadRequest, InputStream inputStream, int statusCode, String statusMsg);

}
