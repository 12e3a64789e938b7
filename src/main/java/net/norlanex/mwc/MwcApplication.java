/*
 * Application subclass that runs app-wide setup once per process and exposes the running instance
 * through a static accessor. Its onCreate runs the steps in a fixed order: optional crash screen,
 * crash reporting, data migration, user profile creation, Intercom and MOCA setup, BLE config
 * retrieval, the default EventBus, and finally sync account creation and a badge-count print. Two
 * steps catch their own exceptions so a failure there is logged and startup continues.
 */
package net.norlanex.mwc;

import android.app.Application;
import android.util.Log;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.crashlytics.android.Crashlytics;
import com.melnerio.android.mwc.ac.BleConfigDataRetriever;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import io.fabric.sdk.android.Fabric;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.receivers.PushReceiver;
import net.norlanex.mwc.utils.IntercomUtils;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.MigrationUtils;
import net.norlanex.mwc.utils.SyncUtils;
import net.norlanex.mwc.utils.UiUtils;

/**
 * Event Manager Application
 * <p/>
 * Entry point that initializes EventBus, Crashlytics and the other app-wide services
 */
public class MwcApplication extends Application {

    private static MwcApplication instance;

    public static MwcApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that getInstance already returns this object to any code
        // reached during the setup below.
        instance = this;
        super.onCreate();
        // The custom crash screen is installed only in builds where UiUtils.isDevOrInt() is true;
        // crash reporting below runs in every build.
        if (UiUtils.isDevOrInt()) {
            // On Crash custom activity
            CustomActivityOnCrash.install(this);
        }
        // Crashlytics
        Fabric.with(this, new Crashlytics());

        // migration of any data to a new version
        MigrationUtils.migrateIfNeeded();

        // Creates the user
        UserProfile.getInstance();

        // Intercom
        IntercomUtils.initialize(this);

        // MOCA
        MOCAUtils.initializeMoca(this);

        // Initialize the BleConfigDataRetriever app scope object
        try {
            // A SecurityException here is only logged, so the remaining setup still runs.
            BleConfigDataRetriever.initBleConfigDataAutoUpdate(this, 6);
        } catch (SecurityException e) {
            Log.e("MwcApplication", "SecurityException occurred while initing BleConfigDataRetriever!", e);
        }

        try {
            // installDefaultEventBus throws EventBusException when a default bus already exists;
            // that case is logged and the existing bus stays in use. With
            // throwSubscriberException(true), exceptions thrown inside subscriber methods are
            // rethrown, and sendNoSubscriberEvent(false) stops a NoSubscriberEvent from being
            // posted when an event has no subscriber.
            EventBus.builder().
                    logNoSubscriberMessages(true).
                    sendNoSubscriberEvent(false).
                    throwSubscriberException(true).
                    installDefaultEventBus();
        } catch (EventBusException e) {
            Log.e("MwcApplication", "EventBus crashed, already initialized?", e);
        }


        // These two calls run last, after the default EventBus has been installed.
        SyncUtils.createSyncAccount();
        PushReceiver.printBadgeCount();
    }
}
