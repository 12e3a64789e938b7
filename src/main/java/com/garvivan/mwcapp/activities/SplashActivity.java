/*
 * Shows a launch screen that decides when and where the app goes next. onCreate records from the
 * launch extras whether a new-event message should be shown. onPostCreate may navigate at once
 * (fixed screen, or when any connectivity exists), then resets the retry counter, start time and
 * proceed flag. onResume runs a version check when a stored preference asks for one and posts
 * proceedRunnable, which polls until canProceed is set and a second has passed, then runs
 * NavigationTask to navigate and finish. onPause stops the polling and cancels any running check.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import app.core.AnalyticsTask;
import app.core.AppConfig;
import app.core.BadgeCountManager;
import app.core.Connectivity;
import app.core.Destination;
import kotlin.Lazy;
import app.core.Preferences;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.StringResources;
import common.CheckVersionDialogFragment;
import common.CheckVersionRequestTask;
import app.core.VersionStatus;

public class SplashActivity extends FragmentActivity implements CheckVersionDialogFragment.Callback {
    public final Lazy badgeCountManager = ServiceLocator.resolve(BadgeCountManager.class);
    public final Lazy appConfig = ServiceLocator.resolve(AppConfig.class);
    public long startTime;
    public Handler handler;
    /**
     * Counts version-check attempts: each VersionCheckTask bumps it in onPreExecute and
     * onPostCreate resets it to 0, so a failed check is retried until the third attempt fails.
     */
    public int retryCount;
    public boolean canProceed;
    public VersionCheckTask versionCheckTask;
    public ScreenNavigator navigator = (ScreenNavigator) ServiceLocator.resolve(ScreenNavigator.class).getValue();
    public MutableLiveData<Boolean> showNewEventMessage = new MutableLiveData<>();

    public SplashActivity() {
        handler = new Handler();
        canProceed = false;
    }

    /**
     * The tag lookup keeps a second version dialog from stacking on one that is already showing.
     */
    private void showVersionDialog(String message, boolean isOptional) {
        Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("CheckVersionDialogFragment");
        if (dialogFragment == null) {
            CheckVersionDialogFragment.newInstance(message, isOptional)
                    .show(getSupportFragmentManager(), "CheckVersionDialogFragment");
        }
    }

    /**
     * Forwards the launch intent's data URI only when its scheme is "mwcaction" (any other link
     * becomes null), plus all launch extras and the given flags; a null intent gives no URI and no
     * extras.
     */
    public final Destination.Payload buildNavigationParams(Integer intentFlags) {
        Intent sourceIntent = getIntent();
        Uri uri = null;
        if (sourceIntent != null && sourceIntent.getData() != null
                && "mwcaction".equals(sourceIntent.getData().getScheme())) {
            uri = sourceIntent.getData();
        }
        Bundle extras = sourceIntent != null ? sourceIntent.getExtras() : null;
        return new Destination.Payload(null, false, showNewEventMessage.getValue(), uri, extras, intentFlags);
    }

    public final void navigateHome() {
        navigator.navigate(this, Destination.CloseText.INSTANCE);
        finish();
    }

    /**
     * Runs a NavigationTask; the navigation and finish happen in that task's onPostExecute, not
     * here.
     */
    public final void startVersionCheck() {
        new NavigationTask().execute(new Void[0]);
    }

    /**
     * Called back from the version dialog; it starts navigation rather than another version check.
     */
    @Override
    public void onRetry() {
        startVersionCheck();
    }

    public class VersionCheckTask extends CheckVersionRequestTask {
        public VersionCheckTask() {
        }

        @Override
        public void onPostExecute(BonaResponse response) {
            super.onPostExecute(response);
            // A cancelled task (see onPause) neither proceeds nor retries, but the preference
            // below is still cleared.
            if (!isCancelled()) {
                if (response.isSuccess()) {
                    // The response data is an Integer status: UPDATED lets the splash proceed,
                    // SHOULD_UPDATE shows an optional dialog, and any other value a non-optional
                    // one, leaving canProceed false.
                    if (((Integer) response.getResponseData()).intValue() == VersionStatus.UPDATED.getValue()) {
                        SplashActivity.this.canProceed = true;
                    } else if (((Integer) response.getResponseData()).intValue() == VersionStatus.SHOULD_UPDATE.getValue()) {
                        SplashActivity.this.showVersionDialog(StringResources.getString("visitor.new_version_available.message"), true);
                    } else {
                        SplashActivity.this.showVersionDialog(StringResources.getString("visitor.must_update.message"), false);
                    }
                } else if (SplashActivity.this.retryCount < 3) {
                    SplashActivity.this.versionCheckTask = new VersionCheckTask();
                    SplashActivity.this.versionCheckTask.execute(new Void[0]);
                } else {
                    Preferences.putBoolean("checkVersionWhenConnected", true);
                    SplashActivity.this.canProceed = true;
                }
            }
            // Cleared on every completion, so the next onResume starts no check unless something
            // sets the flag again.
            Preferences.putBoolean("version_update_available", false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            SplashActivity.this.retryCount++;
        }
    }

    public class NavigationTask extends AnalyticsTask {
        public NavigationTask() {
        }

        /**
         * Repeats the fixed-screen test from onPostCreate; the normal route builds the payload
         * without intent flags, unlike the connected route there.
         */
        public void onPostExecute(Void arg) {
            super.onPostExecute(arg);
            if (((AppConfig) SplashActivity.this.appConfig.getValue()).shouldShowFixedScreen()) {
                SplashActivity.this.navigateHome();
            } else {
                Destination.Payload params = SplashActivity.this.buildNavigationParams(null);
                SplashActivity.this.navigator.navigate(SplashActivity.this, params);
            }
            SplashActivity.this.finish();
        }

        @Override
        public void onPostExecute(Object result) {
            onPostExecute((Void) result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WorkManager may be initialized only once per process, so this is skipped when it already
        // happened.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        if (getIntent() == null || getIntent().getExtras() == null) {
            this.showNewEventMessage.setValue(false);
            return;
        }
        boolean showMessage = getIntent().getExtras().getBoolean("show_new_event_message", false);
        if (showMessage) {
            StringResources.init();
        }
        this.showNewEventMessage.setValue(Boolean.valueOf(showMessage));
    }

    @Override
    public void onPause() {
        // Stopping the poll and cancelling the check keep them from navigating or showing dialogs
        // while paused; onResume posts the poll again.
        this.handler.removeCallbacks(this.proceedRunnable);
        if (this.versionCheckTask != null) {
            this.versionCheckTask.cancel(true);
            this.versionCheckTask = null;
        }
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!UserProfile.isLoggedIn()) {
            ((BadgeCountManager) this.badgeCountManager.getValue()).resetBadgeCount();
        }
        if (((AppConfig) this.appConfig.getValue()).shouldShowFixedScreen()) {
            navigateHome();
        } else {
            if (Connectivity.state() != Connectivity.State.NONE) {
                Log.d("asdd", "navigate to landing from Splash");
                // NEW_TASK with CLEAR_TASK starts the destination in a fresh task, removing the
                // splash and anything beneath it from the back stack.
                Destination.Payload params = buildNavigationParams(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.navigator.navigate(this, params);
                finish();
            }
        }
        this.retryCount = 0;
        this.startTime = System.currentTimeMillis();
        // proceedRunnable waits on this; VersionCheckTask or onResume (when no check is due) sets it to true.
        this.canProceed = false;
    }

    @Override
    public void onResume() {
        if (Preferences.getBoolean("version_update_available", false)) {
            this.versionCheckTask = new VersionCheckTask();
            this.versionCheckTask.execute(new Void[0]);
        } else if (this.retryCount == 0) {
            // No check is due and none has run here, so nothing holds the splash back. After a
            // check its outcome decides (an update dialog keeps the splash waiting).
            this.canProceed = true;
        }
        super.onResume();
        this.handler.postDelayed(this.proceedRunnable, 100);
    }

    // Polls until proceeding is allowed and the splash has been shown for at least one second.
    public Runnable proceedRunnable = new Runnable() {
        public void run() {
            // Example: with canProceed true and 400 ms elapsed since onPostCreate, it reposts
            // itself and checks every 100 ms until 1000 ms have passed.
            if (!SplashActivity.this.canProceed || System.currentTimeMillis() - SplashActivity.this.startTime < 1000) {
                SplashActivity.this.handler.postDelayed(this, 100);
                return;
            }
            SplashActivity.this.handler.removeCallbacks(SplashActivity.this.proceedRunnable);
            SplashActivity.this.startVersionCheck();
        }
    };
}
