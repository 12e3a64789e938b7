/*
 * Checks the badge screen's Bluetooth behaviour under Robolectric's Bluetooth shadows. setUp
 * prepares everything the badge needs before any screen is built: a checked-in account in the back
 * end, a fixed Android id, the location permission and provider, BLE support, a sync and a
 * signed-in visitor. The first test plays the scan results and GATT connection a terminal would
 * produce, then checks the bytes written to its access characteristic. The second leaves Bluetooth
 * off and checks the prompt and the tap that turns Bluetooth on.
 */
package net.norlanex.mwc.fragments;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.melnerio.android.mwc.ac.BleConfigDataRetriever;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.BadgeActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.BadgeUtils;
import standin.backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The digital badge: with Bluetooth and location on, the badge tab sends the visitor's
 * badge id to the access-control terminal that comes close enough (the threshold of the settings
 * downloaded from the BLE config server); with Bluetooth off it asks to be tapped to turn it on.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBadgeFragmentTest {

    /**
     * These are the service and characteristic the simulated terminal exposes, giving the app's
     * badge write a target to find after discovery.
     */
    private static final UUID SERVICE = UUID.fromString("5a99cb20-8ec8-11e5-a0bf-0002a5d5c51b");
    private static final UUID ACCESS = UUID.fromString("71758a00-8ec8-11e5-b19f-0002a5d5c51b");

    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        Backend backend = OlderApp.standIn();
        // Sets the account's check-in time to the back end's current time, so the profile the app
        // downloads marks the visitor as checked in.
        backend.store().accountByLogin("ana.visitor@example.com").profile.addProperty("checkInDate", backend.store().now());
        // Gives the app a known device id through the secure settings it reads.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c41d07b5e68");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The sync runs before sign-in and downloads, among other things, the BLE settings whose
        // revision the first test checks.
        OlderApp.sync();
        OnSite.signIn("ana.visitor@example.com", "Visitor#1");
    }

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void theBadgeIdGoesToTheTerminalThatComesCloseEnough() {
        // Revision 3 confirms that the BLE settings were stored before the screen starts, since
        // the scan threshold comes from them.
        assertEquals(3, BleConfigDataRetriever.getBleDataRevision(app));
        // Enabling the adapter before building the activity makes the screen start transmitting
        // instead of asking for Bluetooth.
        adapter.enable();
        BadgeActivity badge = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        OlderApp.idleUntilQuiet();
        assertEquals(badge.getString(R.string.transmitting), status(badge));

        // what the scan finds, as the Bluetooth stack reports it: a terminal too far away (below
        // the threshold), then one close enough
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // The callback the screen registered with the LE scanner is called directly, the same way
        // the Bluetooth stack would deliver results.
        BluetoothDevice far = adapter.getRemoteDevice("00:11:22:33:44:01");
        BluetoothDevice gate = adapter.getRemoteDevice("00:11:22:33:44:02");
        // A device at RSSI -80 opens no GATT connection, while one at -60 does, so the threshold
        // read from the settings lies between those two values.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(far, null, -80, 0));
        assertTrue(shadowOf(far).getBluetoothGatts().isEmpty());
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(gate, null, -60, 0));
        BluetoothGatt terminal = shadowOf(gate).getBluetoothGatts().get(0);
        // The service is made discoverable before the connection change is simulated, so service
        // discovery on connect finds the access characteristic.
        BluetoothGattService access = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        access.addCharacteristic(new BluetoothGattCharacteristic(ACCESS, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(terminal).addDiscoverableService(access);
        shadowOf(gate).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        OlderApp.idleUntilQuiet();

        // The expected bytes are the profile's badge id converted with the same BadgeUtils helper;
        // the result must be 20 bytes long.
        byte[] badgeId = BadgeUtils.stringToByteArray(UserProfile.getInstance().getBadgeId());
        assertEquals(20, badgeId.length);
        assertArrayEquals(badgeId, shadowOf(terminal).getLatestWrittenBytes());
        // After the write, the status text changes from transmitting to transmit_now.
        assertEquals(badge.getString(R.string.transmit_now), status(badge));
    }

    @Test
    public void withBluetoothOffTheBadgeAsksToTurnItOn() {
        // Disabling the adapter before building the activity makes the screen start in its
        // Bluetooth-off state.
        adapter.disable();
        BadgeActivity badge = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        OlderApp.idleUntilQuiet();
        assertEquals(badge.getString(R.string.tap_here), status(badge));
        // The icon's background is created from the enable-Bluetooth selector drawable.
        assertEquals(R.drawable.enable_bt_selector, shadowOf(badge.findViewById(R.id.bl_icon).getBackground()).getCreatedFromResId());

        // Tapping the icon leaves the adapter enabled.
        badge.findViewById(R.id.bl_icon).performClick();
        assertTrue(adapter.isEnabled());
    }

    private static String status(BadgeActivity badge) {
        return ((TextView) badge.findViewById(R.id.bt_status)).getText().toString();
    }
}
