/*
 * Small threading helpers: waiting on a latch, a lazily computed worker count, and a description
 * of the current thread.
 */
package com.quadarix.core;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

abstract class ThreadUtils {

    /**
     * Zero means the count has not been computed yet.
     */
    private static int threadCount = 0;

    public static void awaitLatch(CountDownLatch countDownLatch) {
        try {
            // If the thread is interrupted, this returns early without rethrowing.
            countDownLatch.await();
        } catch (InterruptedException ignored) {
        }
    }

    private static int calculateThreadCount() {
        int maxCappedThreadCount = 4;
        // The result is the core count capped at four; for example, 8 cores give 4 and 2 cores
        // give 2.
        return Math.min(maxCappedThreadCount, Runtime.getRuntime().availableProcessors());
    }

    public static int getThreadCount() {
        // Not computed yet, so use the default.
        if (threadCount == 0) {
            threadCount = calculateThreadCount();
        }
        return threadCount;
    }

    public static String getThreadInfo() {
        Thread thread = Thread.currentThread();
        // A thread without a Looper gets null here, so it reports false.
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        return "Thread Name: " + thread.getName() +
                ", isMain: " + isMain;
    }
}
