package com.garvivan.mwcapp.features.demographics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;


import app.core.FirstRun;
import app.core.LoginType;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import standin.backend.Backend;

/**
 * Signed in after the app's first run, a profile without the mandatory interests opens the mandatory
 * demographics; a pick on each interest step and the job title and company end with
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
        MandatoryDemographicsActivity wizard = openWizard();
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

    /** After the first run, Ana signs in: the post-login step finds her profile incomplete and opens the wizard. */
    private MandatoryDemographicsActivity openWizard() throws Exception {
        FirstRun.startAndLeave();
        MeetingTestAccounts.signedIn(LOGIN, "Visitor#1").onLoggedIn(ApplicationProvider.getApplicationContext(), LoginType.UP, false);
        MandatoryDemographicsActivity wizard = Robolectric.buildActivity(MandatoryDemographicsActivity.class,
                FirstRun.next(MandatoryDemographicsActivity.class)).setup().get();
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
}
