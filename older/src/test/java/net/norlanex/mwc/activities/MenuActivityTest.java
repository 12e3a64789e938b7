/*
 * Checks that each side menu item of the home screen starts its section. Items that need an
 * account first ask the user to sign in, then hand the wanted screen on to the login screen. The
 * backend is set up fresh before each test and the process is ended after it, and tap() opens the
 * menu and returns the intent that one tap started. The second test sets the event's
 * "event.active" parameter to "false" before syncing and signs in. It then checks that signed-in
 * items go straight to their screens while three items are hidden.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu of the main screens leads to each section. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private Backend backend;

    /**
     * Marks the "initial_dialog_shown" preference as set before any screen is built, so every home
     * screen in these tests starts with that flag on.
     */
    @Before
    public void setUp() {
        backend = OlderApp.standIn();
        SecurePreferencesUtil.setBoolean("initial_dialog_shown", true);
    }

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void theSideMenuLeadsToEachSectionAndAsksASignedOutVisitorToSignInFirst() {
        // A LinkedHashMap keeps insertion order, so sections are tapped in the listed order and a
        // failure points at the first one that broke.
        Map<Integer, Class<?>> sections = new LinkedHashMap<>();
        sections.put(R.id.exhibitors, ExhibitorsHomeActivity.class);
        sections.put(R.id.agenda, AgendaHomeActivity.class);
        sections.put(R.id.speakers, SpeakerListActivity.class);
        sections.put(R.id.promoted_exhibitors, PromotedExhibitorsActivity.class);
        sections.put(R.id.mapping, MappingActivity.class);
        sections.put(R.id.smarttransport, SmartTransportActivity.class);
        sections.put(R.id.smartfood, SmartFoodActivity.class);
        sections.put(R.id.mwc_live, MwLiveActivity.class);
        sections.put(R.id.sidemenu_settings, SettingsActivity.class);
        sections.put(R.id.attendee, LoginActivity.class);
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertEquals("Sign in", ((TextView) home.findViewById(R.id.attendee)).getText().toString());

        for (Map.Entry<Integer, Class<?>> section : sections.entrySet()) {
            assertEquals(section.getValue().getName(), tap(home, section.getKey()).getComponent().getClassName());
        }
        // While signed out these items start nothing, so tap returns null and the latest dialog is
        // the sign-in prompt. Its positive button starts the login screen, carrying the wanted
        // screen's intent in the "intent" extra.
        for (int signedInOnly : new int[]{R.id.myevent, R.id.networking, R.id.myBadge}) {
            assertNull(tap(home, signedInOnly));
            AlertDialog signIn = (AlertDialog) ShadowDialog.getLatestDialog();
            signIn.getButton(Dialog.BUTTON_POSITIVE).performClick();
            OlderApp.settle(home);
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            Intent then = login.getParcelableExtra("intent");
            assertTrue(then.getComponent().getClassName().endsWith(signedInOnly == R.id.myevent ? ".LandingMyEventActivity"
                    : signedInOnly == R.id.networking ? ".LandingNetworkingActivity" : ".BadgeActivity"));
        }
    }

    @Test
    public void aSignedInVisitorGoesStraightToHerSectionsAndAClosedEventHidesFoodTransportAndLive() {
        // Only the parameter whose key is "event.active" is changed; the sync after it makes the
        // app read the changed event before home is built.
        backend.store().olderEvent.getAsJsonArray("params").forEach(p -> {
            if (p.getAsJsonObject().get("paramKey").getAsString().equals("event.active")) {
                p.getAsJsonObject().addProperty("paramValue", "false");
            }
        });
        OlderApp.sync();
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        new OauthLoginAsyncTask(home, "ana.visitor@example.com", "Visitor#1", null, null).execute();
        // Waits first for the sign-in state and then for the menu label to switch to the first
        // name, so the taps below see the signed-in menu.
        OlderApp.idleUntil(UserProfile::isLoggedIn);
        OlderApp.idleUntil(() -> "Ana".contentEquals(((TextView) home.findViewById(R.id.attendee)).getText()));

        assertEquals(LandingMyEventActivity.class.getName(), tap(home, R.id.myevent).getComponent().getClassName());
        assertEquals(BadgeActivity.class.getName(), tap(home, R.id.myBadge).getComponent().getClassName());
        for (int closed : new int[]{R.id.smartfood, R.id.smarttransport, R.id.mwc_live}) {
            assertEquals(View.GONE, home.findViewById(closed).getVisibility());
        }
    }

    /** Opens the side menu, taps the item and returns the screen it starts (null for none). */
    private static Intent tap(LandingActivity home, int item) {
        // ShadowDialog.reset clears the remembered dialogs, so any dialog seen afterwards was
        // opened by this tap, and each settle lets the menu and then the item's action finish.
        // getNextStartedActivity consumes the intent it returns, so each call sees only what this
        // tap started.
        ShadowDialog.reset();
        home.findViewById(R.id.toogleMenu_container).performClick();
        OlderApp.settle(home);
        home.findViewById(item).performClick();
        OlderApp.settle(home);
        return shadowOf(home).getNextStartedActivity();
    }
}
