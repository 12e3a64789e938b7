/*
 * Checks how the food screen uses indoor positioning. setUp turns the feature on in secure
 * preferences, grants permissions, and enables BLE and GPS. It also registers the binder of a real
 * MyNaoLocationService, so the screen's bindService reaches it. The tests wait for
 * NaoNativeBridge.handler to be set, feed a fix through NotifyLocationUpdate, wait for NaoHandler
 * to hold it, and read the distances shown in the list rows. The other tests check that a
 * restarted screen gets a new handler, that leaving before the service answers releases the
 * binding, and that declining Bluetooth leaves no fix and no binding.
 */
package net.norlanex.mwc.indoorlocation;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.telmeno.NaoNativeBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SmartFoodActivity;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Indoor positioning with the NAO service bound as the system binds it. The NAO engine
 * (its native library) is not here: Robolectric runs NaoNativeBridge's native methods as no-ops
 * (robolectric.properties instruments com.telmeno), and the test reports the engine's fixes the way the library
 * does, through NaoNativeBridge.NotifyLocationUpdate.
 */
@RunWith(RobolectricTestRunner.class)
public class IndoorPositioningTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        OlderApp.standIn();
        OlderApp.sync();
        SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setupService creates the service and runs its onCreate. Its binder is then returned to
        // any bind to this component, as a system bind would return it.
        MyNaoLocationService service = Robolectric.setupService(MyNaoLocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyNaoLocationService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        // NaoHandler keeps the last location in static state, so it must be cleared here or the
        // next test's null checks would see this test's fix.
        NaoHandler.resetLocation();
        OlderApp.endProcess();
    }

    @Test
    public void theFixOfTheIndoorPositioningGivesTheDistancesToTheOutlets() throws InterruptedException {
        BluetoothAdapter.getDefaultAdapter().enable();
        SmartFoodActivity food = Robolectric.buildActivity(SmartFoodActivity.class).setup().get();
        // OnSite.runStartedServices is called after each step that may start a service, so that
        // work runs before the following wait.
        OnSite.runStartedServices();
        // A fix sent before the bridge's handler is set would have nowhere to go, so the test
        // waits for the handler first.
        OlderApp.idleUntil(() -> NaoNativeBridge.handler != null);

        // the engine reports the visitor at Cafe Nord's counter in Hall 2
        NaoNativeBridge.NotifyLocationUpdate(System.currentTimeMillis(), 41.3555, 2.1299, 57, true, 3f, 90f);
        // Waits for the fix to reach NaoHandler, then runs started services again so the screen's
        // distance update happens before the list is read.
        OlderApp.idleUntil(() -> NaoHandler.getLastLocation() != null);
        OnSite.runStartedServices();

        ListView list = food.findViewById(R.id.mwc_smartfood_eat_now_listview);
        // populateItems makes the ListView create its row views, so their texts can be read.
        shadowOf(list).populateItems();
        // The fix lies at the first outlet, so its row shows 0 m in Hall 2. The second outlet may
        // show any distance from 200 to 299 m in Hall 1.
        assertEquals("0 m - Hall 2", distance(list, "Cafe Nord"));
        // The assertion message is the listed text itself, so a failure shows the distance that
        // was actually displayed.
        assertTrue(distance(list, "Mar Blau"), distance(list, "Mar Blau").matches("2[0-9][0-9] m - Hall 1"));
    }

    @Test
    public void afterLeavingAndReturningToTheScreenTheFixStillArrives() {
        BluetoothAdapter.getDefaultAdapter().enable();
        // The current handler is recorded so that the wait accepts only a handler created for this
        // screen.
        Handler before = NaoNativeBridge.handler;
        ActivityController<SmartFoodActivity> screen = Robolectric.buildActivity(SmartFoodActivity.class).setup();
        OnSite.runStartedServices();
        OlderApp.idleUntil(() -> NaoNativeBridge.handler != null && NaoNativeBridge.handler != before);
        // first is kept so that after the restart the wait requires a new handler, which proves
        // the screen set up positioning again.
        Handler first = NaoNativeBridge.handler;

        // the visitor switches to another app and comes back to the food screen
        screen.pause().stop();
        // Idling after stop lets the unbinding and teardown finish before the screen restarts.
        OlderApp.idleUntilQuiet();
        screen.restart().resume();
        OnSite.runStartedServices();
        OlderApp.idleUntil(() -> NaoNativeBridge.handler != null && NaoNativeBridge.handler != first);

        // The fix is sent only after the new handler exists, so it must reach the restarted
        // screen.
        NaoNativeBridge.NotifyLocationUpdate(System.currentTimeMillis(), 41.3555, 2.1299, 57, true, 3f, 90f);
        OlderApp.idleUntil(() -> NaoHandler.getLastLocation() != null);
        OnSite.runStartedServices();

        ListView list = screen.get().findViewById(R.id.mwc_smartfood_eat_now_listview);
        shadowOf(list).populateItems();
        assertEquals("0 m - Hall 2", distance(list, "Cafe Nord"));
    }

    @Test
    public void leavingTheScreenBeforeTheServiceAnswersReleasesTheBinding() {
        BluetoothAdapter.getDefaultAdapter().enable();
        // as on a device, unbinding calls no onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Setting the flag above makes unbinding deliver no onServiceDisconnected, so any cleanup
        // cannot rely on that callback.
        ActivityController<SmartFoodActivity> screen = Robolectric.buildActivity(SmartFoodActivity.class).setup();
        // the screen binds half a second after it shows; the service's answer is still on its way
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time and stops as soon as a connection is bound, before
        // the service's connection callback is delivered.
        while (shadowOf(app).getBoundServiceConnections().isEmpty()) {
            main.runOneTask();
        }

        // Leaving at this point must still unbind even though the connection callback has not run;
        // the empty list of bound connections proves it did.
        screen.pause().stop();
        OlderApp.idleUntilQuiet();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void withBluetoothOffTheVisitorIsAskedAndCanDecline() {
        BluetoothAdapter.getDefaultAdapter().disable();
        SmartFoodActivity food = Robolectric.buildActivity(SmartFoodActivity.class).setup().get();
        OnSite.runStartedServices();

        // Scans every shown dialog for the alert whose message is the activate-Bluetooth request,
        // since other dialogs may be showing too. If none matches, ask stays null and the click
        // below throws a NullPointerException.
        AlertDialog ask = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            if (message != null && food.getString(R.string.ble_request_permissions_activate_bluetooth).equals(message.getText().toString())) {
                ask = (AlertDialog) shown;
            }
        }
        // Declining leaves the state at STATE_BLE_KO, with no fix and no bound service.
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        OlderApp.idleUntilQuiet();
        assertEquals(NaoUtil.NaoUtilsSTATE.STATE_BLE_KO, NaoUtil.getState(food));
        assertNull(NaoHandler.getLastLocation());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /**
     * Returns the distance text of the row whose name equals the outlet. Only rows already created
     * are searched, and an AssertionError naming the outlet is thrown if none matches.
     */
    private static String distance(ListView list, String outlet) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mwc_smartfood_list_item_shop_name);
            if (name != null && outlet.equals(name.getText().toString())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.mwc_smartfood_list_item_shop_distance_text)).getText().toString();
            }
        }
        throw new AssertionError(outlet + " not listed");
    }
}
