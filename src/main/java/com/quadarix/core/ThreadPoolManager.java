/*
 * Process-wide singleton that starts named handler threads and a thread pool on first use and
 * routes work to them. Each static run method creates the singleton if needed, then posts to its
 * wrapper, which runs the task inline when the caller is already on that thread. The wrappers are
 * static fields shared by all callers. shutdown quits them, stops the pool and clears the
 * instance, so the next call builds everything again.
 */
package com.quadarix.core;

import android.os.Looper;
import android.os.Process;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ThreadPoolManager {

    private final ThreadPoolExecutor executor;
    private static ThreadPoolManager instance;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 8 processors give 4 core threads, while 4 processors give 3.
     */
    private static final int poolSize = (cpuCount > 7) ? cpuCount / 2 : 3;

    private static HandlerThreadWrapper networkThread;

    private static HandlerThreadWrapper mainThread;

    private static HandlerThreadWrapper uiThread;

    private static HandlerThreadWrapper locationThread;

    private static HandlerThreadWrapper inputOutputThread;

    private static HandlerThreadWrapper backgroundThread;

    private static HandlerThreadWrapper renderThread;

    private static boolean initialized = false;

    /**
     * Locked on the class so that concurrent first calls create only one instance.
     */
    public static ThreadPoolManager getInstance() {
        synchronized (ThreadPoolManager.class) {
            if (instance == null) {
                instance = new ThreadPoolManager();
            }
            return instance;
        }
    }

    /**
     * Tasks submitted after shutdown, or rejected by the pool, are not run, and no error reaches
     * the caller.
     */
    public static void executeAsync(Runnable runnable) {
        if (!getInstance().getExecutor().isShutdown()) {
            try {
                getInstance().getExecutor().execute(runnable);
            } catch (RejectedExecutionException e) {
                // The executor refused the task; it is dropped.
            }
        }
    }

    public static void runOnInputOutputThread(Runnable r) {
        if (!initialized) {
            getInstance();
        }

        inputOutputThread.post(r);
    }

    public static void runOnRenderThread(Runnable r) {
        if (!initialized) {
            getInstance();
        }

        renderThread.post(r);
    }

    public static void runOnLocationThread(Runnable r) {
        if (!initialized) {
            getInstance();
        }

        locationThread.post(r);
    }

    /**
     * Targets the "MISDKMainThread" worker, not Android's main looper, which runOnUiThread uses.
     */
    public static void runOnMainThread(Runnable r) {
        if (!initialized) {
            getInstance();
        }

        mainThread.post(r);
    }

    /**
     * Prefers backgroundThread when it is set; otherwise the task goes to the Android main looper.
     */
    public static void runOnUiThread(Runnable r) {
        if (backgroundThread != null) {
            backgroundThread.post(r);
        }
        else {
            uiThread.post(r);
        }
    }

    public final ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * Compares Java thread ids, whereas isMainThread compares loopers.
     */
    public static boolean isLocationThread() {
        if (!initialized) {
            getInstance();
        }

        return Thread.currentThread().getId() == locationThread.getThreadId();
    }

    public static boolean isMainThread() {
        if (!initialized) {
            getInstance();
        }

        return uiThread.isCurrentThread() || (backgroundThread != null && backgroundThread.isCurrentThread());
    }

    public static boolean isRenderThread() {
        if (!initialized) {
            getInstance();
        }

        return Thread.currentThread().getId() == renderThread.getThreadId();
    }

    /**
     * With a SynchronousQueue no task waits in line: each goes to an idle thread or a new one, and
     * threads above the core size end after 20 idle seconds.
     */
    private static ThreadPoolExecutor createExecutor() {
        return new ThreadPoolExecutor(poolSize,
                Integer.MAX_VALUE,
                20,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new PriorityThreadFactory(Process.THREAD_PRIORITY_DEFAULT));

    }

    /**
     * shutdownNow interrupts running pool tasks. Resetting instance and initialized lets later
     * calls start fresh threads.
     */
    public void shutdown() {
        networkThread.quit();
        locationThread.quit();
        mainThread.quit();
        uiThread.quit();
        inputOutputThread.quit();
        renderThread.quit();
        executor.shutdownNow();

        if (backgroundThread != null) {
            backgroundThread.quit();
        }

        instance = null;
        initialized = false;
    }

    /**
     * Makes a plain thread outside the pool.
     */
    public static Thread newThread(Runnable job) {
        return new Thread(job);
    }

    private ThreadPoolManager() {
        networkThread = new HandlerThreadWrapper("MISDKNetworkThread");
        mainThread = new HandlerThreadWrapper("MISDKMainThread");
        locationThread = new HandlerThreadWrapper("MISDKLocationServiceThread");
        inputOutputThread = new HandlerThreadWrapper("MISDKInputOutputThread");
        renderThread = new HandlerThreadWrapper("MISDKRenderThread");
        // Wraps the Android main looper, so isCurrentThread works for it even though its
        // getThreadId stays 0.
        uiThread = new HandlerThreadWrapper(Looper.getMainLooper());

        initialized = true;
        executor = createExecutor();
    }
}
