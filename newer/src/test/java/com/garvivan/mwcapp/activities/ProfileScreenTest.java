package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.Clock2;
import app.core.MainDatabaseHolder;
import app.core.Preferences;
import app.core.TestDatabase;
import core.BonaClient;
import standin.backend.Backend;

/**
 * Job 15 from the profile screen: after the stand-in's login and profile answer (as the post-login step stores
 * them), the screen shows each account's own name, job title and company.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Test
    public void theProfileScreenShowsTheSignedInAccount() throws Exception {
        Backend.start(8480).reset();
        syncContent();
        String[][] accounts = {{"ana.visitor@example.com", "Visitor#1", "Ana Serra", "Network planner", "Serra Telecom"},
                {"ben.networker@example.com", "Network#2", "Ben Hart", "Partner", "Hart Ventures"}};
        for (String[] account : accounts) {
            signIn(account[0], account[1]);
            MeActivity screen = Robolectric.buildActivity(MeActivity.class).setup().get();
            // the profile is read in the background: wait (in real time) until the screen shows it
            for (int i = 0; i < 100 && !screen.findViewById(R.id.my_profile_name).isShown(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }

            assertTrue(screen.findViewById(R.id.my_profile_name).isShown());
            assertEquals(account[2], ((TextView) screen.findViewById(R.id.my_profile_name)).getText().toString());
            assertEquals(account[3], ((TextView) screen.findViewById(R.id.my_profile_job_title)).getText().toString());
            assertEquals(account[4], ((TextView) screen.findViewById(R.id.my_profile_company_name)).getText().toString());
            Clock2.reset(null);
        }
    }

    /** The current event, its look and the accounts' countries as the content sync stores them (the screen reads them). */
    private static void syncContent() {
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L);
        TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(),
                "INSERT INTO event_look_and_feel (_id, bonaEventId) VALUES (?, ?)", 1L, 25L);
        TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(),
                "INSERT INTO country (_id, name, isoAlpha2, isoAlpha3) VALUES (?, ?, ?, ?)", 724L, "Spain", "ES", "ESP");
        TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(),
                "INSERT INTO country (_id, name, isoAlpha2, isoAlpha3) VALUES (?, ?, ?, ?)", 826L, "United Kingdom", "GB", "GBR");
    }

    /** What the login's post-login step stores: the tokens, then the profile the stand-in answers. */
    private static void signIn(String email, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setType("UP");
        request.setUsername(email);
        request.setPassword(password);
        BonaResponse<LoginMiddlewareResponse> login = BonaClient.getMiddlewareApi().login(25L, request).execute().body();
        Preferences.putString("auth_token_user", login.getResponseData().getTokenAuth().getAccessToken());
        Preferences.putString("refresh_token_user", login.getResponseData().getTokenAuth().getRefreshToken());
        UserProfile.updateFromServer((AttendeeResponse) BonaClient.fetchAttendeeCount().getResponseData());
    }
}
