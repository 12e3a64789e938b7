package com.quadarix.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.quadarix.log.model.LogEvent;
import com.quadarix.log.model.LogPackage;
import com.quadarix.log.model.PlatformData;
import com.quadarix.log.model.SessionData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Single shared logger. Events go into currentPackage, and a full package is sent and held in
 * pendingPackages. Packages whose send fails are written under getLogDirectory() and uploaded when
 * the next session starts.
 */
public final class Logger {
    private static final String TAG = "Logger";

    static private final String sdkVersion         = MPSDKVersion.getSDKVersion();
    static        private String customComponent = null;
    private static String customVersion          = null;
    private        String logUrl                 = null;

    /**
     * Accesses lock on the list itself, since the send callbacks also change it.
     */
    private final List pendingPackages = new ArrayList(1); // kept here in case of failed delivery

    private static Logger instance = null;

    private LogPackage currentPackage;
    private SessionData sessionData;
    /**
     * Replaced by setLoggingConfig. A null config is treated as logging disabled throughout this
     * class.
     */
    private EventLoggingConfig loggingConfig = new EventLoggingConfig();

    private static String getVersionName() {
        return customVersion != null ? customVersion : sdkVersion;
    }

    public static Logger getInstance(){
        if (instance == null){
            instance = new Logger();
        }
        return instance;
    }

    private Logger(){
    }

    /**
     * Overrides the component name and version name reported in the logs.
     */
    public static void setCustomComponent(@Nullable String customComponent,
                                          @Nullable String customVersionName) {
        Logger.customComponent = customComponent;
        Logger.customVersion = customVersionName;
    }

    private static String getComponentName() {
        return customComponent != null ? customComponent : "android SDK";
    }

    private static String getLogDirectory() {
        // Stored logs are kept per API key, as "<apiKey>/logs". Purges only touch the current
        // key's directory.
        return QuadaRix.getAPIKey() + File.separator + "logs";
    }

    /**
     * With a null context nothing happens, so currentPackage stays null and logEvent drops events.
     * Opening a session also uploads stored packages, or purges them if logging is disabled.
     */
    public void startSession( @Nullable Context context ) {
        if( context != null ) {
            String deviceType = CommonUtils.isTablet(context) ? "tablet" : "mobile";
            sessionData = SessionData.create(new PlatformData("android", String.valueOf(Build.VERSION.SDK_INT), context.getPackageName(), Build.MANUFACTURER, Build.DEVICE, deviceType, getComponentName()), getVersionName());
            sessionData.startSession();
            currentPackage = new LogPackage(sessionData, QuadaRix.getAPIKey());
            logUrl = SyncUrls.getLogPackageUrl(QuadaRix.getAPIKey());
            // on session start upload previous log packages if not sent
            if (hasStoredLogs()) {
                uploadStoredLogs();
            }
        }
    }

    public boolean hasCurrentPackage() {
        return currentPackage != null;
    }

    /**
     * A full package is queued in pendingPackages before it is sent, so a failed send can still
     * store it. The replacement package reuses the same session data.
     */
    public void logEvent(LogEvent event ) {
        if (currentPackage != null) {
            currentPackage.addEvent(event);
            if (currentPackage.needsNewPackage()) {
                synchronized( pendingPackages ) {
                    pendingPackages.add(currentPackage);
                }
                sendPackage( currentPackage );
                currentPackage = new LogPackage(sessionData, QuadaRix.getAPIKey());
            }
        }
    }

    /**
     * With logging disabled the package is not sent and the stored files are deleted. With no log
     * URL the package stays in pendingPackages unsent.
     */
    private void sendPackage( LogPackage lp ){
        if( loggingConfig == null || !loggingConfig.getEventLoggingEnabled() ){
            synchronized( pendingPackages ) {
                pendingPackages.remove(lp);
            }
            purgeLogs(); // no point in storing persistent logs if we don't intend to upload them as soon as we can
        }else if( logUrl != null && !logUrl.isEmpty() ){
            ApiRequest.Builder builder = new ApiRequest.Builder(logUrl);
            builder.setMethod(ApiRequest.HttpMethod.POST);
            builder.setContentType(ApiRequest.ContentType.JSON);
            builder.setBody(lp.toJson());

            UrlClient.request(builder.build(), (LiveUpdateCallback) (request, body, status, error) -> {
                onPackageSent(lp, request, body, status, error);
            });
        }
    }

    /**
     * Side effect: unreadable or null package files are deleted. Returns true only if some file
     * carries the current API key.
     */
    private static boolean hasStoredLogs(){
        File[] files = FileStore.getOrCreateDir(Logger.getLogDirectory()).listFiles();

        if( files == null ){
            return false;
        }

        for( File file : files ){
            LogPackage lp = null;
            try {
                lp = (LogPackage) FileStore.readObject(file.getName(), getLogDirectory(), LogPackage.class);
            } catch (JsonSyntaxException e){
                FileStore.deleteFile(file.getName(), Logger.getLogDirectory());
                continue;
            }

            if( lp == null ){
                FileStore.deleteFile(file.getName(), Logger.getLogDirectory());
                continue;
            }

            if( QuadaRix.getAPIKey().equals(lp.getApiKey()) ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uploads every readable file in the directory, whatever API key it holds. Each file stays on
     * disk until its own upload answers 200.
     */
    private void uploadStoredLogs( ){
        if (loggingConfig == null || !loggingConfig.getEventLoggingEnabled()) {
            MPDebugLog.LogI(TAG, "Logging is not enabled, purging logs");
            purgeLogs(); // no point in storing persistent logs if we don't intend to upload them as soon as we can
            return;
        }
        File[] files = FileStore.getOrCreateDir(Logger.getLogDirectory()).listFiles();

        if( files == null ){
            return;
        }

        for( File file : files ){
            LogPackage lp = (LogPackage) FileStore.readObject(file.getName(), getLogDirectory(), LogPackage.class);
            if( lp != null ) {
                ApiRequest.Builder builder = new ApiRequest.Builder(logUrl);
                builder.setMethod(ApiRequest.HttpMethod.POST);
                builder.setContentType(ApiRequest.ContentType.JSON);
                builder.setBody(lp.toJson());

                UrlClient.request(builder.build(), (LiveUpdateCallback) ( request, body, status, error ) -> {
                    onLogFileSent(file, request, body, status, error);
                });
            }
        }
    }

    // a null config means logging is not allowed
    public void setLoggingConfig(@Nullable EventLoggingConfig loggingConfig){
        this.loggingConfig = loggingConfig;
        if(loggingConfig == null){
            MPDebugLog.LogW(TAG, "New LoggingConfig is null - assuming logging not allowed");
            purgeLogs();
        }  else if (!loggingConfig.getEventLoggingEnabled()){
            MPDebugLog.LogI(TAG, "New LoggingConfig does not allow logging, purging logs");
            purgeLogs();
        }
    }

    // if log request was unsuccessful. store package for a later retry.
    private void deletePackage(LogPackage lp ) {
        // The pending entry is dropped only once the file exists, so a failed write leaves it for
        // purgeSentPackages.
        if (loggingConfig != null && loggingConfig.getEventLoggingEnabled()) {
            // if logging is still enabled in current config, try storing failed attempts
            File file = FileStore.writeObject(lp.getPackageId(), getLogDirectory(), lp);
            if (file == null || !file.exists()) {
                return;
            }
            synchronized( pendingPackages ) {
                pendingPackages.remove(lp);
            }
        }
    }

    /**
     * A terminal status other than 200 also deletes every stored package file for this key.
     */
    private void onPackageSent(LogPackage lp, ApiRequest request, String asRead, int status, String error) {
        // 200, 403, 412 and 451 end the delivery attempt; any other status keeps the package for a retry
        if (status == 200
                || status == 403
                || status == 412
                || status == 451) {
            synchronized(pendingPackages) {
                pendingPackages.remove(lp);
            }
            if (status != 200) {
                purgeLogs();
            }
            return;
        }
        deletePackage(lp);
    }

    /**
     * Afterwards currentPackage is null, so events are dropped until startSession runs again. A
     * null currentPackage is queued but skipped when writing.
     */
    public void flushPackage(){
        synchronized(pendingPackages) {
            pendingPackages.add(currentPackage);
        }
        purgeSentPackages();
        uploadStoredLogs();
        currentPackage = null;
    }

    // write all pending packages into persistent storage
    public void purgeSentPackages(){
        if( loggingConfig == null || !loggingConfig.getEventLoggingEnabled() ){
            return; // no logging no writing to filesystem
        }
        int size = pendingPackages.size();
        int writeCount = 0;
        synchronized(pendingPackages) {
            for( Object next : pendingPackages ) {
                if( next == null ) {
                    writeCount += 1;
                } else {
                    LogPackage logPackage = (LogPackage) next;
                    File file = FileStore.writeObject(logPackage.getPackageId(), getLogDirectory(), logPackage);
                    if( file != null && file.exists() ){
                        writeCount += 1;
                    }
                }
            }
        }
        if(writeCount == size){
            synchronized(pendingPackages) { // well, just to make sure..
                pendingPackages.clear();
            }
        }
    }

    // deletes all stored log packages
    private static void purgeLogs() {
        File[] files = FileStore.getOrCreateDir(Logger.getLogDirectory()).listFiles();
        if(files != null) {
            for (File file: files) {
                String fileName = file.getName();
                FileStore.deleteFile(fileName, getLogDirectory());
            }
        }
    }

    /**
     * 200 deletes only this file, 403 deletes all stored files, and any other status keeps the
     * file.
     */
    private static void onLogFileSent(File file,
                                      ApiRequest request,
                                      String asRead,
                                      int status,
                                      String error) {
        switch( status ) {
            case 200: {
                // do NOT store package if success, after upload there is no point in storing it locally
                FileStore.deleteFile(file.getName(), getLogDirectory());
            }
            break;
            case 403: {
                purgeLogs();
            }
            break;
            default: {
                // keep the stored package for a later attempt
            }
            break;
        }
    }
}
