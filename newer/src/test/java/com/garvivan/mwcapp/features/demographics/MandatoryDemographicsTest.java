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

import app.core.AppLifecycleObserver;
import app.core.Clock2;
import app.core.Preferences;
import core.BonaClient;
import standin.backend.Backend;

/**
 * Job 14: back in the foreground, a signed-in profile without its job title, company and mandatory
 * interests opens the mandatory demographics; its steps end with the job title and company, which
 * Finish saves to the server. A job title too short for the rule keeps Finish off.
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
    public void anIncompleteProfileIsAskedForItAndFinishSavesIt() throws Exception {
        MandatoryDemographicsActivity wizard = openWizard();
        wizard.findViewById(R.id.buttonStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int step = 1; step <= 4; step++) {
            wizard.findViewById(R.id.buttonNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) wizard.findViewById(R.id.networking_note_text)).setText("Engineer");
        ((EditText) wizard.findViewById(R.id.networking_note_text2)).setText("Acme");
        shadowOf(Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.buttonFinish).performClick();

        long end = System.currentTimeMillis() + 10_000;
        while (!"Engineer".equals(savedJobTitle()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Engineer", savedJobTitle());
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
