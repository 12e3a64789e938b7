/*
 * Shows a diagnostic screen that scans over BLE through BleAccessControlTester and lists the
 * terminals it hears, strongest signal first, with each row fading as its last sighting ages. Scan
 * callbacks write into bleDevices under lock. A Runnable on the main Handler runs every 200 ms: it
 * drops entries not seen for 30 s and rebuilds bleDevicesFiltered, which backs the RecyclerView
 * adapter. onResume starts scanning and the refresh loop, and onPause stops both. The header also
 * shows the device model and an authorization threshold read from BleAccessControlProvider through
 * reflection.
 */
package net.norlanex.mwc.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.android.mwc.ac.BleAccessControlProvider;
import com.melnerio.android.mwc.ac.BleAccessControlTester;
import com.melnerio.android.mwc.ac.ICallbacks;
import com.melnerio.android.mwc.ac.ITestCallbacks;
import com.melnerio.android.mwc.ac.Settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;

public class BleEasterEggActivity extends BaseActivity {

    /**
     * Exact, case-sensitive name a device must have to pass the filter checkbox; devices reported
     * without a name never match.
     */
    private static final String BLE_DEVICES_FILTER_NAME = "MWCFT";

    /**
     * Delay between runs of updateListRunnable, so the list is rebuilt about five times a second
     * while the activity is resumed.
     */
    private static final int UPDATE_INTERVAL_MILLIS = 200;

    /**
     * Age thresholds used in onBindViewHolder to dim rows: under 10 s is full white, 10 to 20 s is
     * 73% white, over 20 s is 40% white.
     */
    private static final int FIRST_FADE_TIME_MILLIS = 10000;
    private static final int SECOND_FADE_TIME_MILLIS = 20000;
    /**
     * Entries whose last sighting is older than this are deleted by updateListRunnable, so a row
     * fades for 10 s at 40% before it disappears.
     */
    private static final int REMOVE_TIME_MILLIS = 30000;

    private BleAccessControlTester bleAccessControlTester;

    /**
     * Master list with at most one entry per MAC address, filled by onTerminalFound and pruned by
     * updateListRunnable; guarded by lock.
     */
    private List<BleDevice> bleDevices;
    /**
     * The adapter's backing list, rebuilt from bleDevices by updateDevicesList and sorted by
     * signal strength.
     */
    private List<BleDevice> bleDevicesFiltered;

    private ImageView btStatusImage;
    private TextView btStatusText;
    private CheckBox filterCheckBox;

    private View devicesListHeader;
    private RecyclerView devicesList;

    private BleDevicesAdapter bleDevicesAdapter;

    /**
     * Created on the thread running the activity, so the refresh Runnable posted to it runs on the
     * main thread.
     */
    private Handler handler = new Handler();

    /**
     * Shared between the scan callback and the main-thread code that reads or rebuilds the device
     * lists, so no list is iterated while another thread changes it.
     */
    private final Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ble_easter_egg);

        findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Toggles only the main content block between VISIBLE and GONE; scanning continues either
        // way.
        findViewById(R.id.switch_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View main = findViewById(R.id.ble_easter_egg_main);
                if (main.getVisibility() == View.VISIBLE) {
                    main.setVisibility(View.GONE);
                } else {
                    main.setVisibility(View.VISIBLE);
                }
            }
        });

        bleDevices = new ArrayList<>();
        bleDevicesFiltered = new ArrayList<>();

        btStatusImage = (ImageView) findViewById(R.id.ble_easter_egg_bt_status_image);
        btStatusText = (TextView) findViewById(R.id.ble_easter_egg_bt_status_text);
        filterCheckBox = (CheckBox) findViewById(R.id.ble_easter_egg_filter);

        devicesListHeader = findViewById(R.id.ble_easter_egg_devices_list_header);
        devicesList = (RecyclerView) findViewById(R.id.ble_easter_egg_devices_list);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        devicesList.setLayoutManager(layoutManager);

        bleDevicesAdapter = new BleDevicesAdapter();
        devicesList.setAdapter(bleDevicesAdapter);

        devicesListHeader.setVisibility(View.VISIBLE);
        devicesList.setVisibility(View.VISIBLE);

        // Scanning is started in onResume whether or not a badge id exists; without one only the
        // status icon and text change.
        if (UserProfile.getInstance().getBadgeId() != null) {

            btStatusImage.setImageResource(R.drawable.bl_animation);
            btStatusText.setText(R.string.ble_easter_egg_scanning);
            AnimationDrawable animationDrawable = (AnimationDrawable) btStatusImage.getDrawable();
            animationDrawable.start();
        } else {
            btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
            btStatusText.setText(R.string.ble_easter_egg_error_badge_id_not_found);
        }

        // Tapping the status icon restarts the scan: it stops the tester, shows the list again
        // (onScanFailed may have hidden it), resets the status view, then starts scanning. The
        // tester is created at the end of onCreate, before any tap can arrive.
        btStatusImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                bleAccessControlTester.stopScanningForTest();

                devicesListHeader.setVisibility(View.VISIBLE);
                devicesList.setVisibility(View.VISIBLE);

                if (UserProfile.getInstance().getBadgeId() != null) {

                    btStatusImage.setImageResource(R.drawable.bl_animation);
                    btStatusText.setText(R.string.ble_easter_egg_scanning);
                    AnimationDrawable animationDrawable = (AnimationDrawable) btStatusImage.getDrawable();
                    animationDrawable.start();
                } else {
                    btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                    btStatusText.setText(R.string.ble_easter_egg_error_badge_id_not_found);
                }

                bleAccessControlTester.startScanningForTest();
            }
        });

        // Rebuilds the visible list at once rather than waiting up to 200 ms for the next refresh;
        // the lock keeps the scan callback from changing bleDevices while it is copied.
        filterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                synchronized (lock) {
                    updateDevicesList();
                }
            }
        });

        ((TextView) findViewById(R.id.ble_easter_egg_bt_device_name)).setText(android.os.Build.MODEL);
        ((TextView) findViewById(R.id.ble_easter_egg_bt_device_value)).setText(getAuthorizationThresholdTrickily());

        // Created after every view field is set because its callbacks write to those views.
        bleAccessControlTester = new BleAccessControlTester(this, new ITestCallbacks() {
            @Override
            public void onScanFailed(int errorCode) {

                devicesListHeader.setVisibility(View.GONE);
                devicesList.setVisibility(View.GONE);

                // Each code from 1 to 9 selects an icon and message; only code 5 uses the
                // Bluetooth-off icon. Any other code leaves the old status shown, but the list
                // stays hidden.
                switch (errorCode) {
                    case 1:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_already_started);
                        break;
                    case 2:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_registration_failed);
                        break;
                    case 3:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_internal_error);
                        break;
                    case 4:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_feature_unsupported);
                        break;
                    case 5:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_off);
                        btStatusText.setText(R.string.ble_easter_egg_error_bt_disabled);
                        break;
                    case 6:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_invalid_badge_id);
                        break;
                    case 7:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_runtime_permission_not_granted);
                        break;
                    case 8:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_location_disabled);
                        break;
                    case 9:
                        btStatusImage.setImageResource(R.drawable.img_help_bluetooth_error);
                        btStatusText.setText(R.string.ble_easter_egg_error_ble_not_supported);
                        break;
                }
            }

            @Override
            public void onTerminalFound(String bleComplexBadgeId, int rssi) {

                synchronized (lock) {

                    // The reported id is either "name@mac" or a bare MAC. For example
                    // "MWCFT@AA:BB" gives name "MWCFT" and MAC "AA:BB", while "AA:BB" gives an
                    // empty name and MAC "AA:BB". Only the first two pieces are used if there are
                    // more "@" signs.
                    String[] array = bleComplexBadgeId.split("@");
                    String macAddress = (array.length > 1) ? array[1] : array[0];
                    String name = (array.length > 1) ? array[0] : "";

                    // Delete if already added in list
                    Iterator<BleDevice> bleDeviceIterator = bleDevices.iterator();
                    // Only the first match is removed. Because the check happens on every add,
                    // bleDevices holds at most one entry per MAC. Re-adding resets the entry's
                    // age, so a device heard again returns to full brightness and its 30 s removal
                    // timer restarts.
                    while (bleDeviceIterator.hasNext()) {
                        BleDevice bleDevice = bleDeviceIterator.next();
                        if (bleDevice.getMacAddress().equals(macAddress)) {
                            bleDeviceIterator.remove();
                            break;
                        }
                    }

                    // Add it again with the current time
                    bleDevices.add(new BleDevice(name, macAddress, rssi, new Date().getTime()));
                }
            }
        });
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    /**
     * Builds a BleAccessControlProvider with empty callbacks only to call its private no-argument
     * method generateSettingsFromJson through reflection, then returns the Settings authorization
     * threshold as text.
     */
    private String getAuthorizationThresholdTrickily() {

        String authorizationThreshold;

        BleAccessControlProvider bleAccessControlProvider = new BleAccessControlProvider(this, new ICallbacks() {
            @Override
            public void onDeviceAuthorised() {

            }

            @Override
            public void onScanFailed(int errorCode) {

            }
        });

        try {
            Method privateMethod = bleAccessControlProvider.getClass().getDeclaredMethod("generateSettingsFromJson");
            privateMethod.setAccessible(true);
            Settings settings = (Settings) privateMethod.invoke(bleAccessControlProvider);

            authorizationThreshold = String.valueOf(settings.getAuthorizationThreshold());
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // A missing method, a failure thrown inside it, or denied access is logged, and
            // "(error)" is shown instead of a number.
            Log.e("BleEasterEggActivity", "Found error when getting authorization threshold via reflection", e);
            authorizationThreshold = "(error)";
        }

        return authorizationThreshold;
    }

    /**
     * Callers must hold lock because this reads bleDevices. It clears and refills
     * bleDevicesFiltered each time, either with only the entries named exactly
     * BLE_DEVICES_FILTER_NAME or with every entry, and then redraws the whole list.
     */
    private void updateDevicesList() {

        if (filterCheckBox.isChecked()) {

            bleDevicesFiltered.clear();

            for (BleDevice bleDevice : bleDevices) {
                if (bleDevice.getName().equals(BLE_DEVICES_FILTER_NAME)) {
                    bleDevicesFiltered.add(bleDevice);
                }
            }
        } else {
            bleDevicesFiltered.clear();
            bleDevicesFiltered.addAll(bleDevices);
        }

        // Sorts by RSSI, strongest first. For example, compare(-40, -70) returns -70 - (-40) =
        // -30, so the -40 device comes before the -70 one.
        Collections.sort(bleDevicesFiltered, new Comparator<BleDevice>() {
            @Override
            public int compare(BleDevice o1, BleDevice o2) {
                return o2.getRssi() - o1.getRssi();
            }
        });

        bleDevicesAdapter.notifyDataSetChanged();
    }

    private class BleDevicesAdapter extends RecyclerView.Adapter<BleDevicesAdapter.BleDeviceViewHolder> {

        @Override
        public BleDeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_ble_easter_egg_device, viewGroup, false);

            return new BleDeviceViewHolder(v);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(BleDeviceViewHolder bleDeviceViewHolder, int position) {

            // Position indexes bleDevicesFiltered, which is the same list getItemCount reports.
            BleDevice bleDevice = bleDevicesFiltered.get(position);

            // Age is measured against the time of binding. Because every refresh calls
            // notifyDataSetChanged, a row seen 15 s ago binds at 73% and moves to 40% once it
            // passes 20 s.
            if (bleDevice.getAddedDate() < new Date().getTime() - SECOND_FADE_TIME_MILLIS) {
                // White 40%
                bleDeviceViewHolder.deviceName.setTextColor(Color.parseColor("#66FFFFFF"));
                bleDeviceViewHolder.rssi.setTextColor(Color.parseColor("#66FFFFFF"));
            } else if (bleDevice.getAddedDate() < new Date().getTime() - FIRST_FADE_TIME_MILLIS) {
                // White 73%
                bleDeviceViewHolder.deviceName.setTextColor(Color.parseColor("#BBFFFFFF"));
                bleDeviceViewHolder.rssi.setTextColor(Color.parseColor("#BBFFFFFF"));
            } else {
                // White 100%
                bleDeviceViewHolder.deviceName.setTextColor(Color.parseColor("#FFFFFFFF"));
                bleDeviceViewHolder.rssi.setTextColor(Color.parseColor("#FFFFFFFF"));
            }

            // Devices reported without "@" have an empty name, so only their MAC is shown.
            if (bleDevice.getName().equals("")) {
                bleDeviceViewHolder.deviceName.setText(bleDevice.getMacAddress());
            } else {
                bleDeviceViewHolder.deviceName.setText(bleDevice.getName() + "@" + bleDevice.getMacAddress());
            }
            bleDeviceViewHolder.rssi.setText(String.valueOf(bleDevice.getRssi()));
        }

        @Override
        public int getItemCount() {
            return bleDevicesFiltered.size();
        }

        public class BleDeviceViewHolder extends RecyclerView.ViewHolder {

            TextView deviceName;
            TextView rssi;

            public BleDeviceViewHolder(View item) {
                super(item);

                deviceName = (TextView) item.findViewById(R.id.item_ble_easter_egg_device_name);
                rssi = (TextView) item.findViewById(R.id.item_ble_easter_egg_device_rssi);
            }
        }
    }

    /**
     * Under lock, removes entries last seen more than REMOVE_TIME_MILLIS ago, rebuilds the visible
     * list and schedules itself again. It keeps running until onPause removes it.
     */
    private Runnable updateListRunnable = new Runnable() {
        @Override
        public void run() {

            synchronized (lock) {
                // The cutoff is taken once per run. For example, at time 100000 ms any entry added
                // before 70000 ms is dropped.
                long removeTimeMillis = new Date().getTime() - REMOVE_TIME_MILLIS;

                Iterator<BleDevice> bleDeviceIterator = bleDevices.iterator();
                while (bleDeviceIterator.hasNext()) {

                    BleDevice bleDevice = bleDeviceIterator.next();
                    if (bleDevice.getAddedDate() < removeTimeMillis) {
                        bleDeviceIterator.remove();
                    }
                }

                updateDevicesList();

                handler.postDelayed(updateListRunnable, UPDATE_INTERVAL_MILLIS);
            }
        }
    };

    /**
     * Scanning and the refresh loop start together each time the screen comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        bleAccessControlTester.startScanningForTest();

        handler.post(updateListRunnable);
    }

    /**
     * The pending refresh is cancelled first so the loop stops posting itself, and then scanning
     * is stopped before the superclass pause.
     */
    @Override
    protected void onPause() {

        handler.removeCallbacks(updateListRunnable);

        bleAccessControlTester.stopScanningForTest();

        super.onPause();
    }

    /**
     * Holds one sighting of a terminal. name is empty when the reported id had no "@", and the MAC
     * address is the key used to replace older sightings.
     */
    private class BleDevice {

        private String name;
        private String macAddress;
        private int rssi;
        /**
         * Time in milliseconds of the latest sighting, taken from Date.getTime(); it drives both
         * fading and removal.
         */
        private long addedDate;

        public BleDevice(String name, String macAddress, int rssi, long addedDate) {
            this.name = name;
            this.macAddress = macAddress;
            this.rssi = rssi;
            this.addedDate = addedDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public long getAddedDate() {
            return addedDate;
        }

        public void setAddedDate(long addedDate) {
            this.addedDate = addedDate;
        }
    }
}
