/*
 * BaseTimer subclass whose startUpload hook drives the Uploader in a fixed order: prepare, then a
 * verbose log line, then worker.begin.
 */
package app.core;

public final class DelayedUploadTask extends BaseTimer {
    public final Uploader uploader;

    public DelayedUploadTask(Uploader uploader, Releasable releasable) {
        super(releasable);
        this.uploader = uploader;
    }

    @Override // app.core.BaseTimer
    public final void startUpload() {
        Uploader uploader = this.uploader;
        uploader.prepare();
        uploader.host.getLogger().verbose().log("Starting upload from DelayedRunnable");
        uploader.worker.begin();
    }
}
