/*
 * Checks what the app hands to outside SDKs by reading back the MOCA user and its properties, and
 * the messages captured in the Robolectric log. Every test builds the backend and syncs before it
 * acts, and tearDown ends the process after each one. The location test grants permissions,
 * enables GPS and initializes MOCA before it feeds in a location, then waits until pending work is
 * quiet. logged() scans all captured log items for a given tag whose message contains a given
 * text.
 */
package net.norlanex.mwc.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.MOCAUser;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.LandingActivity;
import net.norlanex.mwc.activities.SmartFoodActivity;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The outside services: signing in and out is told to Intercom and to MOCA with the
 * visitor's properties; MOCA's nearest halls follow the device's location; screens are counted
 * in Google Analytics; the home banner of Beabloo hides while its ad server has no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void signingInAndOutIsToldToIntercomAndMoca() {
        OlderApp.standIn();
        OlderApp.sync();
        OnSite.signIn("ana.visitor@example.com", "Visitor#1");
        MOCAUser visitor = MOCA.getInstance().getUser();
        // These values come from the profile of account 1001 in the synced data.
        assertEquals("1001", visitor.getId());
        assertEquals("801", visitor.getProperty("passType"));
        assertEquals("1", visitor.getProperty("fastTrack"));
        assertEquals("validated", visitor.getProperty("photoValidationStatus"));
        // regStatus is absent while signed in; signing out sets it to NR, as checked below.
        assertNull(MOCA.getInstance().getProperty("regStatus"));
        assertTrue(logged("Intercom", "identified user 1001"));
        assertTrue(logged("Intercom", "VISA_PROCESS=auto"));

        LoginUtils.logoutUser();
        // Logging out must sign out the same MOCA user object that sign-in produced.
        assertFalse(visitor.isLoggedIn());
        assertEquals("NR", MOCA.getInstance().getProperty("regStatus"));
        assertTrue(logged("Intercom", "unidentified user"));
    }

    @Test
    public void theNearestHallsFollowTheDeviceLocation() {
        OlderApp.standIn();
        OlderApp.sync();
        // Permissions and the GPS provider are set up before initializeMoca, which runs here as it
        // would at app start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the next start of the app, with the halls synced
        MOCAUtils.initializeMoca(app);
        // No location has arrived yet, so the list of nearest halls is empty.
        assertTrue(MOCAUtils.getNearestHalls().isEmpty());

        Location hall2 = new Location(LocationManager.GPS_PROVIDER);
        hall2.setLatitude(41.3553);
        hall2.setLongitude(2.1301);
        // simulateLocation hands the fix to registered listeners, and idleUntilQuiet lets the work
        // it starts finish before the halls are read; the list must hold exactly one hall id.
        shadowOf(locations).simulateLocation(hall2);
        OlderApp.idleUntilQuiet();
        assertEquals(List.of("872"), MOCAUtils.getNearestHalls());
    }

    @Test
    public void screensAreCountedAndTheHomeBannerHidesWithoutAnAd() {
        Backend backend = OlderApp.standIn();
        // Turns the banner param on in place before syncing, so the landing screen asks for an ad.
        for (JsonElement param : backend.store().olderEvent.getAsJsonArray("params")) {
            if ("banners.beabloo.enabled".equals(param.getAsJsonObject().get("paramKey").getAsString())) {
                param.getAsJsonObject().addProperty("paramValue", "true");
            }
        }
        OlderApp.sync();

        Robolectric.buildActivity(SmartFoodActivity.class).setup();
        // Setting up the screen alone must log a hit under that tag that carries this screen name.
        assertTrue(logged("GoogleAnalytics", "&cd=food_eat_now"));

        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Waits until the banner container exists, then until all work is quiet, so the ad request
        // has been answered before its visibility is checked.
        OlderApp.idleUntil(() -> home.findViewById(R.id.landing_banner_container) != null);
        OlderApp.idleUntilQuiet();
        assertTrue(logged("LandingActicity", "Beabloo -> Request AdView start"));
        // No ad was served, so the container is GONE rather than merely INVISIBLE.
        assertEquals(View.GONE, home.findViewById(R.id.landing_banner_container).getVisibility());
    }

    private static boolean logged(String tag, String text) {
        // Scans every captured log item, not only the latest, so the order of logging does not
        // matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag.equals(item.tag) && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
