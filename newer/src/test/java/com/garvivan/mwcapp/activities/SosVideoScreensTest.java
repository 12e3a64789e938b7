/*
 * Drives the SOS contacts screen and the video player directly through Robolectric, without
 * navigating to them. The SOS test swaps the global string source, and an @After hook puts back
 * the source captured when the test instance was created, so later tests see the usual strings.
 */
package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.StringResources;

/** The SOS contacts and the video player; no screen of the tree opens either. */
@RunWith(RobolectricTestRunner.class)
public class SosVideoScreensTest {
    /**
     * Read at construction, before the test body changes it; JUnit builds a new instance for each
     * test, so each restore uses the source that test started with.
     */
    private final StringResources.StringSource source = StringResources.source;

    @After
    public void restoreStrings() {
        StringResources.setSource(source);
    }

    /** Each contact the event's texts give shows as a link; the phone's dials the number without its spaces. */
    @Test
    public void sosShowsItsContactsAndThePhoneDials() {
        // The screen reads its contacts through this source; under ONLY_IDS the phone, mail and
        // call rows are expected visible.
        StringResources.setSource(StringResources.StringSource.ONLY_IDS);
        SosActivity sos = Robolectric.buildActivity(SosActivity.class).setup().get();
        assertEquals(View.VISIBLE, sos.phoneButton.getVisibility());
        assertEquals(View.VISIBLE, sos.mailButton.getVisibility());
        assertEquals(View.VISIBLE, sos.callLabel.getVisibility());

        ResolveInfo dialler = new ResolveInfo();
        dialler.activityInfo = new ActivityInfo();
        dialler.activityInfo.packageName = "dialler";
        dialler.activityInfo.name = "Dialler";
        // The dialler is registered only for the tel: intent without spaces, so a screen that
        // looks for a handler finds one only if it strips the spaces from the button text.
        shadowOf(sos.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+34900123456")), dialler);
        sos.phoneButton.setText("+34 900 123 456");
        sos.phoneButton.performClick();
        Intent dial = shadowOf(sos).getNextStartedActivity();
        assertEquals("tel:+34900123456", dial.getData().toString());
    }

    /** The video plays the "url" extra and comes back at the position it was paused at after a recreation. */
    @Test
    public void videoKeepsItsPositionAcrossRecreation() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, VideoActivity.class).putExtra("url", "https://example.org/v.mp4");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        assertEquals("https://example.org/v.mp4", shadowOf(controller.get().videoView).getVideoURIString());
        // On Robolectric's VideoView, seekTo sets the current position; 42000 ms is then expected
        // in savedPosition and in the new view after recreation.
        controller.get().videoView.seekTo(42000);

        // recreate saves instance state, destroys and creates again, so the position has to travel
        // through the saved state.
        VideoActivity recreated = controller.recreate().get();
        assertEquals(42000, recreated.savedPosition);
        assertEquals(42000, recreated.videoView.getCurrentPosition());
    }
}
