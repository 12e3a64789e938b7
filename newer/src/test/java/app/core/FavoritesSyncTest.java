package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.ContactsAndFollowersTest;
import com.garvivan.mwcapp.activities.ExhibitorsListActivity;
import com.garvivan.mwcapp.activities.MyContactsActivity;
import com.garvivan.mwcapp.activities.ProfileListActivity;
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
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/**
 * My favourites' sync, after the app's first run with Ana signed in: an exhibitor starred on the exhibitors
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
        // The attendees' favourite ids that an earlier test's star left in this JVM; a new process starts without them.
        FavoritesManager.favoriteIds = null;
    }

    @After
    public void tearDown() {
        UserProfile.reset();
        backend.reset();
    }

    private List<String> serverFavourites() {
        return serverFavourites("exhibitor");
    }

    private List<String> serverFavourites(String type) {
        List<String> ids = new ArrayList<>();
        synchronized (backend.store()) {
            for (JsonObject r : backend.store().relations) {
                if (type.equals(r.get("type").getAsString()) && r.get("favorite").getAsBoolean()) {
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

    /** With the DAB shown: the landing's exhibitors scrolled to their end, a tap at the last row's star marks that exhibitor, not the DAB's. */
    @Test
    @Config(qualifiers = "w320dp")
    public void theLastRowsStarTakesItsTapClearOfTheDab() {
        Application app = ApplicationProvider.getApplicationContext();
        LandingActivity landing = landingOnTab(FeatureConfig.getExhibitorCount());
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
        View last = list.getChildAt(list.getChildCount() - 1);
        tap(last.findViewById(R.id.item_exhibitor_favorite));
        List<?> favourites = ExhibitorFavorites.getFavoriteEntries(25L);
        assertEquals(1, favourites.size());
        assertEquals(((TextView) last.findViewById(R.id.item_exhibitor_name)).getText().toString(), ((Exhibitor) favourites.get(0)).getName());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(app, TransportActivity.class), started.getComponent());
        }
    }

    /**
     * From the launcher: the Networking tab's "Show all" opens the attendee list, where a tap at Ben's
     * star marks him on the stand-in, and My contacts (the tab's Contacts), where a tap at his star unmarks him; each
     * "Loading..." box the tap opens closes once the stand-in has the change.
     */
    @Test
    // A tall screen: the list lays out only the rows that fit (ContactsAndFollowersTest).
    @Config(qualifiers = "h2000dp")
    public void anAttendeesStarReachesTheServerAndLeavesNoLoadingBox() {
        View networking = networkingTab();
        tap(networking.findViewById(R.id.networking_contacts_more));
        Activity attendees = FirstRun.over(FirstRun.next(ProfileListActivity.class));
        tap(FirstRun.waitFor(() -> ContactsAndFollowersTest.Companion.rowOf(attendees.getWindow().getDecorView(), "Ben"))
                .findViewById(R.id.networking_contact_follow_state));
        FirstRun.waitFor(() -> serverFavourites("profile").contains("1002") ? true : null);
        noLoadingBoxWithin15s();

        FirstRun.back();
        tap(networking.findViewById(R.id.networking_button_mycontacts));
        Activity contacts = FirstRun.over(FirstRun.next(MyContactsActivity.class));
        tap(FirstRun.waitFor(() -> ContactsAndFollowersTest.Companion.rowOf(contacts.getWindow().getDecorView(), "Ben"))
                .findViewById(R.id.networking_contact_follow_state));
        FirstRun.waitFor(() -> serverFavourites("profile").isEmpty() ? true : null);
        noLoadingBoxWithin15s();
    }

    /** The attendee list's star with the stand-in out of reach: the upload fails, and the "Loading..." box closes all the same. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void anAttendeesStarWhoseUploadFailsLeavesNoLoadingBox() {
        tap(networkingTab().findViewById(R.id.networking_contacts_more));
        Activity attendees = FirstRun.over(FirstRun.next(ProfileListActivity.class));
        View ben = FirstRun.waitFor(() -> ContactsAndFollowersTest.Companion.rowOf(attendees.getWindow().getDecorView(), "Ben"));
        backend.setReachable(false);
        tap(ben.findViewById(R.id.networking_contact_follow_state));
        noLoadingBoxWithin15s();
        assertTrue(FavoritesManager.isFavorite("1002"));
        assertTrue(serverFavourites("profile").isEmpty());
    }

    /** From the launcher through the splash, the landing with the given tab selected. */
    private static LandingActivity landingOnTab(int tab) {
        Application app = ApplicationProvider.getApplicationContext();
        FirstRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        FirstRun.open(FirstRun.next(SplashActivity.class));
        LandingActivity landing = (LandingActivity) FirstRun.open(FirstRun.next(LandingActivity.class));
        ((TabLayout) landing.findViewById(R.id.tabs)).getTabAt(tab).select();
        return landing;
    }

    /** From the launcher, the landing's Networking tab (its fragment's view) once its "Show all" is in view. */
    private static View networkingTab() {
        LandingActivity landing = landingOnTab(FeatureConfig.getNetworkingCount());
        View networking = FirstRun.waitFor(() -> landing.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NetworkingFragment && f.getView() != null).map(f -> f.getView())
                .filter(v -> v.findViewById(R.id.networking_contacts_more).isShown()).findFirst().orElse(null));
        // The pager's move to the tab ends on its later frames, which a device draws and this screen does not.
        View showAll = networking.findViewById(R.id.networking_contacts_more);
        FirstRun.waitFor(() -> {
            landing.findViewById(R.id.viewpager).computeScroll();
            int[] at = new int[2];
            showAll.getLocationInWindow(at);
            return at[0] >= 0 && at[0] + showAll.getWidth() <= landing.getWindow().getDecorView().getWidth() ? true : null;
        });
        return networking;
    }

    /** A tap at the middle of the view, dispatched to its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        FirstRun.idle();
    }

    /** No "Loading..." box (DialogUtils' progress dialog) still showing on any screen, within 15 s. */
    private static void noLoadingBoxWithin15s() {
        long end = System.currentTimeMillis() + 15000;
        while (loadingBoxes() > 0 && System.currentTimeMillis() < end) {
            FirstRun.idle();
        }
        assertEquals(0, loadingBoxes());
    }

    private static long loadingBoxes() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && d.isShowing()).count();
    }
}
