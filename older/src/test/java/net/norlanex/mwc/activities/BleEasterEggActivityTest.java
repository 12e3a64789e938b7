/*
 * A Robolectric test opens BleEasterEggActivity from the Bluetooth view in the badge help and
 * checks the device list its scan fills. Before anything is created, it writes ANDROID_ID, grants
 * coarse location, declares the BLE feature, enables the GPS provider and turns the adapter on; it
 * then syncs, signs in and opens BadgeActivity. The intent started by the tenth tap builds the
 * scan screen. The test then takes the callback that screen registered with the shadow LE scanner,
 * feeds it two results directly and reads the rows through devices, which lays out the
 * RecyclerView so its rows exist.
 */
package net.norlanex.mwc.activities;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The BLE test screen: ten taps on the Bluetooth picture of the badge help open it, and
 * it lists the devices its scan finds, strongest first, or only the event's terminals.
 */
@RunWith(RobolectricTestRunner.class)
public class BleEasterEggActivityTest {

    /**
     * The Robolectric application, shared by the settings, permission, feature and location
     * shadows below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void tenTapsOnTheBadgeHelpOpenTheScanOfNearbyDevices() {
        OlderApp.standIn();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c41d07b5e68");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        OlderApp.sync();
        OnSite.signIn("ana.visitor@example.com", "Visitor#1");

        BadgeActivity badge = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        OlderApp.idleUntilQuiet();
        badge.findViewById(R.id.badge_help_button).performClick();
        OlderApp.settle(badge);
        View bluetooth = badge.findViewById(R.id.ble_easter_egg);
        // Taps 1 to 9 start nothing, which the assertNull checks; the tenth tap below starts
        // BleEasterEggActivity.
        for (int tap = 1; tap < 10; tap++) {
            bluetooth.performClick();
        }
        assertNull(shadowOf(badge).getNextStartedActivity());
        bluetooth.performClick();
        Intent next = shadowOf(badge).getNextStartedActivity();
        assertEquals(BleEasterEggActivity.class.getName(), next.getComponent().getClassName());

        BleEasterEggActivity test = Robolectric.buildActivity(BleEasterEggActivity.class, next).setup().get();
        // On start the status text shows the scanning string and the device value field shows -70.
        assertEquals(test.getString(R.string.ble_easter_egg_scanning), text(test.findViewById(R.id.ble_easter_egg_bt_status_text)));
        assertEquals("-70", text(test.findViewById(R.id.ble_easter_egg_bt_device_value)));

        // The scan screen has registered a callback with the shadow LE scanner; the first one is
        // taken so results can be pushed without a real radio.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        BluetoothDevice terminal = adapter.getRemoteDevice("00:11:22:33:44:01");
        // Only the first device gets a name; the second keeps none, which decides how each row is
        // written.
        shadowOf(terminal).setName("MWCFT");
        BluetoothDevice phone = adapter.getRemoteDevice("00:11:22:33:44:02");
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(terminal, null, -72, 0));
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(phone, null, -48, 0));
        // Idling 250 ms on the main looper lets the list update before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The -48 device is reported second but listed first, because a stronger signal sorts
        // higher. The unnamed device shows its address only, and the named one shows name@address.
        assertEquals(List.of("00:11:22:33:44:02 -48", "MWCFT@00:11:22:33:44:01 -72"), devices(test));

        ((android.widget.CheckBox) test.findViewById(R.id.ble_easter_egg_filter)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // With the filter checked, only the named terminal remains.
        assertEquals(List.of("MWCFT@00:11:22:33:44:01 -72"), devices(test));
    }

    private static List<String> devices(BleEasterEggActivity test) {
        RecyclerView list = test.findViewById(R.id.ble_easter_egg_devices_list);
        // Exact 400 by 800 measure and layout make the RecyclerView create its child rows; without
        // a layout pass getChildCount is 0. Only rows that fit in 800 pixels are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row.findViewById(R.id.item_ble_easter_egg_device_name)) + " " + text(row.findViewById(R.id.item_ble_easter_egg_device_rssi)));
        }
        return rows;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
