package com.garvivan.mwcapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Destination;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;

/** The app's `mwcaction://` links open their screen through the navigator the app wires. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    private Intent open(String link) {
        Application app = ApplicationProvider.getApplicationContext();
        ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
        navigator.navigate(app, new Destination.OpenUri(Uri.parse(link), null));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachHostOpensItsScreen() {
        assertEquals("com.garvivan.mwcapp.activities.SettingsActivity", open("mwcaction://settings").getComponent().getClassName());

        Intent exhibitor = open("mwcaction://exhibitor/42");
        assertEquals("com.garvivan.mwcapp.activities.ExhibitorDetailActivity", exhibitor.getComponent().getClassName());
        assertEquals(42L, exhibitor.getLongExtra("exhibitorId", 0L));
        assertEquals("com.garvivan.mwcapp.activities.ExhibitorsListActivity", open("mwcaction://exhibitor/all").getComponent().getClassName());

        Intent networking = open("mwcaction://networking");
        assertEquals("com.garvivan.mwcapp.features.landing.LandingActivity", networking.getComponent().getClassName());
        assertEquals("networking", networking.getStringExtra("tabToOpen"));
    }

    /** The login link of a signed-out user (a first start) lands on the event stream. */
    @Test
    public void theLoginLinkOfASignedOutUserLandsOnTheEventStream() {
        Intent login = open("mwcaction://login");
        assertEquals("com.garvivan.mwcapp.features.landing.LandingActivity", login.getComponent().getClassName());
        assertEquals("eventStream", login.getStringExtra("tabToOpen"));
    }
}
