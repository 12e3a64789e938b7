package net.norlanex.mwc.services;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.indoorlocation.NaoHandler;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;

/**
 * The Eat now order: each outlet's waiting time plus the walk to it from the visitor's indoor
 * position (about 4 km/h); outlets without a waiting time come last.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadShopsIntentServiceTest {

    @After
    public void tearDown() {
        NaoHandler.resetLocation();
        OlderApp.endProcess();
    }

    @Test
    public void outletsComeInTheOrderOfTheirWaitPlusTheWalkThere() {
        Backend backend = OlderApp.standIn();
        JsonObject kiosk = backend.store().olderContent.find("pointOfInterest", "312").deepCopy();
        kiosk.addProperty("id", 313);
        kiosk.addProperty("name", "Kiosk Sud");
        backend.store().olderContent.put("pointOfInterest", kiosk);
        OnSite.setWaitingTime(backend, 311, 5, 5);
        OnSite.setWaitingTime(backend, 312, 5, 5);
        OlderApp.sync();

        // next to Cafe Nord (Hall 2), about 250 m, 4.7 minutes' walk, from Mar Blau (Hall 1)
        standAt(41.3555, 2.1299);
        assertEquals(List.of("Cafe Nord", "Mar Blau", "Kiosk Sud"), outletsInOrder());
        standAt(41.3544, 2.1272);
        assertEquals(List.of("Mar Blau", "Cafe Nord", "Kiosk Sud"), outletsInOrder());

        // by Cafe Nord: 9 minutes there beat 5 minutes plus the walk to Mar Blau, 10 do not
        standAt(41.3555, 2.1299);
        OnSite.setWaitingTime(backend, 312, 9, 9);
        expireWaitingTimes();
        assertEquals(List.of("Cafe Nord", "Mar Blau", "Kiosk Sud"), outletsInOrder());
        OnSite.setWaitingTime(backend, 312, 10, 10);
        expireWaitingTimes();
        assertEquals(List.of("Mar Blau", "Cafe Nord", "Kiosk Sud"), outletsInOrder());
    }

    /** A fix from the indoor positioning service, as its provider hands it to the app. */
    private static void standAt(double latitude, double longitude) {
        Location fix = new Location("NAO");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        new NaoHandler(RuntimeEnvironment.getApplication()).handleMessage(Message.obtain(null, NaoHandler.NEW_LOCATION, fix));
    }

    /** The waiting times the app holds were fetched more than 5 minutes ago. */
    private static void expireWaitingTimes() {
        net.norlanex.mwc.utils.SecurePreferencesUtil.setLong("waiting_times_date", System.currentTimeMillis() - 6 * 60_000L);
    }

    private static List<String> outletsInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (PoiWithWaitingTime shop : (List<PoiWithWaitingTime>) intent.getSerializableExtra(LoadShopsIntentService.PARAM_SHOPS)) {
                    names.add(shop.getPoi().getName());
                }
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(LoadShopsIntentService.TASK_LOAD_SHOPS_FINISHED));
        app.startService(new Intent(app, LoadShopsIntentService.class));
        OnSite.runStartedServices();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        return names;
    }
}
