package com.quadarix.core;

import com.quadarix.core.errors.QuadaRixException;

/**
 * Static factory class for preconditions checks
 */
abstract class Preconditions {

    public interface Callback2 {
        void onUnavailable();
    }

    /**
     * Throws only in developer mode; otherwise it returns arg so callers can bail out on false.
     */
    public static boolean checkArgument(boolean arg, Object message) {

        if(MPDebugLog.isDeveloperMode()) {
            if(!arg) {
                throw new IllegalArgumentException(String.valueOf(message));
            }
        }

        return arg;
    }

    /**
     * True when QuadaRix could not load: its data could not be synchronized.
     */
    public static boolean hasFailedInitialization() {
        return QuadaRix.instance != null && QuadaRix.instance.getState() == QuadaRixState.DATA_SYNCHRONIZATION_ERROR;
    }

    /**
     * Internal use.
     * @return true if the SDK is set up and ready
     */
    public static boolean isInitialized() {
        // Uses isSdkReady, a different flag from the isSdkInitialized check in the methods below.
        return (QuadaRix.instance != null && QuadaRix.isSdkReady());
    }

    /**
     * Check if SDK has been initialized. Calls the callback if it hasn't.
     *
     * @return true if initialized, false if not.
     */
    public static boolean ensureInitialized(Preconditions.Callback2 callback) {
        if (QuadaRix.instance == null || !QuadaRix.isSdkInitialized()) {
            // Runs synchronously on the caller's thread before false is returned. The callback
            // must be non-null when the SDK is not initialized.
            callback.onUnavailable();
            return false;
        }

        return true;
    }


    public static boolean checkInitialized(String method) {

        if (QuadaRix.instance == null || !QuadaRix.isSdkInitialized() ) {

            if (MPDebugLog.isDeveloperMode()) {
                throw new QuadaRixException(MPDebugLog.sGeneralTag + method);
            }

            return false;
        }

        return true;
    }

    /**
     * Check if QuadaRix.Initialize has been called before.
     *
     * If it hasn't and we are in developer mode (debug build),
     * they will get a detailed stacktrace.
     *
     * @return true if initialized, false if not.
     */
    public static boolean requireInitialized() {

        if(QuadaRix.instance == null || !QuadaRix.isSdkInitialized() ) {

            if(MPDebugLog.isDeveloperMode()) {
                throw new QuadaRixException(MPDebugLog.sGeneralTag + " -  QuadaRix SDK hasn't been initialized");
            }

            return false;
        }

        return true;
    }

    public static void checkLocationThread() {
        // A no-op outside developer mode; either the location or the render thread passes.
        if(MPDebugLog.isDeveloperMode()) {
            if(!ThreadPoolManager.isLocationThread() && !ThreadPoolManager.isRenderThread()) {
                throw new IllegalStateException("Not on the SDK Location Service or render thread: " + ThreadUtils.getThreadInfo());
            }
        }
    }

    public static void checkMainThread() {
        // A no-op outside developer mode.
        if(MPDebugLog.isDeveloperMode()) {
            if(!ThreadPoolManager.isMainThread()) {
                throw new IllegalStateException("Not on the main thread");
            }
        }
    }
}
