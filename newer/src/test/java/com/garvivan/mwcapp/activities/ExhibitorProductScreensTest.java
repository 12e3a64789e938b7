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
import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.core.DatabaseInit;
import app.core.Destination;
import app.core.ExhibitorEntity2;
import app.core.ExhibitorsFragment;
import app.core.MainDatabaseHolder;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.TestDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Pending until the screens set is in the build (BaseCompatActivity): the exhibitor list and detail
 * (job 31) and the product detail and its gallery (job 33), opened with the extras their callers
 * pass, on exhibitors and products stored as sync stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorProductScreensTest {
    private MWCDatabase db;

    @Before
    public void storeContent() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        db = MainDatabaseHolder.instance.getDatabase();
        db.exhibitorDao().insert(Arrays.asList(exhibitor(1L, "Acme"), exhibitor(2L, "Beta")));
        exec("INSERT INTO product (_id, name, mainImageUrl, shareUrl, bonaEventId) VALUES (?, ?, ?, ?, ?)",
                60L, "Router", "main.png", "https://example.org/p/60", 3L);
        exec("INSERT INTO product_image (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 1L, 60L, "first.png");
        exec("INSERT INTO product_image (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 2L, 60L, "second.png");
    }

    private void exec(String sql, Object... args) {
        TestDatabase.exec(db, sql, args);
    }

    private static ExhibitorEntity2 exhibitor(long id, String name) {
        return new ExhibitorEntity2(id, false, null, null, null, null, null, null, null, null, null, "About " + name, name, null, null,
                null, null, "https://example.org/" + id, false, false, false, null, null, null, null, null, null, null, null, null,
                null, null, 0, false, 0L, 3L, null, false, null, null);
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    @Test
    public void exhibitorDetailShowsTheExhibitorAndLeavesForAnUnknownOne() {
        Application app = ApplicationProvider.getApplicationContext();
        ExhibitorDetailActivity detail = open(ExhibitorDetailActivity.class,
                new Intent(app, ExhibitorDetailActivity.class).putExtra("exhibitorId", 2L));
        assertEquals("Beta", ((TextView) detail.findViewById(R.id.exhibitor_name)).getText().toString());

        ExhibitorDetailActivity unknown = open(ExhibitorDetailActivity.class,
                new Intent(app, ExhibitorDetailActivity.class).putExtra("exhibitorId", 99L));
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void exhibitorListFromGlobalSearchStartsFilteredByTheQuery() {
        Application app = ApplicationProvider.getApplicationContext();
        ExhibitorsListActivity list = open(ExhibitorsListActivity.class,
                new Intent(app, ExhibitorsListActivity.class).putExtra("query", "acm").putExtra("type", "all"));
        ExhibitorsFragment fragment = (ExhibitorsFragment) list.getSupportFragmentManager().findFragmentByTag("ExhibitorsFragment");
        assertEquals("acm", fragment.getArguments().getString("filterText"));
    }

    @Test
    public void productDetailShowsTheMainImageBeforeTheGalleryAndTheGalleryOpensAtAnImage() {
        Application app = ApplicationProvider.getApplicationContext();
        ProductDetailActivity detail = open(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("idCBA", 1L).putExtra("idCBAProduct", 60L));
        assertEquals("Router", detail.getTitle().toString());
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());

        ProductDetailImagesActivity gallery = open(ProductDetailImagesActivity.class,
                new Intent(app, ProductDetailImagesActivity.class).putExtra("idCBA", 1L).putExtra("productName", "Router")
                        .putStringArrayListExtra("imagesArray", new ArrayList<>(Arrays.asList("main.png", "first.png", "second.png")))
                        .putExtra("imagesPosition", 2));
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
    }

    /** Job 32: the exhibitors tab's "see all" opens the event's partner exhibitors; a partner's products open from
     * its highlights, and an exhibitor that is not stored closes the products screen. */
    @Test
    public void promotedExhibitorsAndTheirProductsOpenThroughTheNavigator() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        exec("UPDATE exhibitor SET partnerApp = 1 WHERE _id = ?", 2L);
        exec("INSERT INTO exhibitor_product (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 1L, 2L, 60L);
        ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();

        navigator.navigate(app, new Destination.PromotedExhibitorsScreen(new BonaEventId(3L)));
        Intent listIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(3L, listIntent.getLongExtra("bonaEventId", 0L));
        PromotedExhibitorsActivity list = open(PromotedExhibitorsActivity.class, listIntent);
        for (int i = 0; i < 100 && list.exhibitors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.exhibitors.size());
        assertEquals("Beta", list.exhibitors.get(0).getName());

        navigator.navigate(app, new Destination.Item(2L, null));
        PromotedExhibitorProductsActivity products = open(PromotedExhibitorProductsActivity.class, shadowOf(app).getNextStartedActivity());
        // The one product, the filler of an odd row and the bottom spacer.
        assertEquals(3, ((RecyclerView) products.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        navigator.navigate(app, new Destination.Item(99L, null));
        assertTrue(open(PromotedExhibitorProductsActivity.class, shadowOf(app).getNextStartedActivity()).isFinishing());
    }
}
