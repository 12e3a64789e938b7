/*
 * Drives the home screen under Robolectric against the backend set up by OlderApp. Each test first
 * shapes the event-day data, either in the backend store followed by a sync, or directly through
 * EventDayProvider's content resolver. It then opens the screen and reads its tiles as lists of
 * visible text. open keeps one controller in the field shown and destroys the previous screen
 * before building another, so each call gives a fresh screen over the current data and
 * preferences. setUp marks the first-run disclaimer as already shown, so only the test that clears
 * that flag sees it. tearDown ends the process state after each test.
 */
package net.norlanex.mwc.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.providers.EventDayProvider;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's tiles, chosen by the event phase and whether the user is signed in, the
 * header banner's link, and its first-run disclaimer.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000. The 1000L makes the product a long, so
     * offsets such as now + 10 * DAY stay in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private Backend backend;
    /**
     * The controller of the screen that open last built. It is null until the first open, which
     * then skips the teardown.
     */
    private ActivityController<LandingActivity> shown;

    @Before
    public void setUp() {
        backend = OlderApp.standIn();
        // Without this flag every open would show the disclaimer dialog on top of the tiles. Only
        // the disclaimer test clears it.
        SecurePreferencesUtil.setBoolean("initial_dialog_shown", true);
    }

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void homeShowsTheTilesOfASignedOutVisitorBeforeTheEvent() {
        scheduleEventInTenDays();
        // The event days were changed in the backend store, so the app must sync before the screen
        // reads them.
        OlderApp.sync();

        List<List<String>> tiles = tiles(open());

        assertEquals(List.of("See the exhibitors"), tiles.get(0));
        assertEquals(List.of("My Badge", "Network", "Navigate", "Exhibitors", "Schedule", "Speakers"), tiles.get(1));
        assertEquals("Discover sessions", tiles.get(2).get(0));
        List<String> sessions = new ArrayList<>();
        backend.store().olderContent.all("session").forEach(o -> sessions.add(o.get("name").getAsString()));
        // Only four of the backend's session names are expected among this tile's texts, matching
        // the four rows the next test counts.
        assertEquals(4, tiles.get(2).stream().filter(sessions::contains).count());
        assertEquals(List.of("Sign in to get the most out of the event"), tiles.get(3));
        assertEquals("Latest from Event Organiser on Twitter", tiles.get(4).get(0));
        List<String> tweets = new ArrayList<>();
        backend.store().olderEvent.getAsJsonArray("tweets").forEach(t -> tweets.add(t.getAsJsonObject().get("text").getAsString()));
        // The tile's third visible text is checked against the backend's tweet texts. It must be
        // one of them, not a particular one.
        assertTrue(tweets.contains(tiles.get(4).get(2)));
        assertEquals(5, tiles.size());
    }

    @Test
    public void theSessionsTileDrawsItsLastShownRowWithoutADivider() {
        scheduleEventInTenDays();
        OlderApp.sync();

        View title = open().findViewById(R.id.card_session_title);
        ViewGroup rows = ((View) title.getParent()).findViewById(R.id.principal_card_container);

        // With four rows, only index 3 has its divider invisible. For example, row 2 must be
        // VISIBLE and row 3 INVISIBLE.
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("row " + i, i == 3 ? View.INVISIBLE : View.VISIBLE,
                    rows.getChildAt(i).findViewById(R.id.divider_exhibitors).getVisibility());
        }
    }

    @Test
    public void signingInDropsTheSignInTileAndOfflineTheNoConnectionTileReplacesTheOnlineOnes() {
        scheduleEventInTenDays();
        OlderApp.sync();
        LandingActivity home = open();
        // The login task runs with the screen already open. The wait ends only when the profile
        // reports signed in and the screen shows four tiles: the five from before, minus the
        // sign-in tile.
        new OauthLoginAsyncTask(home, "ana.visitor@example.com", "Visitor#1", null, null).execute();
        OlderApp.idleUntil(() -> UserProfile.isLoggedIn() && tiles(home).size() == 4);
        List<List<String>> signedIn = tiles(home);
        assertEquals("Plan your visit", signedIn.get(0).get(0));
        assertFalse(signedIn.toString(), signedIn.contains(List.of("Sign in to get the most out of the event")));
        assertEquals("Latest from Event Organiser on Twitter", signedIn.get(3).get(0));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app read as offline. The next open, still signed in,
        // shows the offline tile fourth and "Sign in to network" first, in four tiles.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<List<String>> offline = tiles(open());
        assertEquals(List.of("Sign in to network"), offline.get(0));
        assertEquals(List.of("You are offline. Connect to the internet to see the latest news."), offline.get(3));
        assertEquals(4, offline.size());
    }

    @Test
    public void theHeaderBannersLinkOpensItsScreenFromTheLauncherOn() {
        // as on a device, a link that no activity resolves fails to start
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The launcher intent is limited to this app's package, so the splash starts as it would
        // from the home screen. The started intent is then passed on unchanged to build the
        // landing screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the first intent the splash starts is
        // captured through the one-element array.
        OlderApp.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The sync runs after the splash hands over, so the landing screen built next reads synced
        // content. The wait below ends once the header's tile appears.
        OlderApp.sync();
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class, next[0]).setup().get();
        OlderApp.idleUntil(() -> tiles(home).contains(List.of("See the exhibitors")));

        home.findViewById(R.id.card_landing_header_layout).performClick();
        // The click starts an intent whose data is the mwcaction link. screenOf then resolves that
        // intent against the manifest, as the system would.
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals("mwcaction://exhibitor", link.getDataString());
        assertEquals(ExhibitorsHomeActivity.class.getName(), screenOf(link));
        // Building the exhibitors screen from that link proves it opens with its own title, not
        // only that it resolves.
        ExhibitorsHomeActivity exhibitors = Robolectric.buildActivity(ExhibitorsHomeActivity.class, link).setup().get();
        assertEquals("Exhibitors", ((TextView) exhibitors.findViewById(R.id.title)).getText().toString());

        // the other links the back end hands out, and one with an exhibitor's id
        assertEquals(AgendaHomeActivity.class.getName(), screenOf(new Intent(Intent.ACTION_VIEW, Uri.parse("mwcaction://agenda"))));
        // Each scheme-and-host pair resolves to its own screen. The partner link keeps a path
        // segment and still resolves.
        assertEquals(LoginActivity.class.getName(), screenOf(new Intent(Intent.ACTION_VIEW, Uri.parse("mwcaction://login"))));
        assertEquals(WebViewPartnerAppActivity.class.getName(),
                screenOf(new Intent(Intent.ACTION_VIEW, Uri.parse("mwcaction://partner/101"))));
        Intent aurora = new Intent(Intent.ACTION_VIEW, Uri.parse("mwcaction://exhibitor/101"));
        // it hands the id on and finishes in onCreate, after which the system starts it no further
        ExhibitorsHomeActivity deepLink = Robolectric.buildActivity(ExhibitorsHomeActivity.class, aurora).create().get();
        assertTrue(deepLink.isFinishing());
        // The finished activity's next started intent is the detail screen. The id 101 from the
        // link's path arrives as the long extra idExhibitor.
        Intent detail = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(ExhibitorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 makes a missing extra fail this check instead of passing by chance.
        assertEquals(101L, detail.getLongExtra("idExhibitor", 0));
    }

    /** The activity the system would start for the intent. */
    private static String screenOf(Intent intent) {
        // resolveActivity returns null when nothing matches, and this helper then returns null. An
        // assertEquals against a class name then fails.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return screen == null ? null : screen.activityInfo.name;
    }

    @Test
    public void anEmptyAgendaShowsTheEmptyCardDuringAndAfterTheEventButKeepsTheTileBefore() {
        // now is read once, so all three windows are measured from the same instant.
        long now = System.currentTimeMillis();
        // Both days lie in the future, so the event has not started. The sessions tile stays,
        // headed "Conference presentations".
        eventDays(now + DAY, now + 2 * DAY);
        assertEquals("Conference presentations", tiles(open()).get(2).get(0));

        // One day before now and one after places now inside the event, so the empty card replaces
        // the tile.
        eventDays(now - DAY, now + DAY);
        assertEquals(List.of("No sessions to show today."), tiles(open()).get(2));

        // Both days have passed, and the empty card still shows.
        eventDays(now - 2 * DAY, now - DAY);
        assertEquals(List.of("No sessions to show today."), tiles(open()).get(2));
    }

    @Test
    public void theFirstRunDisclaimerAsksOnceAndTurnsTheLocationFeaturesOnOrOff() {
        // Cleared so that this open shows the disclaimer.
        SecurePreferencesUtil.setBoolean("initial_dialog_shown", false);
        open();
        answer(Dialog.BUTTON_NEGATIVE);
        assertTrue(SecurePreferencesUtil.getBoolean("initial_dialog_shown", false));
        // The default true is passed on purpose, so a false result proves the decline wrote false
        // rather than leaving the key unset.
        assertFalse(SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", true));
        assertFalse(SecurePreferencesUtil.getBoolean("is_proximity_enabled", true));

        SecurePreferencesUtil.setBoolean("initial_dialog_shown", false);
        LandingActivity home = open();
        answer(Dialog.BUTTON_POSITIVE);
        // Accepting asks for permissions, fine location among them. The test grants them in the
        // shadow and answers through onRequestPermissionsResult.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // PackageManager.PERMISSION_GRANTED is 0, so a fresh int array reports every asked
        // permission as granted.
        int[] granted = new int[asked.length];
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, asked, granted);
        assertTrue(SecurePreferencesUtil.getBoolean("initial_dialog_shown", false));
        // Here the defaults are false, so true proves the accept path wrote both features on.
        assertTrue(SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false));
        assertTrue(SecurePreferencesUtil.getBoolean("is_proximity_enabled", false));

        // Resetting the recorded dialogs means a null after the third open proves that open showed
        // no disclaimer.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        OlderApp.idleUntil(() -> true);
    }

    /** The organiser's event days, moved to 10 and 11 days from now. */
    private void scheduleEventInTenDays() {
        // Days are assigned in the order the store returns them, each one day after the previous
        // one. put writes each changed day back to the store.
        long day = System.currentTimeMillis() + 10 * DAY;
        for (JsonObject eventDay : backend.store().olderContent.all("eventDay")) {
            eventDay.addProperty("runningTime", day);
            backend.store().olderContent.put("eventDay", eventDay);
            day += DAY;
        }
    }

    private void eventDays(long first, long last) {
        // Deleting every event day first leaves exactly the two inserted rows, whatever the store
        // held before.
        RuntimeEnvironment.getApplication().getContentResolver().delete(EventDayProvider.EVENT_DAY_CONTENT_URI, null, null);
        long id = 1;
        for (long day : new long[]{first, last}) {
            ContentValues values = new ContentValues();
            // Each row is one JSON object in the json column, with ids 1 and 2 from id++ and
            // runningTime taking the day's millisecond timestamp.
            values.put("json", "{\"id\": " + id++ + ", \"name\": \"01-03-2027\", \"runningTime\": " + day + "}");
            RuntimeEnvironment.getApplication().getContentResolver().insert(EventDayProvider.EVENT_DAY_CONTENT_URI, values);
        }
    }

    /** Opens the home screen, as the only screen: one opened before is closed first. */
    private LandingActivity open() {
        if (shown != null) {
            // The old screen's pending work is allowed to finish before its lifecycle is run down
            // to destroy.
            OlderApp.idleUntilQuiet();
            shown.pause().stop().destroy();
        }
        shown = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity home = shown.get();
        // open returns only once the content layout is visible, so callers read the tiles
        // afterwards.
        OlderApp.idleUntil(() -> home.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        return home;
    }

    /** The text each tile shows, tile by tile. */
    private static List<List<String>> tiles(LandingActivity home) {
        ViewGroup cards = home.findViewById(R.id.cards_container);
        List<List<String>> tiles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            List<String> text = new ArrayList<>();
            texts(cards.getChildAt(i), text);
            // Cards with no visible text are dropped, so hidden or empty cards are not counted in
            // tile sizes or indexes.
            if (!text.isEmpty()) {
                tiles.add(text);
            }
        }
        return tiles;
    }

    private static void texts(View view, List<String> out) {
        // A view that is invisible or gone hides its whole subtree, so the recursion stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are collected depth-first, a parent before its children in child order, and empty
        // TextViews are skipped. This order is why fixed indexes such as get(2) work.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
