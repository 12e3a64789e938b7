/*
 * Settings screen that mirrors stored preferences onto switches for wifi-only sync, push
 * notifications, proximity, indoor location and login, and writes them back when the user toggles
 * them. Each resume first clears location flags whose runtime permissions are gone, then sets
 * every switch from its preference with isChangingButtonProgrammatically raised, so the shared
 * onCheckedChanged listener ignores those changes. Turning proximity or indoor location on only
 * requests permissions; the preference is written once onRequestPermissionsResult sees every
 * permission granted, or a dialog offers the system app settings after a permanent denial. Between
 * onResume and onPause the activity is subscribed to sticky sync-status events that swap the
 * last-sync text for a synchronizing indicator, and turning login off goes through a confirmation
 * dialog and a logout task subclass that resets the switch from the task's result.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.LogoutAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.EventStickySyncStatus;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SyncUtils;
import net.norlanex.mwc.utils.UiUtils;

/**
 * The activity itself is the single listener for all five switches and both clickable views, and
 * it dispatches on the view id in onClick and onCheckedChanged.
 */
public class SettingsActivity extends FragmentActivity  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private SwitchCompat pushButton, proximityButton, wifiButton, loginButton,indoorLocationButton;
    private TextView titleHeader, loginDescription,lastSincroTime;
    private RelativeLayout headerLayout;
    private FrameLayout backButton;
    private LinearLayout syncroButton;
    /**
     * Holds the logout confirmation dialog so the Cancel handler can dismiss it through this field
     * rather than through the callback parameter.
     */
    private Dialog dialog;
    /**
     * Raised around every setChecked the code makes itself so that onCheckedChanged does nothing.
     * Without it, restoring switch states would log analytics, re-request permissions or open
     * login and logout flows as if the user had tapped.
     */
    private boolean isChangingButtonProgrammatically = false;
    private LinearLayout synchronizingLayout,lastSincroTimeLayout;
    /**
     * Becomes true the first time the user toggles the login switch; onBackPressed reads it to
     * decide whether back should restart at the landing screen.
     */
    boolean loginButtonPressed = false;

    /**
     * Request codes passed to requestPermissions so onRequestPermissionsResult can tell which
     * switch started the request.
     */
    private static final int REQUEST_PERMISSIONS_PROXIMITY = 1;
    private static final int REQUEST_PERMISSIONS_INDOOR_LOCATION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.findViewByIds();
        this.setTitleHeader();
        // The version label is made visible only when UiUtils.isDevOrInt() is true; otherwise its
        // visibility is whatever the layout declares.
        if(UiUtils.isDevOrInt()) {
            TextView appVersion = (TextView) this.findViewById(R.id.app_version);
            appVersion.setVisibility(View.VISIBLE);
            try {
                // If the package lookup fails the label stays visible with its layout text, since
                // the catch block ignores the failure.
                String appVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                appVersion.setText("Version " + appVersionName);
            } catch (PackageManager.NameNotFoundException e) {
                // appversion is not important if we didn't find it
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("sett_screen");
        // A sticky registration delivers the last posted EventStickySyncStatus at once, so a sync
        // already running when the screen opens shows the synchronizing layout. It is paired with
        // unregister in onPause.
        EventBus.getDefault().registerSticky(this);

        // Permissions can be revoked in system settings while the app is in the background, so the
        // stored flags are cleared here before the switches are set from them. Otherwise a switch
        // would show on for a feature that can no longer run.
        if (!UiUtils.hasPermissions(MOCAUtils.getPermissionsForIndoorLocation())) {
            SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", false);
        }
        // Only the proximity flag also pushes its new value to the MOCA proximity and geotracking
        // state; the indoor flag is just stored.
        if (!UiUtils.hasPermissions(MOCAUtils.getPermissionsForProximityOrGeotracking())) {
            SecurePreferencesUtil.setBoolean("is_proximity_enabled", false);
            MOCAUtils.setProximityStatusDependingOnSettings();
            MOCAUtils.setGeotrackingStatusDependingOnSettings();
        }

        this.setProximityInitialStatus();
        this.setGeoLocationInitialStatus();
        this.setLoginStatusInitial(UserProfile.isLoggedIn());
        this.setPushStatus();
        this.setWifiStatus();
        // Listeners are attached after the initial setters, so on the first resume those setters
        // fire no callbacks at all. On later resumes the listeners are already set and the
        // programmatic flag is what silences them.
        this.setOnclicks();
        setTimeLastSincro();
    }
    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void setTimeLastSincro() {

        // -1 marks that no sync time has been stored. Any other value is read as epoch
        // milliseconds and shown as the pattern dd MMM yyyy, then " at ", then 24-hour HH:mm.
        // Locale.US keeps the month abbreviation in English whatever the device language, while
        // the time zone is the device default.
        long lastSyncro = SecurePreferencesUtil.getLong("last_sync_time", -1L);
        if(lastSyncro != -1L){
            Date date = new Date(lastSyncro);
            SimpleDateFormat formatterdate = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm", Locale.US);
            lastSincroTime.setText(formatterdate.format(date).concat(" at ").concat(formatterTime.format(date)));
        }else{
            lastSincroTime.setText(getResources().getString(R.string.no_data_synchro_settings));
        }

    }

    private void setTitleHeader() {

        titleHeader.setText(getString(R.string.settings));

    }

    private void setOnclicks() {

        wifiButton.setOnCheckedChangeListener(this);
        pushButton.setOnCheckedChangeListener(this);
        proximityButton.setOnCheckedChangeListener(this);
        indoorLocationButton.setOnCheckedChangeListener(this);
        loginButton.setOnCheckedChangeListener(this);
        syncroButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    private void findViewByIds() {
        wifiButton         = (SwitchCompat)   findViewById(R.id.settings_wifi_button);
        pushButton         = (SwitchCompat)   findViewById(R.id.settings_push_button);
        proximityButton    = (SwitchCompat)   findViewById(R.id.settings_proximity_button);
        indoorLocationButton = (SwitchCompat) findViewById(R.id.settings_indoor_location_button);
        loginButton        = (SwitchCompat)   findViewById(R.id.settings_login_button);
        loginDescription   = (TextView)       findViewById(R.id.settings_login_description);
        syncroButton       = (LinearLayout)   findViewById(R.id.settings_syncro_button);
        headerLayout       = (RelativeLayout) findViewById(R.id.header_detail_settings);
        // The title and back button are looked up inside the header layout rather than the whole
        // content view.
        titleHeader        = (TextView)       headerLayout.findViewById(R.id.settings_header_title_gone);
        backButton         = (FrameLayout)    headerLayout.findViewById(R.id.back_container_settings);
        lastSincroTime       = (TextView)  findViewById(R.id.last_time_sincro_txt);
        lastSincroTimeLayout       = (LinearLayout)  findViewById(R.id.last_time_sincro_label_layout);
        synchronizingLayout = (LinearLayout) findViewById(R.id.synchronizing_layout);
    }



    @Override
    public void onBackPressed() {
        // Once the user has used the login switch and is now logged out, back starts
        // LandingActivity in a cleared task, so earlier activities are removed from the back
        // stack. In every other case back behaves normally.
        if(!UserProfile.isLoggedIn() && loginButtonPressed){
            Intent intent = new Intent(this, LandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else{
            super.onBackPressed();
        }

    }
    @Override
    public void onClick(View v) {
        int mId = v.getId();
        switch (mId){
            case R.id.settings_syncro_button:
                GoogleAnalyticsHelper.trackEvent("Settings", "sett_force_sync");
                // The condition reduces to "wifi-only is off, or wifi is online". Sync therefore
                // starts unless wifi-only is on and there is no wifi connection, which shows a
                // toast instead.
                if ((isOnlyWifiEnable() && ConnectionUtils.isWifiOnline()) || !isOnlyWifiEnable() ) {
                    SyncUtils.startSyncro();
                    // The synchronizing view is shown at once rather than waiting for the event. A
                    // later sticky event with isSyncing false restores the last-sync layout and
                    // refreshes its text.
                    lastSincroTimeLayout.setVisibility(View.GONE);
                    synchronizingLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, R.string.sync_failed_wifi_not_enabled, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back_container_settings:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void setWifiStatus() {
        isChangingButtonProgrammatically = true;
        // Wifi-only sync defaults to off when no preference has been stored.
        wifiButton.setChecked(SecurePreferencesUtil.getBoolean("sync_only_on_wifi", false));
        isChangingButtonProgrammatically = false;
    }

    private void setProximityInitialStatus() {
        isChangingButtonProgrammatically = true;
        proximityButton.setChecked(SecurePreferencesUtil.getBoolean("is_proximity_enabled", false));
        isChangingButtonProgrammatically = false;
    }

    private void setGeoLocationInitialStatus() {
        isChangingButtonProgrammatically = true;
        indoorLocationButton.setChecked(SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false));
        isChangingButtonProgrammatically = false;
    }

    /**
     * Sets both the switch and its description text from the given login state, with the flag
     * raised so no login or logout flow starts.
     */
    private void setLoginStatusInitial(boolean isLogged) {

        isChangingButtonProgrammatically = true;
        loginButton.setChecked(isLogged);
        if(isLogged) {
            loginDescription.setText(R.string.settings_login_description_logged);
        } else {
            loginDescription.setText(R.string.settings_login_description_not_logged);
        }
        isChangingButtonProgrammatically = false;
    }

    public void setLoginStatus(boolean isChecked) {
        // Only a switch turned on while logged out opens LoginActivity; every other call shows the
        // logout confirmation. The switch is not reset here, so on return from login onResume
        // re-syncs it with the real login state.
        if(isChecked && !UserProfile.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            this.logOutDialog(this.getString(R.string.logout_dialog_title), this.getString(R.string.logout_dialog_message));
        }
    }

    private void setPushStatus() {
        isChangingButtonProgrammatically = true;
        // Push defaults to enabled when no preference has been stored, unlike the other switches.
        pushButton.setChecked(SecurePreferencesUtil.getBoolean("is_push_enabled", true));
        isChangingButtonProgrammatically = false;
    }

    public void logOutDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The true argument is passed to the LogoutAsyncTask constructor as
                        // mustConfirmIfNotSynced. The switch and description are then set from the
                        // task's result in MyLogoutAsyncTask.onPostExecute.
                        new MyLogoutAsyncTask(SettingsActivity.this, true).execute();
                    }
                })
                .setNegativeButton(getString(R.string.cancel_dialog), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling means the user stays logged in, so the switch the user turned
                        // off is put back on and the logged-in description restored, without
                        // firing the listener again.
                        dialog.dismiss();
                        isChangingButtonProgrammatically = true;
                        loginButton.setChecked(true);
                        isChangingButtonProgrammatically = false;
                        loginDescription.setText(R.string.settings_login_description_logged);
                    }
                });
        dialog = builder.create();
        dialog.show();

    }
    /**
     * EventBus calls this on the main thread, so the views can be changed directly. A finished
     * sync re-reads the stored time before showing the last-sync layout again.
     */
    public void onEventMainThread(EventStickySyncStatus event) {
        if (event.isSyncing()) {
            lastSincroTimeLayout.setVisibility(View.GONE);
            synchronizingLayout.setVisibility(View.VISIBLE);
        } else {
            setTimeLastSincro();
            lastSincroTimeLayout.setVisibility(View.VISIBLE);
            synchronizingLayout.setVisibility(View.GONE);
         }
    }

    /**
     * Read fresh from preferences on each call, so a toggle takes effect on the next sync button
     * press.
     */
    public boolean isOnlyWifiEnable() {
        return SecurePreferencesUtil.getBoolean("sync_only_on_wifi", false);
    }
    /**
     * Only stores the preference and logs analytics; nothing here restarts or stops a sync.
     */
    public void changeWifiStatus (boolean isChecked) {
        GoogleAnalyticsHelper.trackEvent("Settings", "sett_toggle_sync", isChecked ? "on" : "off");
        SecurePreferencesUtil.setBoolean("sync_only_on_wifi", isChecked);
    }

    /**
     * The preference is stored before MOCAUtils applies it, since setPushStatusDependingOnSettings
     * works from the settings.
     */
    public void changePushStatus (boolean isChecked) {
        GoogleAnalyticsHelper.trackEvent("Settings", "sett_toggle_notifications", isChecked ? "on" : "off");
        SecurePreferencesUtil.setBoolean("is_push_enabled", isChecked);
        MOCAUtils.setPushStatusDependingOnSettings();
    }

    public void changeProximityStatus(boolean isChecked) {
        GoogleAnalyticsHelper.trackEvent("Settings", "sett_toggle_proximity", isChecked ? "on" : "off");
        // Turning on does not store anything yet: the switch stays checked while the preference
        // stays false until every permission is granted in onRequestPermissionsResult.
        if(isChecked){
            List<String> permissions = MOCAUtils.getPermissionsForProximityOrGeotracking();
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),REQUEST_PERMISSIONS_PROXIMITY);
        }else{
            // Turning off needs no permission, so the flag is cleared and applied to proximity and
            // geotracking at once.
            SecurePreferencesUtil.setBoolean("is_proximity_enabled", false);
            MOCAUtils.setProximityStatusDependingOnSettings();
            MOCAUtils.setGeotrackingStatusDependingOnSettings();
        }
    }

    /**
     * Same permission-first pattern as proximity, but with no analytics event and no MOCA status
     * update when the flag changes.
     */
    public void changeIndoorLocationStatus(boolean isChecked) {

        if(isChecked){
            List<String> permissions = MOCAUtils.getPermissionsForIndoorLocation();
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),REQUEST_PERMISSIONS_INDOOR_LOCATION);

         }else{
            SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made by the activity's own setters arrive here too, and this check drops them.
        if (!isChangingButtonProgrammatically) {
            int mId = buttonView.getId();
            switch (mId) {
                case R.id.settings_wifi_button:
                    changeWifiStatus(isChecked);
                    break;
                case R.id.settings_proximity_button:
                    changeProximityStatus(isChecked);
                    break;
                case R.id.settings_indoor_location_button:
                    changeIndoorLocationStatus(isChecked);
                    break;
                case R.id.settings_push_button:
                    changePushStatus(isChecked);
                    break;
                case R.id.settings_login_button:
                    // Set before handling so onBackPressed can later tell the user touched the
                    // login switch, whether login or logout then completes.
                    loginButtonPressed = true;
                    setLoginStatus(isChecked);
                    break;
            }
        }
    }

    //Permissions relative methods

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_PROXIMITY) {
            List<String> ungrantedPermissions = new ArrayList<>();
            // Builds the list of permissions not granted, pairing each result with the permission
            // at the same index.
            for (int i = 0; i < grantResults.length; i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ungrantedPermissions.add(permissions[i]);
                }
            }
            // An empty result array is a request cancelled by the system. It fails this test, yet
            // the ungranted list is empty too, so no dialog appears and the switch stays checked
            // with the preference still false until the next onResume check.
            if (ungrantedPermissions.size() == 0 && grantResults.length > 0) {
                SecurePreferencesUtil.setBoolean("is_proximity_enabled", true);
                MOCAUtils.setProximityStatusDependingOnSettings();
                MOCAUtils.setGeotrackingStatusDependingOnSettings();
            } else {
                boolean hasAnyBeenDeniedForever = false;
                for (int i = 0; i < ungrantedPermissions.size(); i++) {
                    // After a denial, shouldShowRequestPermissionRationale returning false means
                    // the system will not show the request again. The only path left is the app's
                    // system settings page.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, ungrantedPermissions.get(i))) {
                        hasAnyBeenDeniedForever = true;
                    }
                }
                if (hasAnyBeenDeniedForever){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.proximity_request_permissions_final_denial_title)
                            .setMessage(R.string.proximity_request_permissions_final_denial_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.proximity_request_permissions_final_denial_response_positive,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Opens this app's details page in system settings.
                                            // The dialog leaves the switch checked, and on return
                                            // onResume re-checks the permissions and resets the
                                            // switch if they are still missing.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.parse("package:" + SettingsActivity.this.getPackageName()));
                                            SettingsActivity.this.startActivity(intent);
                                        }
                                    }
                            )
                            .setNegativeButton(R.string.proximity_request_permissions_final_denial_response_negative,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Declining stores proximity as off, applies it to
                                            // MOCA and unchecks the switch under the flag so no
                                            // new permission request is sent.
                                            SecurePreferencesUtil.setBoolean("is_proximity_enabled", false);
                                            MOCAUtils.setProximityStatusDependingOnSettings();
                                            MOCAUtils.setGeotrackingStatusDependingOnSettings();
                                            isChangingButtonProgrammatically = true;
                                            proximityButton.setChecked(false);
                                            isChangingButtonProgrammatically = false;
                                            dialog.dismiss();
                                        }
                                    }
                            );
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        } else if (requestCode == REQUEST_PERMISSIONS_INDOOR_LOCATION) {
            List<String> ungrantedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ungrantedPermissions.add(permissions[i]);
                }
            }
            // As with proximity, an empty result array leaves the switch checked with the flag
            // still false until the next resume.
            if (ungrantedPermissions.size() == 0 && grantResults.length > 0) {
                SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", true);
            } else {
                boolean hasAnyBeenDeniedForever = false;
                for (int i = 0; i < ungrantedPermissions.size(); i++) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, ungrantedPermissions.get(i))) {
                        hasAnyBeenDeniedForever = true;
                    }
                }
                if (hasAnyBeenDeniedForever){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.proximity_request_permissions_final_denial_title)
                            .setMessage(R.string.proximity_request_permissions_final_denial_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.proximity_request_permissions_final_denial_response_positive,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.parse("package:" + SettingsActivity.this.getPackageName()));
                                            SettingsActivity.this.startActivity(intent);
                                        }
                                    }
                            )
                            .setNegativeButton(R.string.proximity_request_permissions_final_denial_response_negative,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Declining stores indoor location as off and unchecks
                                            // the switch without firing the listener.
                                            SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", false);
                                            isChangingButtonProgrammatically = true;
                                            indoorLocationButton.setChecked(false);
                                            isChangingButtonProgrammatically = false;
                                            dialog.dismiss();
                                        }
                                    }
                            );
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
            /////////////////////////////////  Async Tasks /////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    private class MyLogoutAsyncTask extends LogoutAsyncTask {

        /**
         * Inner class so the result handler can reach the login switch, its description and the
         * programmatic flag of this activity.
         */
        public MyLogoutAsyncTask(Activity context, boolean mustConfirmIfNotSynced) {
            super(context, mustConfirmIfNotSynced);
        }

        @Override
        protected void onPostExecute(Boolean hasLoggedOut) {
            super.onPostExecute(hasLoggedOut);
            if(!hasLoggedOut) {
                isChangingButtonProgrammatically = true;
                loginButton.setChecked(true);
                isChangingButtonProgrammatically = false;
                loginDescription.setText(R.string.settings_login_description_logged);
            } else {
                isChangingButtonProgrammatically = true;
                loginButton.setChecked(false);
                isChangingButtonProgrammatically = false;
                loginDescription.setText(R.string.settings_login_description_not_logged);
            }
        }
    }

}
