/*
 * Tests the Smart Transport screen directly with RobolectricTestRunner. Extra stops are added to
 * the backend content by deep-copying point of interest 321 and changing its id and fields.
 * Waiting times are seeded through OnSite.setWaitingTime, and the data is synced before the screen
 * is built. After OnSite.runStartedServices the leaving-now list is populated and read. A stop row
 * opens its detail, and the detail's map button starts MappingActivity with the stop's name,
 * coordinates and the open_venue flag. A banner row opens nothing, and the help pager has three
 * pages.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Smart Transport: the stops with their waiting times, a stop's detail and the way there. */
@RunWith(RobolectricTestRunner.class)
public class SmartTransportActivityTest {

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void leavingNowListsTheStopsAndOneLeadsToTheMap() {
        Backend backend = OlderApp.standIn();
        // deepCopy lets the new stop be edited without changing stop 321, and put stores the copy
        // under its new id, 322.
        JsonObject taxis = backend.store().olderContent.find("pointOfInterest", "321").deepCopy();
        taxis.addProperty("id", 322);
        taxis.addProperty("code", "T1");
        taxis.addProperty("name", "Taxi rank South");
        taxis.addProperty("latitude", 41.3539);
        taxis.addProperty("longitude", 2.1281);
        backend.store().olderContent.put("pointOfInterest", taxis);
        // Stop 321 gets 20 and 14 and stop 322 gets 6 and 6; the list shows the third argument, so
        // 322 at 6 minutes comes first and 321 at 20 second.
        OnSite.setWaitingTime(backend, 321, 20, 14);
        OnSite.setWaitingTime(backend, 322, 6, 6);
        OlderApp.sync();

        SmartTransportActivity transport = Robolectric.buildActivity(SmartTransportActivity.class).setup().get();
        OnSite.runStartedServices();
        ListView list = transport.findViewById(R.id.mwc_smarttransport_leaving_now_listview);
        shadowOf(list).populateItems();
        assertEquals("Taxi rank South", text(list.getChildAt(0), R.id.mwc_smarttransport_list_item_name));
        assertEquals("6", text(list.getChildAt(0), R.id.mwc_smarttransport_list_item_time_text));
        assertEquals("Shuttle stop North", text(list.getChildAt(1), R.id.mwc_smarttransport_list_item_name));
        assertEquals("20", text(list.getChildAt(1), R.id.mwc_smarttransport_list_item_time_text));

        // Tapping row 0 opens the detail of the 6-minute stop; the detail views are then found
        // through the window's decor view.
        shadowOf(list).performItemClick(0);
        OnSite.runStartedServices();
        assertEquals("Taxi rank South", text(transport.getWindow().getDecorView(), R.id.mwc_smarttransport_transport_detail_name_text));
        assertEquals("6", text(transport.getWindow().getDecorView(), R.id.mwc_smarttransport_transport_detail_time_text));

        transport.findViewById(R.id.mwc_smarttransport_transport_detail_show_on_map).performClick();
        Intent map = shadowOf(transport).getNextStartedActivity();
        assertEquals(MappingActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Taxi rank South", map.getStringExtra("poiName"));
        // Latitude is compared as a double with a 1e-9 tolerance.
        assertEquals(41.3539, map.getDoubleExtra("latitude", 0), 1e-9);
        // The default is false, so the check passes only when the flag is actually set to true.
        assertTrue(map.getBooleanExtra("open_venue", false));
    }

    @Test
    public void aTapBesideTheBannerOpensNoStop() {
        Backend backend = OlderApp.standIn();
        // Adds stops 322 to 325, each with waiting times of id minus 320, so 2 to 5 minutes with
        // equal values and no trend.
        for (int id = 322; id <= 325; id++) {
            JsonObject stop = backend.store().olderContent.find("pointOfInterest", "321").deepCopy();
            stop.addProperty("id", id);
            stop.addProperty("code", "T" + id);
            stop.addProperty("name", "Taxi rank " + id);
            backend.store().olderContent.put("pointOfInterest", stop);
            OnSite.setWaitingTime(backend, id, id - 320, id - 320);
        }
        OlderApp.sync();

        SmartTransportActivity transport = Robolectric.buildActivity(SmartTransportActivity.class).setup().get();
        OnSite.runStartedServices();
        ListView list = transport.findViewById(R.id.mwc_smarttransport_leaving_now_listview);
        shadowOf(list).populateItems();
        // Five stops, 321 to 325, plus one banner row make six entries.
        assertEquals(6, list.getCount());
        // The banner sits at position 4 among the stop rows.
        assertNotNull(list.getChildAt(4).findViewById(R.id.mwc_smarttransport_list_item_banner));

        shadowOf(list).performItemClick(4);
        OnSite.runStartedServices();
        // Tapping the banner row must not open a stop detail, so the detail name view is absent.
        assertNull(transport.findViewById(R.id.mwc_smarttransport_transport_detail_name_text));
    }

    @Test
    public void theHelpButtonOpensTheHelpPages() {
        OlderApp.standIn();
        OlderApp.sync();
        SmartTransportActivity transport = Robolectric.buildActivity(SmartTransportActivity.class).setup().get();
        transport.findViewById(R.id.help).performClick();
        SmartTransportHelpActivity help = Robolectric.buildActivity(SmartTransportHelpActivity.class, shadowOf(transport).getNextStartedActivity()).setup().get();
        android.support.v4.view.ViewPager pager = help.findViewById(R.id.help_pager);
        // The transport help pager has three pages, one more than Smart Food's.
        assertEquals(3, pager.getAdapter().getCount());
        android.view.ViewGroup page = (android.view.ViewGroup) pager.getChildAt(0);
        assertEquals(help.getString(R.string.help_smarttransport_1_title), ((TextView) page.getChildAt(1)).getText().toString());
    }

    /**
     * Reads a TextView's text under any parent view, such as a list row or the decor view; a
     * missing id gives a NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
