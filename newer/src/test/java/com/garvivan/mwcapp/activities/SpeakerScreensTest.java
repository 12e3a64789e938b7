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

import app.core.DatabaseInit;
import app.core.MainDatabaseHolder;
import app.core.TestDatabase;

/** Job 30, the speaker detail opened with the "idSpeaker" its callers pass: the stored speaker, or it leaves. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerScreensTest {

    @Test
    public void speakerDetailShowsTheSpeakerAndLeavesForAnUnknownOne() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(),
                "INSERT INTO speaker (_id, firstNames, lastNames, bonaEventId) VALUES (?, ?, ?, ?)", 1L, "Ada", "Lovelace", 3L);

        SpeakerDetailActivity detail = Robolectric.buildActivity(SpeakerDetailActivity.class,
                new Intent(app, SpeakerDetailActivity.class).putExtra("idSpeaker", 1L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ada Lovelace", ((TextView) detail.findViewById(R.id.speaker_name)).getText().toString());

        SpeakerDetailActivity unknown = Robolectric.buildActivity(SpeakerDetailActivity.class,
                new Intent(app, SpeakerDetailActivity.class).putExtra("idSpeaker", 99L)).create().get();
        assertTrue(unknown.isFinishing());
    }
}
