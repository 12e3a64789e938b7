package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.FirstRun;

/** The speaker detail opened from her row in My Event's speakers: the speaker the first run synced, whose shared link is the stand-in's page; for an unknown "idSpeaker" it leaves. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerScreensTest {
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(EmptyCoroutineContext.INSTANCE);

    @Test
    public void speakerDetailShowsTheSpeakerAndLeavesForAnUnknownOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        RecyclerView rows = FirstRun.fromMyEvent(compose, "myevent.event.section.speakers", SpeakersListActivity.class).findViewById(R.id.recycler_view);
        FirstRun.waitFor(() -> ContactsAndFollowersTest.Companion.rowOf(rows, "Lena Okafor")).performClick();
        SpeakerDetailActivity detail = Robolectric.buildActivity(SpeakerDetailActivity.class, FirstRun.next(SpeakerDetailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lena Okafor", ((TextView) detail.findViewById(R.id.speaker_name)).getText().toString());
        // The event's header picture shows behind the header.
        FirstRun.assertPictureBehind(detail.getWindow().getDecorView(), R.id.speaker_header);
        // Shared, the speaker's link is the event's share root (the stand-in) + the speaker's path: a page the stand-in answers.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String page = "http://127.0.0.1:8480/speakers/2603";
        assertEquals("Lena Okafor " + page, share.getStringExtra(Intent.EXTRA_TEXT));
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Lena Okafor"));
        }

        SpeakerDetailActivity unknown = Robolectric.buildActivity(SpeakerDetailActivity.class,
                new Intent(app, SpeakerDetailActivity.class).putExtra("idSpeaker", 99L)).create().get();
        assertTrue(unknown.isFinishing());
    }
}
