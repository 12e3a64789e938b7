/*
 * Sends every download request of a data set cache item through UrlClient and blocks the calling
 * thread until each request has called back. Listeners and the optional start callback get
 * EXECUTING before the requests; FINISHED and the completion callback follow the wait.
 */
package com.quadarix.core;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Downloads all requests of a data set cache item.
 */
class DataSetDownloadTask extends BaseTask {

    private final MPDataSetCacheItem cacheItem;

    private static final String logTag = "r1";

    public DataSetDownloadTask(MPDataSetCacheItem cacheItem) {
        this.cacheItem = cacheItem;
    }

    public void execute(StartCallback startCallback, CompletionCallback completionCallback) {
        notifyListeners(TaskState.EXECUTING);
        if (null != startCallback) {
            startCallback.onStart();
        }

        List<ApiRequest> requests = cacheItem.createDownloadRequests();
        // One count per request; with no requests the latch starts at zero and await returns at
        // once.
        CountDownLatch latch = new CountDownLatch(requests.size());
        for (ApiRequest request : requests) {
            UrlClient.request(request, (LiveUpdateCallback) (downloadRequest, inputStream, i, s) -> onItemDownloaded(latch, request, downloadRequest, inputStream, i, s));
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        notifyListeners(TaskState.FINISHED);

        if (null != completionCallback) {
            completionCallback.onComplete();
        }
    }

    private static void onItemDownloaded(CountDownLatch latch, ApiRequest request, ApiRequest downloadRequest, String inputStream, int i, String s) {
        // Counts down on every callback whatever its status, so a failed request still releases
        // the wait.
        latch.countDown();

        MPDebugLog.LogI(logTag, "Finished Downloading: " + request.getUrl());
    }
}
