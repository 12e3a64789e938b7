/*
 * Checks that the beacon-disclaimer destination resolves to ProximityDisclaimerActivity and that
 * tapping its OK button finishes that screen with RESULT_OK. The intent comes from
 * NavigationHelper, so the test also pins the mapping from destination to activity class.
 * Robolectric runs the activity through setup and reads the result code from its shadow.
 */
package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.Destination;
import app.core.NavigationHelper;

/** The proximity disclaimer: its OK button answers RESULT_OK to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class ProximityDisclaimerActivityTest {

    @Test
    public void okAnswersResultOk() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new NavigationHelper().intentFor(app, Destination.BeaconDisclaimer.INSTANCE);
        // Checked before building, so a wrong mapping fails here instead of launching some other
        // screen.
        assertEquals(ProximityDisclaimerActivity.class.getName(), intent.getComponent().getClassName());
        ProximityDisclaimerActivity disclaimer = Robolectric.buildActivity(ProximityDisclaimerActivity.class, intent).setup().get();

        disclaimer.findViewById(R.id.proximity_disclaimer_ok_button).performClick();

        assertTrue(disclaimer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(disclaimer).getResultCode());
    }
}
