package app.core;

import static org.junit.Assert.assertTrue;



import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.ExhibitorsListActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
