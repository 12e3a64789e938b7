/*
 * Issues one cached download request per tile URL of a data set and tracks their completion with a
 * shared counter. start notifies listeners and the start callback before anything is fetched. It
 * then builds a request per URL that stores its file under the solution id and the tiles directory
 * name. Each request's callback decrements the counter, and the one that brings it to zero calls
 * finish, which notifies listeners and then the completion callback.
 */
package com.quadarix.core;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads a data set's map tiles into its tiles directory, reporting EXECUTING, then FINISHED
 * once every tile request has ended (whatever its outcome).
 */
class TileSyncTask extends BaseTask {
    private final MPDataSetCache dataSet;

    TileSyncTask(MPDataSetCache dataSet) {
        this.dataSet = dataSet;
    }

    public void start(StartCallback startCallback, CompletionCallback completionCallback) {
        notifyListeners(TaskState.EXECUTING);
        if (startCallback != null) {
            startCallback.onStart();
        }
        UrlResourceGroup tiles = dataSet.getUrlResourceCollection() != null
                ? dataSet.getUrlResourceCollection().getResourceGroup(MPUrlResourceGroupType.TYPE_TILES) : null;
        List<String> urls = tiles != null ? (List<String>) tiles.getUrls() : null;
        // A missing collection, group or URL list finishes at once, since no request callback
        // would ever count down.
        if (urls == null || urls.isEmpty()) {
            finish(completionCallback);
            return;
        }
        String directory = dataSet.getSolutionId() + File.separator + MPUrlResourceGroupType.TYPE_TILES.getDirectoryName();
        AtomicInteger remaining = new AtomicInteger(urls.size());
        for (String url : urls) {
            ApiRequest request = new ApiRequest.Builder(url)
                    .setCacheFileFromParts(FileNames.getFileName(url), directory)
                    .build();
            UrlClient.request(request, (LiveUpdateCallback) (r, body, status, error) -> {
                // The callback counts down whatever the status or error, so a failed tile still
                // lets the task end; with three URLs, the third callback finishes.
                if (remaining.decrementAndGet() == 0) {
                    finish(completionCallback);
                }
            });
        }
    }

    private void finish(CompletionCallback completionCallback) {
        notifyListeners(TaskState.FINISHED);
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }
}
