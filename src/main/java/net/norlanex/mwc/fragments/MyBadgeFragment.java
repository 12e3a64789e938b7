/*
 * Shows the user's digital badge and sends the badge id over Bluetooth LE through a
 * BleAccessControlProvider. onViewCreated fills the badge from the UserProfile singleton and the
 * visitor group's parameters, then builds the provider. onResume registers the Bluetooth and
 * location-provider receivers and runs the chain of checks: permission, then location, then
 * Bluetooth, then the first automatic scan. onPause stops scanning and unregisters the receivers.
 * checkNeedsAndSetBluetoothStatus works out the state from those checks, and
 * setCurrentBluetoothStatus applies it, so the icon and text are redrawn on every change. A
 * handler-posted runnable ends each scan after a configured timeout, and failures counted against
 * NUMBER_OF_RETRIES eventually lock the view into its error look.
 */
package net.norlanex.mwc.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.android.mwc.ac.BleAccessControlProvider;
import com.melnerio.android.mwc.ac.ICallbacks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomFontAutofitTextView;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.entityobjects.VisitorGroup;
import net.norlanex.mwc.indoorlocation.BLEUtil;
import net.norlanex.mwc.indoorlocation.LocationUtils;
import net.norlanex.mwc.providers.CountryProvider;
import net.norlanex.mwc.utils.BadgeUtils;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.VisitorGroupUtils;

/**
 * Created through newInstance with no arguments; every value shown on the badge is read from the
 * UserProfile singleton rather than from fragment arguments.
 */
public class MyBadgeFragment extends Fragment {

    /**
     * Values held in currentBluetoothStatus. The switches in setImageForBleStatus and
     * setStatusTextForBleStatus each map a value to an icon or a text, so a new constant needs a
     * case in both or it leaves the previous drawing in place.
     */
    public static final int BT_SCANING = 0;
    public static final int BT_DISABLED = 1;
    public static final int BT_ERROR = 3;
    public static final int BT_READY_TO_SCAN = 4;
    public static final int BT_ENABLING = 5;

    /**
     * Scan-failure budget. Once numberOfScanFails reaches 2, startScanning refuses to start and
     * both redraw methods show the error look whatever the status is. With 2, the first counted
     * failure offers a retry dialog (1 < 2) and the second shows the final error dialog (2 >= 2).
     */
    public static final int NUMBER_OF_RETRIES = 2;

    /**
     * Bound to the looper of the thread that constructs the fragment; its only job is to carry
     * stopScanningRunnable, which ends a scan when the configured timeout passes without an
     * answer.
     */
    private final Handler handler = new Handler();

    private CustomFontAutofitTextView visitorGroup;

    private ImageView image, blIcon;

    private Button tvBadgeLevel;

    private View passTypeDivider;

    private TextView name, lastName, cName, tv_status, badgeId;

    private ImageView badgeImageEarly, badgeSecurity;
    private BleAccessControlProvider provider;
    /**
     * Set just before the system permission dialog is requested, because that dialog pauses and
     * resumes the fragment. onResume uses the flag to skip the permission check once, so the
     * request is not fired again in a loop, and clears it as it does so.
     */
    private boolean requestedPermission = false;

    /**
     * Posted by startScanning with the configured timeout. onDeviceAuthorised, onScanFailed and
     * stopScanning all remove it, so it only fires when a scan is still waiting; it records the
     * timeout event and then stops the scan like a manual stop.
     */
    private Runnable stopScanningRunnable = new Runnable() {
        @Override
        public void run() {
            GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_transmit_timeout");

            stopScanning();
        }
    };

    private boolean startScanAfterEnablingBT = false;

    /**
     * At most one of each prompt is open. alertForBluetooth and showSettingsLocationDialog only
     * build a dialog while the field is null, every button and cancel path sets it back to null,
     * and checkNeedsAndSetBluetoothStatus dismisses and clears it once its condition is met.
     */
    private AlertDialog dialogBluetooth;
    private AlertDialog dialogLocations;

    /**
     * Starts as BT_DISABLED until the first check in onResume. Only setCurrentBluetoothStatus
     * writes it, which keeps the icon and text in step with it.
     */
    private
    @BluetoothStatus
    int currentBluetoothStatus = BT_DISABLED;

    /**
     * Marks int fields and parameters that are meant to hold one of the BT_ constants; with SOURCE
     * retention it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BluetoothStatus {
    }

    ;
    /**
     * numberOfScanFails counts failures that fall in the retry group, and error code 9 forces it
     * straight to the limit. numberOfScans counts started scans so that the automatic start only
     * happens while it is zero.
     */
    private int numberOfScanFails = 0;
    private int numberOfScans = 0;

    /**
     * Registered only on API 23 and above, matching the location check. Whenever location
     * providers change, it works out the status again without analytics, so turning location on in
     * settings moves the icon out of BT_ERROR.
     */
    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                if (BLEUtil.isBleAvailable(getActivity())) {
                    checkNeedsAndSetBluetoothStatus(false, false);
                }
            }
        }
    };

    /**
     * Any adapter state change, such as turning on, on or turning off, leads to a new status
     * check. After enableBluetooth this is what moves BT_ENABLING to BT_READY_TO_SCAN and, if no
     * scan has run yet, starts the first one.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                if (BLEUtil.isBleAvailable(getActivity())) {
                    checkNeedsAndSetBluetoothStatus(false, false);
                }
            }
        }
    };

    public MyBadgeFragment() {
    }

    public static MyBadgeFragment newInstance() {
        return new MyBadgeFragment();
    }

    /**
     * The checks run in order: badge id present, coarse location granted, location enabled (API 23
     * and above), BLE available, adapter enabled. The first failed check gives BT_ERROR, but a
     * disabled adapter gives BT_ENABLING while it is turning on and BT_DISABLED otherwise. When
     * setIfScanning is false, a running scan keeps BT_SCANING. When reportKpi is true, one
     * analytics event is sent with ok, off or error.
     */
    private void checkNeedsAndSetBluetoothStatus(boolean setIfScanning, boolean reportKpi) {
        String badgeId = UserProfile.getInstance().getBadgeId();
        if (badgeId != null) {
            int result = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (result == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LocationUtils.checkLocationEnabled(getActivity())) {
                    if (reportKpi) {
                        GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_btstatus", "error");
                    }
                    setCurrentBluetoothStatus(BT_ERROR);
                } else {
                    // Location is on now, so a location prompt that is still open no longer
                    // applies.
                    if (dialogLocations != null) {
                        dialogLocations.dismiss();
                        dialogLocations = null;
                    }
                    boolean available = BLEUtil.isBleAvailable(getActivity());
                    if (available) {
                        boolean enabled = BLEUtil.isBleEnabled(getActivity());
                        if (enabled) {
                            // Bluetooth is on now, so a pending enable prompt is dismissed and the
                            // field cleared, which lets alertForBluetooth show it again later.
                            if (dialogBluetooth != null) {
                                dialogBluetooth.dismiss();
                                dialogBluetooth = null;
                            }
                            // Example: an adapter broadcast during a scan arrives with
                            // setIfScanning false and status BT_SCANING, so nothing changes. The
                            // same state reached from stopScanning passes true and resets the
                            // status to BT_READY_TO_SCAN.
                            if (setIfScanning || currentBluetoothStatus != BT_SCANING) {
                                if (reportKpi) {
                                    GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_btstatus", "ok");
                                }

                                setCurrentBluetoothStatus(BT_READY_TO_SCAN);
                                // Reaching the ready state is what starts the first automatic
                                // scan, whichever caller got here; later arrivals do nothing
                                // because numberOfScans is already above zero.
                                startAutoscaningIfFirstTime();
                            }

                        } else {
                            //check if it is actually enabling
                            BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
                            // isBleEnabled is false both while the adapter is off and while it is
                            // starting. The adapter state tells the two apart so the enabling icon
                            // can be shown in between.
                            if (mBluetoothAdapter != null && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {
                                if (reportKpi) {
                                    GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_btstatus", "off");
                                }

                                setCurrentBluetoothStatus(BT_ENABLING);

                            } else {
                                if (reportKpi) {
                                    GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_btstatus", "off");
                                }

                                setCurrentBluetoothStatus(BT_DISABLED);
                            }
                        }
                    } else {
                        if (reportKpi) {
                            GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_btstatus", "error");
                        }

                        setCurrentBluetoothStatus(BT_ERROR);
                    }
                }
            } else {
                if (reportKpi) {
                    GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_btstatus", "error");
                }

                setCurrentBluetoothStatus(BT_ERROR);
            }
        } else {
            if (reportKpi) {
                GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_btstatus", "error");
            }

            setCurrentBluetoothStatus(BT_ERROR);
        }
    }

    /**
     * Must be paired with unregisterReceivers: onResume registers and onPause unregisters.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * both methods apply the same API check to gpsReceiver.
     */
    private void registerReceivers() {
        getActivity().registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    private void unregisterReceivers() {
        getActivity().unregisterReceiver(mReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().unregisterReceiver(gpsReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance starts with no permission request pending.
        requestedPermission = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.badge_fragment_my_badge, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        image = (ImageView) view.findViewById(R.id.image);
        blIcon = (ImageView) view.findViewById(R.id.bl_icon);
        tvBadgeLevel = (Button) view.findViewById(R.id.pass_type);
        passTypeDivider = view.findViewById(R.id.pass_type_divider);
        name = (TextView) view.findViewById(R.id.name);
        lastName = (TextView) view.findViewById(R.id.last_name);
        cName = (TextView) view.findViewById(R.id.company_name);
        visitorGroup = (CustomFontAutofitTextView) view.findViewById(R.id.visitor_group);
        badgeImageEarly = (ImageView) view.findViewById(R.id.badge_image_early);
        badgeSecurity = (ImageView) view.findViewById(R.id.badge_security);
        badgeId = (CustomFontAutofitTextView) view.findViewById(R.id.badge_id);
        tv_status = (CustomFontTextView) view.findViewById(R.id.bt_status);

        // The views must be bound first, because initData sets the icon's listener and fills the
        // views, and the provider callbacks redraw them. Scanning itself only starts from onResume
        // onward.
        initData();
        initProvider();

    }

    /**
     * Request code for the single coarse-location request, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Only the coarse-location request is handled, and grantResults[0] belongs to that single
     * permission. A grant continues the chain at the location-enabled check. A denial refreshes
     * the status to BT_ERROR and, if the system will not ask again, offers to open the app's
     * settings.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (permsRequestCode) {
            case REQUEST_PERMISSIONS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationEnabledIfNeeded();
                } else {
                    checkNeedsAndSetBluetoothStatus(false, false);
                    boolean hasAnyBeenDeniedForever = false;
                    // After a denial with the do-not-ask-again choice, this returns false, so the
                    // code treats it as a permanent denial that only the settings screen can undo.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        hasAnyBeenDeniedForever = true;
                    }

                    if (hasAnyBeenDeniedForever) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setTitle(R.string.badge_request_permissions_final_denial_title)
                                .setMessage(R.string.badge_request_permissions_final_denial_message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.badge_request_permissions_final_denial_response_positive, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Opens this app's details page in system settings,
                                        // identified by a package: URI built from the package
                                        // name.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(R.string.badge_request_permissions_final_denial_response_negative, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                        final AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is kept awake while the badge is visible; onPause clears the flag again.
        GoogleAnalyticsHelper.trackEnterView("myb_mybadge");
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //BLE STUFF
        registerReceivers();
        // reportKpi is true only here, so the status analytics event is sent once per resume and
        // not on every broadcast or chain step.
        checkNeedsAndSetBluetoothStatus(false, true);

        String badgeId = UserProfile.getInstance().getBadgeId();
        if (badgeId != null) {
            // When the flag is set, this resume follows the permission dialog, and the permission
            // result already continues the chain. The check is skipped once and the flag cleared,
            // so the next ordinary resume checks again.
            if (!requestedPermission) {
                checkLocationPermissionIfNeeded();
            } else {
                requestedPermission = false;
            }
        } else {
            // Without a badge id there is nothing to transmit, so the chain does not start; the
            // status check above has already set BT_ERROR.
            Log.e("BLE_ACTIONS", "Scan not possible because badgeId is null!!");

        }
    }

    /**
     * First step of the chain permission, location, Bluetooth, scan. Each step that fails
     * refreshes the status and shows its own prompt, and each step that passes calls the next. A
     * missing permission stops the chain here until the permission result arrives.
     */
    private void checkLocationPermissionIfNeeded() {
        int result = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result != PackageManager.PERMISSION_GRANTED) {
            checkNeedsAndSetBluetoothStatus(false, false);
            requestedPermission = true;
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS);
        } else {
            requestedPermission = false;
            checkLocationEnabledIfNeeded();

        }
    }

    private void checkLocationEnabledIfNeeded() {
        // The location requirement applies from API 23; earlier versions go straight to the
        // Bluetooth check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LocationUtils.checkLocationEnabled(getActivity())) {
            checkNeedsAndSetBluetoothStatus(false, false);
            showSettingsLocationDialog();
        } else {
            checkBluetoothEnabled();
        }
    }

    /**
     * Both branches refresh the status first. In the enabled branch that refresh may already have
     * started the first scan, and the second call then does nothing because numberOfScans is no
     * longer zero.
     */
    private void checkBluetoothEnabled() {
        if (!ConnectionUtils.isBluetoohEnabled(getActivity())) {
            checkNeedsAndSetBluetoothStatus(false, false);
            alertForBluetooth();
        } else {
            checkNeedsAndSetBluetoothStatus(false, false);
            startAutoscaningIfFirstTime();
        }
    }

    @Override
    public void onPause() {
        // Stopping first cancels the timeout and ends the provider's scan while the views still
        // exist for the status refresh inside stopScanning; the receivers go afterwards.
        stopScanning();
        unregisterReceivers();

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

        // The icon also acts as the button. It starts a scan when ready and tries to enable
        // Bluetooth when disabled; while scanning, enabling or in error a tap does nothing.
        blIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBluetoothStatus == BT_READY_TO_SCAN) {
                    GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_transmit_now_tap");

                    startScanning();
                } else if (currentBluetoothStatus == BT_DISABLED) {
                    enableBluetooth();
                }
            }
        });
        setImage();
        setDataForBadge();
    }

    private void setImage() {

        UiUtils uiUtils = new UiUtils(getActivity());
        // check connection status to retrieve image: network(connected) or cache(no
        // connected)
        if (ConnectionUtils.isOnline()) {
            uiUtils.setImage(UserProfile.getInstance().getPhotoUrl(), image, null, R.drawable.img_placeholder, true,
                    true, "profileimage");
        } else {
            if (uiUtils.loadImageFromStorage("profileimage") != null) {
                image.setImageBitmap(uiUtils.loadImageFromStorage("profileimage"));
            } else {
                image.setImageResource(R.drawable.img_placeholder);
            }
        }
    }

    /**
     * Fills the badge from the profile and the visitor group's parameters: the pass-type button's
     * gradient, text colour and margins, the free2 line and its two marker icons, then company or
     * job title and the names.
     */
    private void setDataForBadge() {

        StringBuffer free2 = new StringBuffer();
        VisitorGroup visitorGroup = VisitorGroupUtils.getVisitorGroupById(UserProfile.getInstance().getVisitorGroupId());

        String modelName = visitorGroup.getName();

        badgeId.setText(UserProfile.getInstance().getLocalizador());

        boolean showJobTitleAsCompany = VisitorGroupUtils.getBooleanParameterFromVisitorGroup(visitorGroup,
                "showJobTitleAsCompany");
        boolean showCountryAsPassType = VisitorGroupUtils.getBooleanParameterFromVisitorGroup(visitorGroup,
                "showCountryAsPassType");
        String free2Prefix = VisitorGroupUtils.getStringParameterFromVisitorGroup(visitorGroup, "free2Prefix");
        String colorStart = VisitorGroupUtils.getStringParameterFromVisitorGroup(visitorGroup, "colorStart");
        String colorEnd = VisitorGroupUtils.getStringParameterFromVisitorGroup(visitorGroup, "colorEnd");


        // colorStart is given 0 as its second argument and colorEnd is given the start colour, so
        // a single configured colour gives a flat fill. Both ints at 0 is the case handled below
        // as an uncoloured badge.
        int colorStartInt = UiUtils.getColorSafely(colorStart, 0);
        int colorEndInt = UiUtils.getColorSafely(colorEnd, colorStartInt);

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorStartInt, colorEndInt});
        gd.setCornerRadius(UiUtils.dpToPx(getActivity(), 2));
        tvBadgeLevel.setBackground(gd);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(getContext(), 40));
        // Uncoloured: black text, divider shown, no margins. Coloured: white text on the gradient,
        // divider hidden, 8dp side and 10dp top and bottom margins. The height is 40dp in both
        // cases.
        if (colorStartInt == 0 && colorEndInt == 0) {

            tvBadgeLevel.setTextColor(Color.BLACK);
            passTypeDivider.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, 0);
            tvBadgeLevel.setLayoutParams(params);

        } else {

            tvBadgeLevel.setTextColor(Color.WHITE);
            passTypeDivider.setVisibility(View.INVISIBLE);
            params.setMargins(UiUtils.dpToPx(getContext(), 8), UiUtils.dpToPx(getContext(), 10), UiUtils.dpToPx(getContext(), 8), UiUtils.dpToPx(getContext(), 10));
            tvBadgeLevel.setLayoutParams(params);

        }

        // Builds the prefix, a space when the prefix is not empty, and then free2 with its markers
        // removed. Example: prefix VIP and free2 "*Hall  3+" give "VIP Hall 3", with both the
        // early and security icons shown.
        if (free2Prefix != null) {
            free2.append(free2Prefix);
        }
        if (!TextUtils.isEmpty(free2)) {
            free2.append(" ");
        }
        if (UserProfile.getInstance().getFree2() != null) {
            String free2Aux = UserProfile.getInstance().getFree2().replace("*", "");
            free2Aux = free2Aux.replace("+", "");
            // Each pair of spaces is replaced once, so a run of three spaces becomes two rather
            // than one.
            free2Aux = free2Aux.replace("  ", " ");
            String free2Aux1 = free2Aux.trim();
            // The markers are checked on the raw value, because the cleaned copy has had them
            // removed. When free2 is null, both icons keep the visibility set in the layout.
            if (UserProfile.getInstance().getFree2().contains("*")) {
                badgeImageEarly.setVisibility(View.VISIBLE);
            } else {
                badgeImageEarly.setVisibility(View.GONE);
            }
            if (UserProfile.getInstance().getFree2().contains("+")) {
                badgeSecurity.setVisibility(View.VISIBLE);
            } else {
                badgeSecurity.setVisibility(View.GONE);
            }
            if (free2Aux1.isEmpty()) {
                free2Aux1 = "";
            }
            free2.append(free2Aux1);
        }
        this.visitorGroup.setText(!TextUtils.isEmpty(free2) ? free2 : "");

        // check if pass type is country or visitor group name
        if (showCountryAsPassType) {
            // getCountryName gives an empty string when the country cannot be read, which leaves
            // the button blank.
            tvBadgeLevel.setText(getCountryName(UserProfile.getInstance().getCountryId()));
        } else {
            tvBadgeLevel.setText(modelName);
        }

        if (!showJobTitleAsCompany) {
            cName.setText(UserProfile.getInstance().getCompanyName());
        } else {
            cName.setText(UserProfile.getInstance().getJobTitle());
        }

        name.setText(UserProfile.getInstance().getFirstNames());
        lastName.setText(UserProfile.getInstance().getLastNames());

    }

    private void initProvider() {
        Log.d("BLE_ACTIONS", "Init provider");
        // Each callback passes its work to runOnUiThread before touching the handler or the views,
        // as the setters marked MainThread require.
        provider = new BleAccessControlProvider(getActivity(), new ICallbacks() {
            @Override
            public void onDeviceAuthorised() {
                Log.d("BLE_ACTIONS", "Authorized!");
                GoogleAnalyticsHelper.trackEvent("DigitalBadge", "db_transmit_ok");

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Authorisation ends the wait: the timeout is cancelled and the icon
                        // returns to ready, so a tap can transmit again.
                        handler.removeCallbacks(stopScanningRunnable);
                        setCurrentBluetoothStatus(BT_READY_TO_SCAN);
                    }
                });
            }

            @Override
            public void onScanFailed(final int errorCode) {
                Log.d("BLE_ACTIONS", "Scan failed, error code: " + errorCode);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeCallbacks(stopScanningRunnable);
                        // Codes 1 to 4, 6 and 7 share the retry budget. Code 5 switches to
                        // disabled and shows the Bluetooth prompt, 8 shows the location prompt,
                        // and 9 uses up the budget at once. Any other code only cancels the
                        // timeout and leaves the status at BT_SCANING.
                        switch (errorCode) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 6:
                            case 7:
                                setCurrentBluetoothStatus(BT_ERROR);
                                // Pre-increment: the first failure makes the count 1, which is
                                // below 2, so a retry is offered; the second makes it 2 and shows
                                // the final error.
                                if (++numberOfScanFails < NUMBER_OF_RETRIES) {
                                    alertForFirstScanErrorWithReatry();
                                } else if (numberOfScanFails >= NUMBER_OF_RETRIES) {
                                    alertForScanError();
                                }
                                break;
                            case 5:
                                setCurrentBluetoothStatus(BT_DISABLED);
                                alertForBluetooth();
                                break;
                            case 8:
                                setCurrentBluetoothStatus(BT_ERROR);
                                showSettingsLocationDialog();
                                break;
                            case 9:
                                // The count is set before the status call so that the redraw
                                // already shows the final error icon and hides the text.
                                numberOfScanFails = NUMBER_OF_RETRIES;
                                alertUnsuported();
                                setCurrentBluetoothStatus(BT_ERROR);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Method to retrieve the country name by passing a
     * country id.
     */

    private String getCountryName(long countryId) {
        // Queries the CountryProvider URI built from the id and takes column 0 of the first row. A
        // missing cursor, no rows, an empty value or any exception leaves the empty string; the
        // cursor is closed in every case.
        String countryName = "";

        try {
            Uri countryUri = Uri.parse("content://" + CountryProvider.AUTHORITY + "/getCountryById/" + countryId);
            Cursor cursor = getActivity().getContentResolver().query(countryUri, null, null, null, null);

            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (!cursor.getString(0).isEmpty()) {
                        countryName = cursor.getString(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {

        }
        return countryName;
    }

    private void alertForBluetooth() {
        // Skipped while a prompt is already open, for example when the resume chain and a scan
        // failure both ask for it.
        if (dialogBluetooth == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            dialogBluetooth = builder.setMessage(getActivity().getString(R.string.badge_activate_bluetooth_message))

                    .setPositiveButton(getActivity().getString(R.string.badge_activate_bluetooth_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface,
                                                    int i) {
                                    // enableBluetooth moves the status to BT_ENABLING, and the
                                    // adapter broadcast then drives the move to ready.
                                    enableBluetooth();
                                    dialogBluetooth = null;
                                }
                            }).setNegativeButton(getActivity().getString(R.string.badge_activate_bluetooth_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogBluetooth = null;
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialogInterface) {
                                    dialogBluetooth = null;
                                }
                            }).create();

            dialogBluetooth.show();
        }
    }

    private void enableBluetooth() {
        // Does nothing when there is no adapter or it is already on. enable only starts the
        // switch-on, so true means the request was accepted; the state becomes BT_ENABLING until
        // mReceiver sees the adapter finish.
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bAdapter != null && !bAdapter.isEnabled()) {
            boolean result = bAdapter.enable();
            if (!result) {
                Log.e("BLE_ACTIONS", "Error enabling BT");
                setCurrentBluetoothStatus(BT_ERROR);
            } else {
                setCurrentBluetoothStatus(BT_ENABLING);
                startScanAfterEnablingBT = true;
            }
        }
    }

    private void alertForScanError() {
        // Final failure notice with one dismiss button; no retry is offered because startScanning
        // refuses to start at this count.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(R.string.badge_scan_error_second_message).setNegativeButton(R.string.badge_scan_error_second_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void alertForFirstScanErrorWithReatry() {
        // The positive button calls startScanning directly; its guard still passes here because
        // the count is 1.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(R.string.badge_scan_error_first_message)
                .setNegativeButton(R.string.badge_scan_error_first_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.badge_scan_error_first_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startScanning();
                    }
                }).create().show();
    }

    private void alertUnsuported() {
        // Shown for error code 9, after which no further scan can start in this instance.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(R.string.badge_scan_error_unsupported_message).setNegativeButton(R.string.badge_scan_error_unsupported_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void startAutoscaningIfFirstTime() {

        // numberOfScans is only ever incremented, so the automatic scan happens once per fragment
        // instance, across pauses and resumes; later scans need a tap or the retry button.
        if (numberOfScans == 0) {
            startScanning();
        }
    }

    private void startScanning() {
        // Refuses to start without a provider or once the failure budget is spent. The status
        // becomes BT_SCANING before the timeout is posted and the scan begins, so status checks
        // during the scan keep it while Bluetooth stays ready. BadgeUtils converts the profile's
        // badge id into the bytes given to the provider.
        if (provider != null && numberOfScanFails < NUMBER_OF_RETRIES) {
            numberOfScans++;
            Log.d("BLE_ACTIONS", "Start scan");
            setCurrentBluetoothStatus(BT_SCANING);
            handler.postDelayed(stopScanningRunnable, ConnectionParams.getInstance().getDigitalBadgeTimeout());
            provider.startScanning(BadgeUtils.stringToByteArray(UserProfile.getInstance().getBadgeId()));
        }
    }

    private void stopScanning() {
        // Called on timeout and from onPause. After the provider stops, the status is worked out
        // with setIfScanning true, so BT_SCANING gives way to ready, disabled or error; no new
        // scan starts, because numberOfScans is above zero by then.
        if (provider != null) {
            Log.d("BLE_ACTIONS", "Stop scan");
            handler.removeCallbacks(stopScanningRunnable);
            provider.stopScanning();
            checkNeedsAndSetBluetoothStatus(true, false);
        }
    }

    @MainThread
    private void setCurrentBluetoothStatus(@BluetoothStatus int currentBluetoothStatus) {
        // The one writer of currentBluetoothStatus; it redraws the icon and the text together so
        // they always show the same state.
        this.currentBluetoothStatus = currentBluetoothStatus;
        setImageForBleStatus();
        setStatusTextForBleStatus();
    }

    @MainThread
    private void setImageForBleStatus() {
        AnimationDrawable animation = null;
        // Once the failure budget is spent, the error icon replaces the icon for every status.
        if (numberOfScanFails < NUMBER_OF_RETRIES) {
            switch (currentBluetoothStatus) {
                case BT_SCANING:
                    blIcon.setBackgroundResource(R.drawable.bl_animation);
                    // The animation list is set as the background and started at the end; without
                    // start it would show only its first frame.
                    animation = (AnimationDrawable) blIcon.getBackground();
                    break;
                case BT_DISABLED:
                    blIcon.setBackgroundResource(R.drawable.enable_bt_selector);
                    break;
                case BT_ERROR:
                    blIcon.setBackgroundResource(R.drawable.img_help_bluetooth3);
                    break;
                case BT_READY_TO_SCAN:
                    blIcon.setBackgroundResource(R.drawable.transmit_selector);
                    break;
                case BT_ENABLING:
                    // feedback icon shown while Bluetooth is being enabled
                    blIcon.setBackgroundResource(R.drawable.ic_enable_bluetooth);
                    break;
            }

        } else {
            blIcon.setBackgroundResource(R.drawable.img_help_bluetooth_error);
        }

        if (null != animation) {
            animation.start();
        }
    }

    @MainThread
    private void setStatusTextForBleStatus() {
        // Follows the same budget rule as the icon: spent budget or BT_ERROR hides the text.
        // BT_ENABLING shows the same tap-here text as BT_DISABLED.
        if (numberOfScanFails < NUMBER_OF_RETRIES) {
            switch (currentBluetoothStatus) {
                case BT_SCANING:
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(R.string.transmitting);
                    break;
                case BT_DISABLED:
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(R.string.tap_here);
                    break;
                case BT_ERROR:
                    tv_status.setVisibility(View.INVISIBLE);
                    tv_status.setText("");
                    break;
                case BT_READY_TO_SCAN:
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(R.string.transmit_now);
                    break;
                case BT_ENABLING:
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(R.string.tap_here);
                    break;
            }
        } else {
            tv_status.setVisibility(View.INVISIBLE);
            tv_status.setText("");
        }
    }

    private void showSettingsLocationDialog() {
        // Shown only on API 23 and above and only when no location prompt is open. OK just closes
        // it; the settings button opens the location settings, and the status check in onResume or
        // gpsReceiver picks up the change when the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dialogLocations == null) {

            final Activity activity = getActivity();

            dialogLocations = new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage(R.string.badge_scan_error_location_message)

                    .setPositiveButton(R.string.badge_scan_error_location_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int whichButton) {
                                    dialogLocations = null;
                                }
                            })
                    .setNegativeButton(activity.getString(R.string.badge_scan_error_location_settings),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogLocations = null;
                                    Intent enableLocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    activity.startActivity(enableLocationIntent);
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialogInterface) {
                                    dialogLocations = null;
                                }
                            }).create();
            dialogLocations.show();
        }


    }
}
