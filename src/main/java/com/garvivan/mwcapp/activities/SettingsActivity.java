/*
 * Settings screen that binds switch rows to stored preferences, runs a manual sync and logout, and
 * shows or hides the facial-recognition row. Each onResume restores switch states with
 * suppressListener raised so the programmatic setChecked calls are not written back, then attaches
 * listeners, fires FrRejectRequest and registers eventsCallback and syncCallback, which onPause
 * removes. A manual sync runs in two stages: the sync button starts the event worker,
 * eventsCallback receives the event list and starts SynchroManager, and syncCallback puts the
 * last-sync label back. The facial-recognition row views sit in static fields so the static
 * request callback can toggle them, and onDestroy clears them only while they still belong to this
 * instance.
 */
package com.garvivan.mwcapp.activities;

import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableSharedFlow;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.core.qualifier.StringQualifier;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.BonaEventsContainer;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.serveraccess.FrIsRejectModel;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.synchro.EventManager;
import com.garvivan.mwcapp.synchro.SynchroManager;

import java.util.Date;
import java.util.TimeZone;

import common.DataObserver;
import common.LoginStateChangedEvent;
import app.core.AppConfig;
import app.core.AppControllers;
import app.core.Analytics;
import app.core.BaseBonaRequest;
import app.core.AcceptFacialRecognitionTask;
import app.core.CurrentEvent;
import app.core.Connectivity;
import app.core.Destination;
import app.core.DateFormatStyle;
import app.core.DateFormatter;
import app.core.DateOrder;
import app.core.DevTools;
import app.core.DialogFactory;
import app.core.DialogUtils;
import app.core.LogoutTask;
import app.core.NetworkChecker;
import app.core.ParamsBuilder;
import app.core.Preferences;
import app.core.RecommendationTracker;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.SyncKeys;
import app.core.SyncRunResult;
import app.core.TimezoneChangedEvent;
import app.core.UiHelpers;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;


import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseCompatActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        LogoutTask.ResultCallback {

    /**
     * Shared with FrRejectRequest; starting FALSE keeps the facial-recognition row hidden until a
     * response says otherwise.
     */
    public static Boolean frRejected = Boolean.FALSE;
    /**
     * Static so the static updateFrVisibility can reach the row without an activity reference;
     * null whenever no settings screen has bound it, and checked before use.
     */
    public static LinearLayout frDapSelector;
    public static LinearLayout frDigitalAccessSeparator;
    public MaterialSwitch calendarSwitch;
    public LinearLayout pushLayout;
    public Dialog currentDialog;
    public MaterialSwitch pushSwitch;
    public CustomMWCTextView pushSubtitle;
    public LinearLayout syncButton;
    public TextView lastSyncText;
    public LinearLayout lastSyncLayout;
    public View logoutLayout;
    public View logoutButton;
    /**
     * Raised around each programmatic setChecked so onCheckedChanged ignores it and does not save
     * back the value just read from preferences.
     */
    public boolean suppressListener = false;
    public MaterialSwitch eventTimeSwitch;
    /**
     * Named shared flow that receives the event-time boolean from saveEventTimePreference.
     */
    public Lazy timezoneFlow = ServiceLocator.lazyNamed(MutableSharedFlow.class, new StringQualifier("timezoneSharedFlow"));
    public final Lazy sessionStore = ServiceLocator.lazy(RecommendationTracker.class);

    public LinearLayout synchronizingLayout;
    public Lazy eventSyncManager = ServiceLocator.lazy(SynchroManager.class);
    public Lazy eventManager = ServiceLocator.lazy(EventManager.class);
    public Dialog alertDialog = null;
    public final Lazy dateFormatter = ServiceLocator.lazy(DateFormatter.class);
    public final Lazy preferences = ServiceLocator.lazy(AppConfig.class);
    /**
     * Built once per instance so the same objects passed to register in onResume can be passed to
     * the remove calls in onPause.
     */
    public DataObserver eventsCallback = createEventsCallback();

    public DataObserver syncCallback = createSyncCallback();

    /**
     * Starts FALSE so the unboxing in syncCallback has a value before any events result has
     * arrived.
     */
    public MutableLiveData<Boolean> mustUpdateEvents = new MutableLiveData<Boolean>(Boolean.FALSE);
    /**
     * Resolved at construction, unlike the Lazy fields that resolve on first getValue.
     */
    public ScreenNavigator navigator = (ScreenNavigator) ServiceLocator.lazy(ScreenNavigator.class).getValue();
    public Lazy themeManager = ServiceLocator.lazy(AppControllers.class);
    public MaterialSwitch frDapSwitch;

    public SettingsActivity() {
        super(false);
    }

    /**
     * Static nested class, so it holds no activity reference; it writes only the static flag and
     * calls the static visibility method.
     */
    public static class FrRejectRequest extends BaseBonaRequest {
        @Override
        public void onPostExecute(BonaResponse thisResponse) {

            super.onPostExecute(thisResponse);
            // A null response or null data leaves frRejected unchanged.
            if (thisResponse != null && thisResponse.getResponseData() != null) {
                FrIsRejectModel thisResult = (FrIsRejectModel) thisResponse.getResponseData();
                frRejected = thisResult.isFrRejected();
                updateFrVisibility();
            }
        }
    }

    /**
     * Defaults to enabled when the preference has never been stored.
     */
    public void restorePushSwitch() {
        suppressListener = true;
        pushSwitch.setChecked(Preferences.getBoolean("is_push_enabled", true));
        suppressListener = false;
    }

    /**
     * A failed run only swaps the progress layout back to the label; the shown time and the
     * refresh flag change only on success.
     */
    public void updateSyncStatus(SyncRunResult successSync) {
        if (!successSync.getSuccess()) {
            lastSyncLayout.setVisibility(View.VISIBLE);
            synchronizingLayout.setVisibility(View.GONE);
            return;
        }

        Analytics.logSimpleEvent("sync_force_start");
        showLastSyncTime(successSync.getLastTimeSync());
        lastSyncLayout.setVisibility(View.VISIBLE);
        synchronizingLayout.setVisibility(View.GONE);

        // Mark having to update eventstream.
        Preferences.putBoolean("force_refresh_event_stream", true);
    }

    /**
     * -1 is the marker for no recorded sync (onResume uses it as the default) and shows the
     * no-data text; any other value is formatted with American or European date order per
     * AppConfig.
     */
    public void showLastSyncTime(long lastTimeSyncMillis) {
        DateOrder order = ((AppConfig) preferences.getValue()).isFormatAmericanDateEnabled()
                ? DateOrder.AMERICAN
                : DateOrder.EUROPEAN;
        if (lastTimeSyncMillis != -1) {
            String dateStr = ((DateFormatter) dateFormatter.getValue()).formatDate(
                    DateFormatStyle.FULL_DATE_HOUR,
                    order,
                    new Date(lastTimeSyncMillis)
            );
            lastSyncText.setText(dateStr);
        } else {
            lastSyncText.setText(StringResources.getString("settings.synchronize.nodata"));
        }
    }

    public void setupToolbarTitle(Toolbar viewById) {
        setTitle(StringResources.getString("settings.title"));
        viewById.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
    }

    public void trackTimezone(String key, String timezone) {
        Analytics.logEvent(
                key,
                ParamsBuilder.empty()
                        .putString("timezone", timezone)
                        .putString("screen", Analytics.screenName("set_settings"))
                        .getValues()
        );
    }

    public static class SimpleBonaRequest extends AcceptFacialRecognitionTask {
        @Override
        public void onPostExecute(BonaResponse response) {
            super.onPostExecute(response);
        }
    }

    /**
     * The reference is cleared only when the dialog was showing.
     */
    public void dismissDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }

    /**
     * The row and its separator are shown together, only when a user is logged in and frRejected
     * is true.
     */
    public static void updateFrVisibility() {
        if (frDapSelector == null || frDigitalAccessSeparator == null) {
            return;
        }
        if (!UserProfile.isLoggedIn() || !frRejected) {
            frDigitalAccessSeparator.setVisibility(View.GONE);
            frDapSelector.setVisibility(View.GONE);
        } else {
            frDigitalAccessSeparator.setVisibility(View.VISIBLE);
            frDapSelector.setVisibility(View.VISIBLE);
        }
    }

    public void saveCalendarPreference(boolean isChecked) {
        Preferences.putBoolean("add_to_calendar_when_favoriting", isChecked);
        Analytics.flush();
    }

    /**
     * Logs the event's timezone when enabled or the device default otherwise, then announces the
     * change on both EventBus and the shared flow.
     */
    public void saveEventTimePreference(boolean isEnabled) {
        Preferences.putBoolean("useEventTime", isEnabled);
        Analytics.flush();

        if (isEnabled) {
            trackTimezone("timezone_event", ((AppConfig) preferences.getValue()).getTimeZone());
        } else {
            trackTimezone("timezone_device", TimeZone.getDefault().getID());
        }

        // Notify subscribers of the change...
        EventBus.getDefault().post(new TimezoneChangedEvent());
        // ...and publish the new setting on the shared timezone flow.
        ((MutableSharedFlow) timezoneFlow.getValue()).tryEmit(isEnabled);
    }

    public void savePushPreference(boolean isChecked) {
        Preferences.putBoolean("is_push_enabled", isChecked);
    }

    public void bindViews() {
        calendarSwitch = findViewById(R.id.settings_calendar_button);
        pushLayout = findViewById(R.id.push_layout);
        pushSubtitle = findViewById(R.id.settings_push_subtitle);
        pushSwitch = findViewById(R.id.settings_push_button);
        syncButton = findViewById(R.id.settings_syncro_button);
        eventTimeSwitch = findViewById(R.id.settings_agenda_event_time_check);
        lastSyncText = findViewById(R.id.last_time_sincro_txt);
        lastSyncLayout = findViewById(R.id.last_time_sincro_label_layout);
        synchronizingLayout = findViewById(R.id.synchronizing_layout);
        logoutLayout = findViewById(R.id.logout_layout);
        logoutButton = findViewById(R.id.logout_layout_button);
        frDapSwitch = findViewById(R.id.settings_swith_frDAP);
        frDapSelector = findViewById(R.id.frDAPSelector);
        frDigitalAccessSeparator = findViewById(R.id.frDigitalAccesLayout_separatorBottom);
    }

    /**
     * Second stage of a manual sync: a null result is ignored and starts no sync; otherwise the
     * update flag is stored and SynchroManager starts with the received event list.
     */
    public DataObserver createEventsCallback() {
        return new DataObserver<BonaEventsContainer>() {
            @Override
            public void onChanged(BonaEventsContainer result) {
                if (result != null) {
                    Log.d("NEW_SYNC", ">>> Settings events finish");

                    mustUpdateEvents.setValue(result.getMustUpdateEvent());
                    Log.d("NEW_SYNC", ">>> Settings syncro start");
                    ((SynchroManager) eventSyncManager.getValue()).startSync(true, result.getListEvents());
                }
            }
        };
    }

    /**
     * Final stage of a sync: updateSyncStatus shows the outcome, and the layouts are set again
     * here so the label returns whatever the result.
     */
    public DataObserver createSyncCallback() {
        return new DataObserver<SyncRunResult>() {
            @Override
            public void onChanged(SyncRunResult result) {
                updateSyncStatus(result);

                // Clears the update flag only after a successful sync that was marked as needing
                // it.
                if (result.getSuccess() && mustUpdateEvents.getValue()) {
                    mustUpdateEvents.setValue(false);
                }
                Log.d("NEW_SYNC", ">>> Settings sync finish");
                lastSyncLayout.setVisibility(View.VISIBLE);
                synchronizingLayout.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Called by LogoutTask with the outcome: the logout row stays only if logout failed; on
     * success the app restarts 200 ms later. The progress dialog from SettingsLogoutTask is
     * dismissed in both cases.
     */
    @Override
    public void onResult(final Boolean loggedOut) {
        if (!loggedOut) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }

        if (loggedOut) {
            // Posts restartApp on the current thread's looper after the delay.
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(() -> {
                restartApp();
            }, 200);
        }


        dismissDialog();
    }

    public boolean isSyncOnlyOnWifi() {
        return Preferences.getBoolean("sync_only_on_wifi", false);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes the navigation clear the activities above the destination.
     */
    public void restartApp() {
        navigator.navigate(this, new Destination.Payload(null, false, false, null, null,
                Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
    }

    /**
     * Inner, not static, so it can reach alertDialog and dismissDialog; onPreExecute replaces any
     * earlier dialog with a progress dialog that onResult later dismisses.
     */
    public class SettingsLogoutTask extends LogoutTask {

        public SettingsLogoutTask(Activity activity, boolean withCallback, ResultCallback resultCallback) {
            super(activity,
                    withCallback,
                    resultCallback);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dismissDialog();
            alertDialog = DialogUtils.showProgressDialog(SettingsActivity.this);
            alertDialog.show();
        }

        @Override
        public void handleResult(Boolean successLogout) {
            super.handleResult(successLogout);
        }
    }

    /**
     * Only acts while isQuaternaryFlagOff holds: it shows a message for the mode being left, flips
     * dev mode, navigates with CLEAR_TOP and finishes. It returns true in every case, so the long
     * click is always consumed.
     */
    public boolean toggleDeveloperOptions(View v) {
        if (UiHelpers.isQuaternaryFlagOff()) {
            if (DevTools.isDevMode()) {
                DialogFactory.create(this, "Disable Dev options").show();
            } else {
                DialogFactory.create(this, "Enable Dev options").show();
            }
            DevTools.setDevMode(!DevTools.isDevMode());
            navigator.navigate(this, new Destination.Selection2(false, Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        return true;
    }

    public void openNotificationSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    public void openPrivacyPolicy(View view) {
        UiHelpers.openUri(this, ((AppConfig) preferences.getValue()).getPrivacyPolicyUrl());
    }

    public void openDsAct(View view) {
        navigator.navigate(this, Destination.Dsact.INSTANCE);
    }

    public void openAdvancedSettings(View view) {
        navigator.navigate(this, new Destination.Unspecified());
    }

    public void openDevelopSettings(View view) {
        navigator.navigate(this, Destination.DevelopOptions.INSTANCE);
    }

    /**
     * Shared handler for the calendar and event-time switches and, below Android 13, the push
     * switch; it dispatches by view id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (suppressListener) return; // ignore during restore

        int id = buttonView.getId();

        if (id == R.id.settings_calendar_button) {
            saveCalendarPreference(isChecked);
        } else if (id == R.id.settings_push_button) {
            savePushPreference(isChecked);
        } else if (id == R.id.settings_agenda_event_time_check) {
            saveEventTimePreference(isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.settings_syncro_button) {
            // With wifi-only sync on, any state other than WIFI blocks the sync and shows an error
            // dialog instead.
            if (isSyncOnlyOnWifi() && Connectivity.state() != Connectivity.State.WIFI) {
                DialogFactory.create(
                        this,
                        StringResources.getString("settings.synchronize.error.wifinotactive")
                ).show();
            } else {
                ((EventManager) eventManager.getValue()).startEventWorker();
                Log.d("NEW_SYNC", ">>> Settings events start");
                // Swaps the last-sync label for the progress layout until syncCallback or a
                // failure swaps them back.
                lastSyncLayout.setVisibility(View.GONE);
                synchronizingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        bindViews();
        setupToolbarTitle(toolbar);
        setupNotificationRow();

        View appbar = findViewById(R.id.appbar);
        WindowInsetsHelper.applyTopBottomPadding(appbar, findViewById(R.id.bottom_inset));
        ViewBackgrounds.observeBackground(
                appbar,
                this,
                ((AppControllers) themeManager.getValue()).getCommonState().getEventState()
        );

        // Uses the same condition that gates toggleDeveloperOptions, so the developer row appears
        // only when that toggle can act.
        if (!UiHelpers.isQuaternaryFlagOff()) {
            findViewById(R.id.settingsDevelopSelector).setVisibility(View.GONE);
            findViewById(R.id.developDivider).setVisibility(View.GONE);
        } else {
            findViewById(R.id.settingsDevelopSelector).setVisibility(View.VISIBLE);
            findViewById(R.id.developDivider).setVisibility(View.VISIBLE);
        }

        TextView versionText = findViewById(R.id.app_version);
        versionText.setVisibility(View.VISIBLE);
        try {
            // If the package info lookup fails, the version view stays visible with its layout
            // text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The long-press dev toggle is attached only on restricted builds.
        if (UiHelpers.isRestrictedBuild()) {
            versionText.setOnLongClickListener(v -> toggleDeveloperOptions(v));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // The static views are cleared only if they are this activity's own, so a newer instance
        // that already bound its views keeps them.
        if (frDapSelector != null && frDapSelector == findViewById(R.id.frDAPSelector)) {
            frDapSelector = null;
            frDigitalAccessSeparator = null;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateChangedEvent event) {
        // Delivered on the main thread, so the view updates below run there.
        super.onEvent(event);
        // Re-evaluates both the logout row and, through updateLogoutVisibility, the
        // facial-recognition row after a login change.
        updateLogoutVisibility(UserProfile.isLoggedIn());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Removes the same callbacks registered in onResume, so no sync updates reach a paused
        // screen.
        super.onPause();
        ((EventManager) eventManager.getValue()).removeListener(eventsCallback);
        ((SynchroManager) eventSyncManager.getValue()).removeObserver(syncCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("set_settings", getClass());

        Preferences.putBoolean("is_proximity_enabled", false);
        Analytics.flush();

        // Listeners from an earlier resume are still attached here, which is why each restore
        // raises suppressListener.
        restoreEventTimeSwitch();
        updateLogoutVisibility(UserProfile.isLoggedIn());
        restorePushSwitch();
        restoreCalendarSwitch();
        setupListeners();
        setupFrSwitch();

        // The request runs asynchronously; the next call shows the row from the current flag, and
        // the request callback updates it again when the response arrives.
        new FrRejectRequest().execute();
        updateFrVisibility();

        // Set last sync time
        long lastTimeSyncMillis = Preferences.getLong(
                SyncKeys.lastSyncTimeKey(CurrentEvent.getEventId()),
                -1
        );
        // The key is per current event id; with no stored time the -1 default shows the no-data
        // text.
        showLastSyncTime(lastTimeSyncMillis);

        ((EventManager) eventManager.getValue()).register(eventsCallback, false);
        ((SynchroManager) eventSyncManager.getValue()).register(syncCallback, false);

        // A sync already running, for example one started before leaving the screen, keeps the
        // progress layout showing.
        if (((SynchroManager) eventSyncManager.getValue()).getIsSyncronizing()
                || ((EventManager) eventManager.getValue()).isUpdating()) {
            lastSyncLayout.setVisibility(View.GONE);
            synchronizingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only turning the switch on prompts; turning it off does nothing. Cancel sets it back to off,
     * which re-enters this listener with false and so does nothing further. Accept sends
     * SimpleBonaRequest and leaves the screen through onBackPressed. Called on each resume,
     * replacing the previous listener.
     */
    public void setupFrSwitch() {
        frDapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    builder.setTitle(StringResources.getString("common.alert.title_info"))
                            .setMessage(StringResources.getString("settings.fr.enable.popup"))
                            .setCancelable(true)


                            .setPositiveButton(StringResources.getString("common.alert.button_ACCEPT"), (dialogInterface, i) -> onFrAccepted(dialogInterface, i))

                            .setNegativeButton(StringResources.getString("common.alert.button_CANCEL"), (dialogInterface, i) -> {


                                buttonView.setChecked(false);
                                dialogInterface.dismiss();
                            });

                    AlertDialog pop = builder.create();
                    pop.show();
                }

            }

            public void onFrAccepted(DialogInterface paramDialogInterface, int paramInt) {
                new SimpleBonaRequest().execute();
                onBackPressed();
            }
        });
    }

    /**
     * Also makes the event-time row and separator visible; the switch defaults to on when the
     * preference is unset.
     */
    public void restoreEventTimeSwitch() {
        suppressListener = true;
        findViewById(R.id.eventTimeSelector).setVisibility(View.VISIBLE);
        findViewById(R.id.eventTimeSeparator).setVisibility(View.VISIBLE);
        eventTimeSwitch.setChecked(Preferences.getBoolean("useEventTime", true));
        suppressListener = false;
    }

    public void updateLogoutVisibility(boolean isLoggedIn) {
        updateFrVisibility();
        if (isLoggedIn) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On Android 13 and later the switch is hidden and tapping the row opens the system
     * notification settings for this app; below that, the switch saves is_push_enabled through
     * onCheckedChanged. Called once, from onCreate.
     */
    public void setupNotificationRow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Show the on/off switch, and let it handle the change.
            pushLayout.setOnClickListener(null);
            pushSubtitle.setText(
                    StringResources.getString("settings.notifications.subtitle")
            );
            pushSwitch.setVisibility(View.VISIBLE);
            pushSwitch.setOnCheckedChangeListener(this);
        } else {
            // Hide the on/off switch, and open the system notification settings instead.
            pushSwitch.setVisibility(View.GONE);
            pushSubtitle.setText(StringResources.getString(
                    "settings.notifications.subtitle.android13"
            ));
            pushLayout.setOnClickListener(this::openNotificationSettings);
        }
    }

    /**
     * Called on every resume; each set call replaces the listener attached on the previous resume.
     */
    public void setupListeners() {
        calendarSwitch.setOnCheckedChangeListener(this);
        syncButton.setOnClickListener(this);
        eventTimeSwitch.setOnCheckedChangeListener(this);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutConfirmation(StringResources.getString("common.alert.title.sign_out"),
                        StringResources.getString("common.alert.logout_confirmation_message"));
                // Math.toIntExact throws ArithmeticException if the user id does not fit in an
                // int.
                Analytics.logEvent("app_logout_click",
                        ParamsBuilder.empty().putInt(
                                "user_id",
                                Math.toIntExact(UserProfile.getInstance().getId())
                        ).getValues());
            }
        });
        findViewById(R.id.settingsDevelopSelector)
                .setOnClickListener(this::openDevelopSettings);

        findViewById(R.id.privacy_policy_layout).setOnClickListener(this::openPrivacyPolicy);
        findViewById(R.id.dsact_layout).setOnClickListener(this::openDsAct);
        findViewById(R.id.advanced_settings_layout).setOnClickListener(this::openAdvancedSettings);
    }

    /**
     * OK notifies the recommendation tracker, logs the logout and runs SettingsLogoutTask with
     * this activity as callback, which leads to onResult. Cancel dismisses the dialog through
     * currentDialog.
     */
    public void showLogoutConfirmation(String title, String message) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.getString("common.alert.button_OK"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((RecommendationTracker) sessionStore.getValue()).observeLogout();
                                Analytics.logEvent("app_logout", (java.util.Map<?, ?>) null);
                                new SettingsLogoutTask(
                                        SettingsActivity.this,
                                        true,
                                        SettingsActivity.this
                                ).execute();
                            }
                        }
                )
                .setNegativeButton(StringResources.getString(
                        "common.alert.button_CANCEL_upper"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                currentDialog.dismiss();
                            }
                        }
                )
                .create();

        // currentDialog keeps the shown dialog so the negative button handler can dismiss it.
        currentDialog = alertBuilder.create();
        currentDialog.show();
    }

    /**
     * Defaults to on when the preference has never been stored.
     */
    public void restoreCalendarSwitch() {
        suppressListener = true;
        calendarSwitch.setChecked(Preferences.getBoolean("add_to_calendar_when_favoriting", true));
        suppressListener = false;
    }


}
