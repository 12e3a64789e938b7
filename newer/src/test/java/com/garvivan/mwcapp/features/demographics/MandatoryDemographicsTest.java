package com.garvivan.mwcapp.features.demographics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.SettingsActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.garvivan.mwcapp.features.landing.LandingActivity;
import app.core.FirstRun;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.google.gson.JsonElement;

import org.robolectric.android.controller.ActivityController;

import app.core.AnalyticsTask;
import app.core.AppLifecycleObserver;
import app.core.Clock2;
import app.core.LoginType;
import app.core.Preferences;
import core.BonaClient;
import standin.backend.Backend;

/**
 * Job 14: signed in from the launcher and back in the foreground, a profile without the mandatory interests
 * opens the mandatory demographics; a pick on each interest step and the job title and company end with
 * Finish, which saves them to the server. A job title too short for the rule keeps Finish off.
 */
@RunWith(RobolectricTestRunner.class)
public class MandatoryDemographicsTest {
    private static final String LOGIN = "ana.visitor@example.com";
    private final Backend backend = Backend.start(8480);

    @After
    public void tearDown() {
        UserProfile.reset();
        backend.reset();
    }

    @Test
    public void anIncompleteProfileIsAskedForItAndFinishSavesItsPicks() throws Exception {
        FirstRun.startAndLeave();
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class).setup();
        // Ana signs in as the login screen's presenter does (what the post-login step opens is kept).
        MeetingTestAccounts.signedIn(LOGIN, "Visitor#1").onLoggedIn(ApplicationProvider.getApplicationContext(), LoginType.UP, false);
        // The event's params (the interest parents among them) as the app's start task reads them at the next start.
        new AnalyticsTask().sendAnalytics();
        // Ana leaves the app and comes back: the screen she returns to checks her profile (no mandatory interests yet).
        landing.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        landing.restart().resume();
        MandatoryDemographicsActivity wizard = Robolectric.buildActivity(MandatoryDemographicsActivity.class,
                FirstRun.next(MandatoryDemographicsActivity.class)).setup().get();
        wizard.findViewById(R.id.buttonStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each interest step (company activity, job function, area of responsibility, areas of interest) takes a pick.
        for (int step = 1; step <= 4; step++) {
            ListView list = wizard.findViewById(R.id.filter_list);
            FirstRun.waitFor(() -> list.getChildCount() > 0 ? true : null);
            list.getChildAt(0).findViewById(R.id.letter_container).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            wizard.findViewById(R.id.buttonNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Her job title and company come from her profile; Finish saves them with the picks.
        wizard.findViewById(R.id.buttonFinish).performClick();
        FirstRun.waitFor(() -> savedInterests().containsAll(Arrays.asList(2902L, 2912L, 2922L, 2932L)) ? true : null);
        assertEquals("Network planner", savedJobTitle());
    }

    @Test
    public void aOneLetterJobTitleKeepsFinishOff() throws Exception {
        MandatoryDemographicsActivity wizard = openWizard();
        wizard.showStep(5);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) wizard.findViewById(R.id.networking_note_text)).setText("E");
        ((EditText) wizard.findViewById(R.id.networking_note_text2)).setText("Acme");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wizard.findViewById(R.id.buttonFinish).isEnabled());
    }

    /** Signs in with no job title or company, and returns to the foreground on a screen of the app. */
    private MandatoryDemographicsActivity openWizard() throws Exception {
        logIn();
        AppLifecycleObserver.INSTANCE.setForeground(true);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(MandatoryDemographicsActivity.class.getName(), next.getComponent().getClassName());
        MandatoryDemographicsActivity wizard = Robolectric.buildActivity(MandatoryDemographicsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    private String savedJobTitle() {
        synchronized (backend.store()) {
            for (standin.backend.Account account : backend.store().accounts.values()) {
                if (LOGIN.equals(account.login) && account.profile.has("jobTitle") && !account.profile.get("jobTitle").isJsonNull()) {
                    return account.profile.get("jobTitle").getAsString();
                }
            }
        }
        return null;
    }

    /** The interests the stand-in holds on the account. */
    private List<Long> savedInterests() {
        List<Long> ids = new ArrayList<>();
        synchronized (backend.store()) {
            for (standin.backend.Account account : backend.store().accounts.values()) {
                if (LOGIN.equals(account.login) && account.profile.has("interests")) {
                    for (JsonElement interest : account.profile.getAsJsonArray("interests")) {
                        ids.add(interest.getAsJsonObject().get("relatedId").getAsLong());
                    }
                }
            }
        }
        return ids;
    }

    private void logIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-demographics");
        backend.reset();
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L);
        LoginRequest request = new LoginRequest();
        request.setType("UP");
        request.setUsername(LOGIN);
        request.setPassword("Visitor#1");
        BonaResponse<LoginMiddlewareResponse> response = BonaClient.getMiddlewareApi().login(25L, request).execute().body();
        Preferences.putString("auth_token_user", response.getResponseData().getTokenAuth().getAccessToken());
        Preferences.putString("refresh_token_user", response.getResponseData().getTokenAuth().getRefreshToken());
        Preferences.putLong("auth_token_expires", System.currentTimeMillis() + 3_600_000L);
        AttendeeResponse attendee = new AttendeeResponse();
        attendee.setId(1001L);
        attendee.setUserId("ana");
        attendee.setAuthorities(new RestAuthorities(false, false, true, false, false, false, false, false));
        attendee.setRegistration(new RestRegistration(null, null, "PAG", 0L, null, null, null, false, null, false));
        UserProfile.updateFromServer(attendee);
    }
}
