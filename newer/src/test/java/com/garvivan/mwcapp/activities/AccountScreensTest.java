/*
 * Tests the profile-field edit screen under Robolectric, opened from an intent that carries the
 * field's name, its current text, a limit and a mandatory flag. Before each test the app makes its
 * first run and a visitor signs in. One test edits and confirms, then checks the returned result
 * and that the screen finishes. The other blanks a mandatory field and checks that saving is
 * refused.
 */
package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

import app.core.FirstRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The account screens as the edit-profile screen opens them. A profile field edited on its
 * own screen comes back to the caller (result_data), and a mandatory field left empty keeps the
 * screen open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwcApplication.class)
public class AccountScreensTest {

    /**
     * Each call builds a new intent, so the two tests share no extras.
     */
    private static Intent editField(String current, boolean mandatory) {
        return new Intent(ApplicationProvider.getApplicationContext(), NetworkingEditSectionActivity.class)
                .putExtra("entityName", "Job title")
                .putExtra("currentData", current)
                .putExtra("longMax", 40)
                .putExtra("is_mandatory", mandatory);
    }

    @Test
    public void anEditedFieldGoesBackToTheProfile() {
        NetworkingEditSectionActivity screen = Robolectric.buildActivity(NetworkingEditSectionActivity.class,
                editField("Engineer", true)).setup().get();

        EditText field = screen.findViewById(R.id.networking_note_text);
        assertEquals("Engineer", field.getText().toString());
        field.setText("Chief engineer");
        ((Button) screen.findViewById(R.id.confirm_button)).performClick();

        // The shadow records the result code and intent the screen set before finishing.
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned text is the edited value, not the "Engineer" the screen opened with.
        assertEquals("Chief engineer", shadow.getResultIntent().getStringExtra("result_data"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyMandatoryFieldKeepsTheScreenOpen() {
        NetworkingEditSectionActivity screen = Robolectric.buildActivity(NetworkingEditSectionActivity.class,
                editField("Engineer", true)).setup().get();

        ((EditText) screen.findViewById(R.id.networking_note_text)).setText("   ");
        // Three spaces count as empty here: the confirm button is disabled for whitespace-only
        // text.
        assertFalse(screen.findViewById(R.id.confirm_button).isEnabled());
        // Saving an empty value is refused, and the next check shows the screen stays open.
        assertFalse(screen.saveSingle(""));
        assertFalse(screen.isFinishing());
    }

    /** The edit screens need a logged-in user (isLoginRequired): Ana, after the app's first run. */
    @Before
    public void logIn() {
        // The first run comes before the login, so Ana signs in on the started app.
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
    }
}
