/*
 * Downloads one URL into a cache file built from a target directory and file name. Listeners and
 * the start callback get EXECUTING before the request; FINISHED and the completion callback follow
 * when UrlClient calls back.
 */
package com.quadarix.core;

class FileDownloadTask extends BaseTask {

    private final String url;
    private final String targetDir;
    private final String fileName;
    private static final String TAG = "q1";

    public FileDownloadTask(String url, String targetDir, String fileName) {
        this.url = url;
        this.targetDir = targetDir;
        this.fileName = fileName;
    }

    public void execute(StartCallback startCallback, CompletionCallback completionCallback) {
        notifyListeners(TaskState.EXECUTING);

        if (startCallback != null) {
            startCallback.onStart();
        }

        UrlClient.request(new ApiRequest.Builder(url).setCacheFileFromParts(targetDir, fileName).build(), (LiveUpdateCallback)
                (request, is, statusCode, statusMessage) -> onFileDownloaded(completionCallback, request, is, statusCode, statusMessage));
    }

    /**
     * Runs on every callback whatever its status code, so FINISHED does not mean the download
     * succeeded.
     */
    private void onFileDownloaded(CompletionCallback completionCallback, ApiRequest request, String is, int i, String s) {
        MPDebugLog.LogI(TAG, "Finished Downloading: " + url);

        notifyListeners(TaskState.FINISHED);
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }
}
