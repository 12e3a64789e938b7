package com.quadarix.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's entry point: load with an application context and an API key, synchronize content,
 * and read the solution, venues, buildings, categories, locations and display rules. Every call
 * goes to the one QuadaRixInternal the first load makes; before that, readers give null (or an
 * empty list) and the state checks say not initialized.
 */
public final class QuadaRix {
    public static final String LOG_PREFIX = MPDebugLog.sGeneralTag;

    /** Switches all network use of the SDK off when false. */
    public static volatile boolean sIsAllowedToDownloadData = true;

    @Nullable
    static volatile QuadaRixInternal instance;

    private QuadaRix() {
    }

    /** Loads the SDK for the solution the key names; the listener hears when the data is ready. */
    public static synchronized void load(@NonNull Application application, @NonNull String apiKey,
                                         @Nullable OnQuadaRixReadyListener listener) {
        if (instance == null) {
            instance = new QuadaRixInternal();
        }
        instance.load(application, apiKey, listener);
    }

    /** The SDK itself, once loaded (null before). */
    @Nullable
    public static QuadaRixInternal getInstance() {
        return instance;
    }

    @Nullable
    public static QuadaRixInternal getInternalInstance() {
        return instance;
    }

    @Nullable
    static QuadaRixInternal getDataProvider() {
        return instance;
    }

    @Nullable
    static QuadaRixInternal getController() {
        return instance;
    }

    @Nullable
    static QuadaRixInternal getSharedState() {
        return instance;
    }

    @Nullable
    static QuadaRixInternal d() {
        return instance;
    }

    @Nullable
    static Context a() {
        return getApplicationContext();
    }

    @Nullable
    static QuadaRixLoader getDataStore() {
        return instance != null ? instance.getLoader() : null;
    }

    public static boolean isInitialized() {
        return instance != null && instance.iIsInitialized();
    }

    public static boolean isSdkInitialized() {
        return isInitialized();
    }

    /** Loaded and its data synchronized. */
    public static boolean isReady() {
        return instance != null && instance.getState() == QuadaRixState.READY;
    }

    public static boolean isSdkReady() {
        return isReady();
    }

    public static boolean isSynchronizing() {
        return instance != null && instance.isSynchronizingContent();
    }

    public static boolean isSyncInProgress() {
        return isSynchronizing();
    }

    public static boolean isSyncRequested() {
        return instance != null && instance.getState() == QuadaRixState.INITIALIZING_RESOLVING_GATEWAY_SYNCHRONIZING;
    }

    /** Whether the data of the loaded solution is on this device. */
    public static boolean isSolutionCached() {
        return instance != null && instance.checkOfflineDataAvailability();
    }

    public static boolean isOnline() {
        return instance != null && instance.isOnline();
    }

    public static boolean isNetworkAvailable() {
        Context context = getApplicationContext();
        return sIsAllowedToDownloadData && context != null && NetworkStatus.isOnline(context);
    }

    public static boolean hasNetworkAccess() {
        return isNetworkAvailable();
    }

    /** Synchronizes the content with the server; false when the SDK cannot do so now. */
    public static boolean synchronizeContent(@Nullable OnSyncDataReadyListener listener) {
        return instance != null && instance.synchronizeContent(listener);
    }

    /** Runs the listener once the content is synchronized (at once when it already is). */
    public static void runWhenSynchronized(@NonNull OnSyncDataReadyListener listener) {
        if (isReady()) {
            listener.onSyncReady(null);
        } else if (instance != null) {
            instance.addOnSyncDataReadyListener(listener);
        }
    }

    public static void addOnQuadaRixReadyListener(@NonNull OnQuadaRixReadyListener listener) {
        if (instance != null) {
            instance.addOnQuadaRixReadyListener(listener);
        }
    }

    public static void onApplicationTerminate() {
        if (instance != null) {
            instance.onApplicationTerminate();
        }
    }

    @Nullable
    public static String getAPIKey() {
        return instance != null ? instance.getAPIKey() : null;
    }

    @Nullable
    public static String getAuthToken() {
        return instance != null ? instance.getAuthToken() : null;
    }

    /** The key the cached data of the current solution, venues and language is kept under. */
    @Nullable
    public static String getCacheKey() {
        return instance != null ? instance.resolveCurrentDataKey() : null;
    }

    @Nullable
    public static Context getApplicationContext() {
        return instance != null ? instance.getApplicationContext() : null;
    }

    @Nullable
    public static Context getContext() {
        return getApplicationContext();
    }

    @Nullable
    public static String getLanguage() {
        return instance != null ? instance.getLanguage() : null;
    }

    @Nullable
    public static MPSolution getSolution() {
        return instance != null ? instance.getSolution() : null;
    }

    @Nullable
    public static MPAppConfig getAppConfig() {
        return instance != null ? instance.getAppConfig() : null;
    }

    @Nullable
    public static MPVenueCollection getVenues() {
        return instance != null ? instance.getVenues() : null;
    }

    @Nullable
    public static MPBuildingCollection getBuildings() {
        return instance != null ? instance.getBuildings() : null;
    }

    @Nullable
    public static MPCategoryCollection getCategories() {
        return instance != null ? instance.getCategories() : null;
    }

    /** The data set of the current solution and venues, once loaded. */
    @Nullable
    public static MPDataSet getDataSet() {
        return instance != null ? instance.getLoader().getDataSet(instance.resolveCurrentDataKeyNoLang()) : null;
    }

    @Nullable
    public static List<MPUserRole> getAppliedUserRoles() {
        return instance != null ? instance.getAppliedUserRoles() : null;
    }

    @Nullable
    public static MPLocation getLocationById(@Nullable String id) {
        return instance != null ? instance.getLocationById(id) : null;
    }

    @NonNull
    public static List<MPLocation> getLocationsByExternalIds(@NonNull List<String> externalIds) {
        return instance != null ? instance.getLocationsByExternalIds(externalIds) : Collections.emptyList();
    }

    /** Every location of the loaded content. */
    @NonNull
    public static List<MPLocation> getLocations() {
        return instance != null ? instance.getLocationService().getAllLocations() : Collections.emptyList();
    }

    /** The locations that match the query and filter, handed to the listener (on the main thread). */
    public static void getLocationsAsync(@Nullable MPQuery query, @Nullable MPFilter filter, @Nullable OnLocationsReadyListener listener) {
        if (instance != null) {
            instance.getLocationsAsync(query, filter, listener);
        } else if (listener != null) {
            listener.onLocationsReady(null, new com.quadarix.core.errors.MIError(com.quadarix.core.errors.MIErrorEnum.SDK_NOT_INITIALIZED));
        }
    }

    @Nullable
    public static LocationDataManager getLocationProvider() {
        return instance != null ? instance.getLocationService() : null;
    }

    @Nullable
    public static MPImageProviderInterface getImageProvider() {
        return instance != null ? instance.getImageProvider() : null;
    }

    @Nullable
    public static MPDisplayRule getDisplayRule(@NonNull MPLocation location) {
        return instance != null ? instance.getDisplayRule(location) : null;
    }

    @Nullable
    public static MPDisplayRule getDisplayRule(@NonNull String name) {
        return instance != null ? instance.getDisplayRule(name) : null;
    }

    @Nullable
    public static MPDisplayRule getDisplayRule(@NonNull MPSolutionDisplayRule rule) {
        return instance != null ? instance.getDisplayRule(rule) : null;
    }

    public static void setPositionProvider(@Nullable MPPositionProvider provider) {
        if (instance != null) {
            instance.setPositionProvider(provider);
        }
    }
}
