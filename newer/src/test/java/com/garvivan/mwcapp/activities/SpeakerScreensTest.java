package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.FirstRun;

/** Job 30, the speaker detail opened with the "idSpeaker" its callers pass: the speaker the first run synced, or it leaves. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerScreensTest {

    @Test
    public void speakerDetailShowsTheSpeakerAndLeavesForAnUnknownOne() {
        FirstRun.startAndLeave();
        Application app = ApplicationProvider.getApplicationContext();

        SpeakerDetailActivity detail = Robolectric.buildActivity(SpeakerDetailActivity.class,
                new Intent(app, SpeakerDetailActivity.class).putExtra("idSpeaker", 2603L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lena Okafor", ((TextView) detail.findViewById(R.id.speaker_name)).getText().toString());

        SpeakerDetailActivity unknown = Robolectric.buildActivity(SpeakerDetailActivity.class,
                new Intent(app, SpeakerDetailActivity.class).putExtra("idSpeaker", 99L)).create().get();
        assertTrue(unknown.isFinishing());
    }
}
