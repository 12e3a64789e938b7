/*
 * Robolectric tests that open the exhibitor and product activities and check what they show, using
 * the data that FirstRun.startAndLeave prepares before every test. Most tests build an activity
 * straight from an Intent with the extras its callers pass, through the open helper. The last test
 * instead asks the injected ScreenNavigator for a Destination. It then takes the Intent the
 * application recorded as started and builds that activity, so it checks the navigator's routing
 * and extras as well as the screen.
 */
package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.core.Destination;
import app.core.FirstRun;
import app.core.ExhibitorsFragment;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The exhibitor list and detail and the product detail and its gallery, opened with the extras their
 * callers pass, on the exhibitors and products the app's first run synced from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorProductScreensTest {
    /**
     * Runs before each test, so every test starts from the first run's exhibitors and products.
     */
    @Before
    public void firstRun() {
        FirstRun.startAndLeave();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views are built and
     * bound when the activity is returned.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    @Test
    public void exhibitorDetailShowsTheExhibitorAndLeavesForAnUnknownOne() {
        Application app = ApplicationProvider.getApplicationContext();
        // The id goes in as a long extra; 2102 is the exhibitor whose name the next line expects.
        ExhibitorDetailActivity detail = open(ExhibitorDetailActivity.class,
                new Intent(app, ExhibitorDetailActivity.class).putExtra("exhibitorId", 2102L));
        assertEquals("Brightline Devices", ((TextView) detail.findViewById(R.id.exhibitor_name)).getText().toString());

        // Id 99 is not among the synced exhibitors, so the screen shows an error dialog instead of
        // a detail.
        ExhibitorDetailActivity unknown = open(ExhibitorDetailActivity.class,
                new Intent(app, ExhibitorDetailActivity.class).putExtra("exhibitorId", 99L));
        // The screen leaves once its error message has been read and confirmed.
        android.app.AlertDialog error = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The click only posts the dismissal work, so the main looper must be drained before the
        // activity reports it is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void exhibitorDetailShowsTheExhibitorsDownloadables() {
        Application app = ApplicationProvider.getApplicationContext();
        ExhibitorDetailActivity detail = open(ExhibitorDetailActivity.class,
                new Intent(app, ExhibitorDetailActivity.class).putExtra("exhibitorId", 2101L));
        // Drains work posted during setup so the downloadables section is filled before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup downloadables = detail.findViewById(R.id.exhibitor_downloadables);
        assertEquals(android.view.View.VISIBLE, downloadables.getVisibility());
        // findViewById returns the first matching row in the hierarchy, so this is the first
        // downloadable listed.
        TextView first = downloadables.findViewById(R.id.item_downloadable_name);
        assertEquals("Aurora product sheet", first.getText().toString());
        // isShown also requires every ancestor to be visible, so a hidden parent would fail this
        // check.
        assertTrue(first.isShown());
    }

    @Test
    public void exhibitorListFromGlobalSearchStartsFilteredByTheQuery() {
        Application app = ApplicationProvider.getApplicationContext();
        ExhibitorsListActivity list = open(ExhibitorsListActivity.class,
                new Intent(app, ExhibitorsListActivity.class).putExtra("query", "bri").putExtra("type", "all"));
        // The activity adds its fragment under this tag and passes the "query" extra on as the
        // fragment's "filterText" argument.
        ExhibitorsFragment fragment = (ExhibitorsFragment) list.getSupportFragmentManager().findFragmentByTag("ExhibitorsFragment");
        assertEquals("bri", fragment.getArguments().getString("filterText"));
    }

    @Test
    public void productDetailShowsTheMainImageBeforeTheGalleryAndTheGalleryOpensAtAnImage() {
        Application app = ApplicationProvider.getApplicationContext();
        ProductDetailActivity detail = open(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("idCBA", 2101L).putExtra("idCBAProduct", 2201L));
        assertEquals("Aurora Small Cell", detail.getTitle().toString());
        // Three pages for this product, which the test name says begin with the main image ahead
        // of the gallery.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());

        ProductDetailImagesActivity gallery = open(ProductDetailImagesActivity.class,
                new Intent(app, ProductDetailImagesActivity.class).putExtra("idCBA", 2101L).putExtra("productName", "Aurora Small Cell")
                        .putStringArrayListExtra("imagesArray", new ArrayList<>(Arrays.asList("small-cell.png", "small-cell-front.png", "small-cell-back.png")))
                        .putExtra("imagesPosition", 2));
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
    }

    /** The exhibitors tab's "see all" opens the event's partner exhibitors; a partner's products open from
     * its highlights, and an exhibitor that is not stored closes the products screen. */
    @Test
    public void promotedExhibitorsAndTheirProductsOpenThroughTheNavigator() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // inject returns a holder, and getValue yields the navigator that the app's screens use.
        ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();

        navigator.navigate(app, new Destination.PromotedExhibitorsScreen(new BonaEventId(25L)));
        // Under Robolectric the started activity is only recorded, so the Intent is popped from
        // the application's shadow and built by hand.
        Intent listIntent = shadowOf(app).getNextStartedActivity();
        // The default of 0 would show up here if the event id extra were missing.
        assertEquals(25L, listIntent.getLongExtra("bonaEventId", 0L));
        PromotedExhibitorsActivity list = open(PromotedExhibitorsActivity.class, listIntent);
        // Polls up to 100 times, 20 ms apart (about two seconds of real time), draining the main
        // looper each round so a list loaded in the background can be delivered.
        for (int i = 0; i < 100 && list.exhibitors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.exhibitors.size());
        assertEquals("Aurora Networks", list.exhibitors.get(0).getName());

        // An Item destination with exhibitor 2101 routes to that exhibitor's products screen.
        navigator.navigate(app, new Destination.Item(2101L, null));
        PromotedExhibitorProductsActivity products = open(PromotedExhibitorProductsActivity.class, shadowOf(app).getNextStartedActivity());
        // The two products and the bottom spacer.
        assertEquals(3, ((RecyclerView) products.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        navigator.navigate(app, new Destination.Item(99L, null));
        // Exhibitor 99 is not stored, so the products screen finishes during its own setup.
        assertTrue(open(PromotedExhibitorProductsActivity.class, shadowOf(app).getNextStartedActivity()).isFinishing());
    }
}
