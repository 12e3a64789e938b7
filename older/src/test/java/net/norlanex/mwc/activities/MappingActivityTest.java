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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapMarker;
import net.norlanex.mwc.mapping.advancedmap.IMapLayerDataProvider;
import net.norlanex.mwc.mapping.visioglobecore.VgMyConfigPreferences;
import standin.backend.Backend;
import standin.backend.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The venue map: it installs the embedded map and finds a newer one at the map manager,
 * but VisioGlobe's licence renewal refuses both, so no map loads; the points of interest with
 * their waiting times are still laid out in layers. An update whose bundle arrives cut short
 * leaves the map downloaded before in place.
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

    @Test
    public void aMapUpdateCutShortLeavesTheDownloadedMapInPlace() throws Exception {
        Backend backend = OlderApp.standIn();
        OlderApp.sync();

        // the newer venue map downloads and unzips, as above
        ActivityController<MappingActivity> first = Robolectric.buildActivity(MappingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        OnSite.runStartedServices();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        OnSite.runStartedServices();
        File config = new File(first.get().getFilesDir(), "401/mwc/vg_config.xml");
        String downloaded = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        first.pause().stop().destroy();

        // on the next visit the map manager offers it again, but its bundle arrives cut short
        byte[] list = read(backend.baseUrl() + "/mapmanager/list");
        byte[] bundle = read(backend.baseUrl() + "/mapmanager/map/401");
        backend.router().get("/cutshort/list", call -> Reply.bytes("application/json", list));
        backend.router().get("/cutshort/map/{id}", call -> Reply.bytes("application/zip", Arrays.copyOf(bundle, bundle.length / 2)));
        System.setProperty("mwc.map.manager.url", backend.baseUrl() + "/cutshort/");
        try {
            Robolectric.buildActivity(MappingActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            OnSite.runStartedServices();
            ShadowToast.reset();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            OnSite.runStartedServices();
        } finally {
            System.clearProperty("mwc.map.manager.url");
        }

        // the unzip fails, so no load of the cut map is tried, and the map downloaded before is kept
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(downloaded, new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
