package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import android.app.AlertDialog;

import androidx.core.graphics.ColorUtils;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.synchro.EventManager;

import app.core.DevTools;
import app.core.MainDatabaseHolder;
import app.core.FirstRun;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.google.gson.JsonObject;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import standin.backend.Backend;
import standin.backend.Content;
import app.core.Preferences;
import app.core.ServiceLocator;
import app.core.StringResources;

/**
 * From the settings screen, the app started from its launcher: a signed-in user's logout, once confirmed,
 * ends the session and its tokens, here and on the server; "synchronise now" fetches what changed on the server
 * since the start's sync (within sync.delay).
 * This build's flags (UiHelpers.isQuaternaryFlagOff() false) hide the developer-options row and ignore the
 * long press on the version that would turn developer mode on. With "sync only on Wi-Fi" on, the manual sync
 * off Wi-Fi says Wi-Fi is not active and starts nothing; with it off, the same tap starts the event check.
 * Drawn (native graphics): "Add favourites to the calendar" switched off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreenTest {

    @Test
    public void developerOptionsStayHiddenWithThisBuildsFlags() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.settingsDevelopSelector).isShown());
        boolean devMode = DevTools.isDevMode();
        screen.findViewById(R.id.app_version).performLongClick();
        assertTrue(devMode == DevTools.isDevMode());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theManualSyncWaitsForWifiWhenAskedTo() throws InterruptedException {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);
        EventManager events = (EventManager) ServiceLocator.inject(EventManager.class).getValue();
        for (boolean wifiOnly : new boolean[]{true, false}) {
            Preferences.putBoolean("sync_only_on_wifi", wifiOnly);
            SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            Thread.sleep(200);
            events.cancelWork(); // the check every screen starts on resume
            screen.findViewById(R.id.settings_syncro_button).performClick();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(!wifiOnly, events.isUpdating());
            assertEquals(!wifiOnly, screen.findViewById(R.id.synchronizing_layout).getVisibility() == View.VISIBLE);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(wifiOnly, dialog != null && dialog.isShowing()
                    && StringResources.getString("settings.synchronize.error.wifinotactive").equals(String.valueOf(shadowOf(dialog).getMessage())));
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Test
    public void logoutEndsTheSessionOnTheServerToo() throws Exception {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        String token = Preferences.getString("auth_token_user", null);
        assertEquals(200, answerTo(token));

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View logout = screen.findViewById(R.id.logout_layout_button);
        assertTrue(logout.isShown());
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FirstRun.waitFor(() -> UserProfile.isLoggedIn() ? null : true);

        assertNull(Preferences.getString("auth_token_user", null));
        assertNull(Preferences.getString("refresh_token_user", null));
        assertTrue(Preferences.getLong("auth_token_expires", 0L) == 0L);
        // The old token no longer answers.
        assertEquals(401, answerTo(token));
    }

    /** Tapped off, the calendar switch draws a track and a thumb (no magenta) that show on white and apart from it on. */
    @Test
    public void theCalendarSwitchOffShowsItsTrackAndThumb() {
        FirstRun.startAndLeave();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View calendar = screen.findViewById(R.id.settings_calendar_button);
        List<Integer> on = drawnColours(calendar);
        calendar.performClick();
        List<Integer> off = drawnColours(calendar);
        int track = off.get(0), thumb = off.get(1);
        for (int colour : new int[]{track, thumb}) {
            assertNotEquals(Color.MAGENTA, colour);
            assertNotEquals(on.get(0), (Integer) colour);
        }
        assertTrue(ColorUtils.calculateContrast(thumb, Color.WHITE) >= 3 && ColorUtils.calculateContrast(thumb, track) >= 3);
    }

    /** The colours the view draws in its window once its thumb has moved, commonest first, the screen's own left out. */
    private static List<Integer> drawnColours(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
            }
        }
        counts.remove(bitmap.getPixel(at[0], at[1]));
        return counts.keySet().stream().sorted((a, b) -> counts.get(b) - counts.get(a)).collect(Collectors.toList());
    }

    /** The stand-in's answer (HTTP status) to the profile call made with the token. */
    private static int answerTo(String token) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:8480/attendee/v1/android/25/count").openConnection();
        call.setRequestProperty("Jemex-Authorization", token);
        return call.getResponseCode();
    }

    @Test
    public void synchroniseNowFetchesWhatChangedOnTheServer() {
        // The user leaves the landing and goes to Settings.
        FirstRun.startAndLeave();
        Content content = Backend.start(8480).store().newerContent.get(25L);
        JsonObject keynote = content.find("session", "2401");
        keynote.addProperty("nameEN", "Opening keynote (moved)");
        content.put("session", keynote);

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        screen.findViewById(R.id.settings_syncro_button).performClick();
        FirstRun.waitFor(() -> "Opening keynote (moved)".equals(sessionName(2401L)) ? true : null);
    }

    private static String sessionName(long id) {
        try (Cursor c = MainDatabaseHolder.instance.getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT nameEN FROM session WHERE _id = ?", new Object[]{id})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
