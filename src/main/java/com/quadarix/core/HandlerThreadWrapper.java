/*
 * Runs work on one Looper's thread, either a HandlerThread it starts itself or an existing Looper
 * it is given. post runs the task at once when the caller is already on that thread, and otherwise
 * queues it through the Handler. After quit the references are cleared, so later posts are logged
 * and dropped.
 */
package com.quadarix.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

class HandlerThreadWrapper {
    private HandlerThread thread;
    private Handler handler;
    private Looper looper;
    private long threadId;

    public HandlerThreadWrapper(String name) {
        thread = new HandlerThread(name);
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new Handler(looper);
        this.threadId = thread.getId();
    }

    /**
     * threadId is not set here and stays 0.
     */
    public HandlerThreadWrapper(Looper looper) {
        handler = new Handler(looper);
        this.looper = looper;
    }

    public boolean isCurrentThread(){
        return (looper != null && looper == Looper.myLooper());
    }

    public long getThreadId(){
        return threadId;
    }

    public void post(Runnable r) {
        if (!isCurrentThread()) {
            if (this.handler != null) {
                this.handler.post(r);
            } else {
                MPDebugLog.LogE(getClass().getSimpleName(), "Thread handler is null!");
            }
        }
        else {
            r.run();
        }
    }

    /**
     * HandlerThread.quit discards any messages still queued.
     */
    public void quit() {
        if (thread != null) {
            thread.quit();
        }

        looper = null;
        handler = null;
        thread = null;
    }
}
