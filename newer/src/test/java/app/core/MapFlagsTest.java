package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map flags: a mapping link (as a scanned mwcaction code gives it) opens the venue map
 * only while both mapping.enabled and map.tabbar.enabled are on; otherwise it lands on the event
 * stream.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFlagsTest {

    private Intent open(String link) {
        Application app = ApplicationProvider.getApplicationContext();
        ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
        navigator.navigate(app, new Destination.OpenUri(Uri.parse(link), null));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theMappingLinkNeedsBothMapFlags() {
        AppConfig config = ServiceLocator.inject(AppConfig.class).getValue();
        config.mappingEnabled = true;
        config.mapTabbarEnabled = true;
        assertEquals("com.garvivan.mwcapp.features.maps.MapsActivity", open("mwcaction://mapping").getComponent().getClassName());

        config.mapTabbarEnabled = false;
        Intent landing = open("mwcaction://mapping");
        assertEquals("com.garvivan.mwcapp.features.landing.LandingActivity", landing.getComponent().getClassName());
        assertEquals("eventStream", landing.getStringExtra("tabToOpen"));
    }
}
