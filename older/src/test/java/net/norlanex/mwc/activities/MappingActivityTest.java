package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapMarker;
import net.norlanex.mwc.mapping.advancedmap.IMapLayerDataProvider;
import net.norlanex.mwc.mapping.visioglobecore.VgMyConfigPreferences;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The venue map: it installs the embedded map and finds a newer one at the map manager,
 * but VisioGlobe's licence renewal refuses both, so no map loads; the points of interest with
 * their waiting times are still laid out in layers.
 */
@RunWith(RobolectricTestRunner.class)
public class MappingActivityTest {

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void theMapStaysBehindItsLicenceWhileThePointsAreLaidOut() {
        Backend backend = OlderApp.standIn();
        OnSite.setWaitingTime(backend, 311, 12, 8);
        OlderApp.sync();

        MappingActivity map = Robolectric.buildActivity(MappingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        OnSite.runStartedServices();

        String refused = "loadConfiguration failed: license check failed: the license server refused the renewal";
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        List<String> layers = new ArrayList<>();
        for (IMapLayerDataProvider layer : AdvancedMapFragment.getDataProviders()) {
            StringBuilder points = new StringBuilder(layer.getTitle() + ":");
            for (AdvancedMapMarker marker : layer.getAll()) {
                points.append(" ").append(marker.getTitle());
            }
            layers.add(points.toString());
        }
        assertTrue(layers.toString(), layers.contains("Food and drink: Mar Blau Cafe Nord"));
        assertTrue(layers.toString(), layers.contains("Stands: Aurora Networks stand Brightline Devices stand Cobalt Robotics stand"));

        // the map manager has a newer venue map: it downloads and unzips, and its licence is refused too
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.info_new_version_map_available),
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        ShadowToast.reset();
        update.getButton(Dialog.BUTTON_POSITIVE).performClick();
        OnSite.runStartedServices();
        assertTrue(new File(map.getFilesDir(), "401/mwc/vg_config.xml").isFile());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNotEquals("1", VgMyConfigPreferences.getFromPreferences(map).mVersion);
    }
}
