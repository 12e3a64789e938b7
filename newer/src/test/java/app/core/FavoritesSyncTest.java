package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.ExhibitorsListActivity;
import com.garvivan.mwcapp.activities.SplashActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.garvivan.mwcapp.features.transport.TransportActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.Backend;

/**
 * My favourites' sync (job 40), after the app's first run with Ana signed in: an exhibitor starred on the exhibitors
 * list (EntityViews calls FavoritesSyncManager, whose favourite the app uploads) reaches the stand-in for her, and
 * leaves it when unstarred.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesSyncTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        ExhibitorFavorites.clearCache();
    }

    @After
    public void tearDown() {
        UserProfile.reset();
        backend.reset();
    }

    private List<String> serverFavourites() {
        List<String> ids = new ArrayList<>();
        synchronized (backend.store()) {
            for (JsonObject r : backend.store().relations) {
                if ("exhibitor".equals(r.get("type").getAsString()) && r.get("favorite").getAsBoolean()) {
                    ids.add(r.get("relatedId").getAsString());
                }
            }
        }
        return ids;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The star of the exhibitors list's first exhibitor row (under its letter's header), once the list shows one. */
    private static View firstStar(RecyclerView list) {
        return FirstRun.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View star = list.getChildAt(i).findViewById(R.id.item_exhibitor_favorite);
                if (star != null) return star;
            }
            return null;
        });
    }

    @Test
    public void aStarredExhibitorReachesTheServerAndLeavesItWhenUnstarred() throws Exception {
        Activity exhibitors = FirstRun.open(new Intent(ApplicationProvider.getApplicationContext(), ExhibitorsListActivity.class));
        RecyclerView list = exhibitors.findViewById(R.id.recycler_view);
        firstStar(list).performClick();
        waitFor(() -> serverFavourites().size() == 1);

        firstStar(list).performClick();
        waitFor(() -> serverFavourites().isEmpty());
    }

    /** Jobs 4 and 40 with the DAB shown: the landing's exhibitors scrolled to their end, a tap at the last row's star marks that exhibitor, not the DAB's. */
    @Test
    @Config(qualifiers = "w320dp")
    public void theLastRowsStarTakesItsTapClearOfTheDab() {
        Application app = ApplicationProvider.getApplicationContext();
        FirstRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        FirstRun.open(FirstRun.next(SplashActivity.class));
        LandingActivity landing = (LandingActivity) FirstRun.open(FirstRun.next(LandingActivity.class));
        ((TabLayout) landing.findViewById(R.id.tabs)).getTabAt(FeatureConfig.getExhibitorCount()).select();
        RecyclerView list = FirstRun.waitFor(() -> landing.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExhibitorsFragment && f.getView() != null).map(f -> ((ExhibitorsFragment) f).recyclerView)
                .filter(rows -> rows.getChildCount() > 0).findFirst().orElse(null));
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            FirstRun.idle();
        }
        // The pager's move to the tab ends on its next frame, which a device draws and this screen does not.
        landing.findViewById(R.id.viewpager).computeScroll();
        View dab = landing.findViewById(R.id.dab_floating);
        assertTrue(dab.isShown() && dab.getWidth() > 0 && dab.getHeight() > 0);
        View window = landing.getWindow().getDecorView();
        View last = list.getChildAt(list.getChildCount() - 1);
        View star = last.findViewById(R.id.item_exhibitor_favorite);
        int[] at = new int[2];
        star.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + star.getWidth() / 2f, at[1] + star.getHeight() / 2f, 0));
        }
        FirstRun.idle();
        List<?> favourites = ExhibitorFavorites.getFavoriteEntries(25L);
        assertEquals(1, favourites.size());
        assertEquals(((TextView) last.findViewById(R.id.item_exhibitor_name)).getText().toString(), ((Exhibitor) favourites.get(0)).getName());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(app, TransportActivity.class), started.getComponent());
        }
    }
}
