/*
 * Robolectric tests that drive a VideoView in a bare activity and read its ExoPlayer back through
 * the PlayerView inside it. Each view is built with a listener that appends one word per callback
 * to the shared events list, so tests check callbacks by membership. Playback needs a provider
 * first: the first test shows playLink fails without one. It then plugs in a provider that builds
 * progressive sources from the data source factory held in the video loader's Koin. The field view
 * is released after every test, and any extra view a test builds is released by that test.
 */
package com.garvivan.videoloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Parcelable;

import com.garvivan.mwcapp.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.HlsSourceProvider;
import app.core.VideoKoinHolder;
import app.core.ServiceInstance;

/**
 * The virtual session player and video player: the links queue on the player
 * from the video loader's own Koin, the position and play state survive recreation, and the
 * controls report to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    /**
     * Filled by the listener of every view newView builds, one entry per callback; JUnit makes a
     * new test instance per test, so it starts empty, and contains checks ignore order and
     * repeats.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Kept in a field rather than a local so release can free it after the test, even when an
     * assertion failed.
     */
    private VideoView view;

    /**
     * Gives each view a generated id and maps the four callbacks to the words ended, close,
     * stopped and refresh.
     */
    private VideoView newView(Activity activity) {
        VideoView v = new VideoView(activity);
        v.setId(android.view.View.generateViewId());
        v.setVideoViewListener(new VideoView.VideoViewListener() {
            @Override public void onPlaybackEnded() { events.add("ended"); }
            @Override public void onClose() { events.add("close"); }
            @Override public void onStopped() { events.add("stopped"); }
            @Override public void onRefresh() { events.add("refresh"); }
        });
        return v;
    }

    /**
     * Asks the video loader's Koin for a DataSource.Factory, passing the activity as the
     * definition's parameter, and wraps the item in a progressive source; the class is turned into
     * a Kotlin class because Koin's get takes one.
     */
    private static MediaSource progressive(Activity activity, MediaItem item) {
        DataSource.Factory factory = VideoKoinHolder.INSTANCE.getKoin().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(DataSource.Factory.class), null,
                () -> org.koin.core.parameter.ParametersHolderKt.parametersOf(activity));
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(item);
    }

    /**
     * Reaches the player through the PlayerView found by its layout id inside the VideoView.
     */
    private static Player player(VideoView v) {
        return ((PlayerView) v.findViewById(R.id.player_view)).getPlayer();
    }

    /**
     * Skipped when a test failed before assigning view.
     */
    @After
    public void release() {
        if (view != null) view.release();
    }

    @Test
    public void playsTheLinksItIsGivenAndKeepsThePositionAcrossRecreation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = newView(activity);

        // Without a provider the view cannot turn a link into a media source, so playLink throws
        // IllegalStateException, and its message is matched exactly.
        try {
            view.playLink("http://127.0.0.1:8480/video/keynote.mp4", false);
            fail("a link played with no provider");
        } catch (IllegalStateException expected) {
            assertEquals("Video Provider must be initialized", expected.getMessage());
        }

        List<String> asked = new ArrayList<>();
        // The provider records each URI it is asked for, so the count below shows one call per
        // link.
        view.setVideoProvider(item -> {
            asked.add(item.localConfiguration.uri.toString());
            return progressive(activity, item);
        });
        // Two links become two media items on one player, and with the second argument false the
        // player is still set to play when ready.
        view.playLinks(java.util.Arrays.asList("http://127.0.0.1:8480/video/part1.mp4",
                "http://127.0.0.1:8480/video/part2.mp4"), false);
        assertEquals(2, asked.size());
        assertEquals(2, player(view).getMediaItemCount());
        assertTrue(player(view).getPlayWhenReady());

        // One toggle from playing clears playWhenReady; the saved state below carries that paused
        // flag.
        view.togglePlayPause();
        assertFalse(player(view).getPlayWhenReady());

        // The refresh flag goes into the saved state; the recreated view reports it back, and by
        // the end of the restore the listener has heard onRefresh.
        view.setNeedsRefresh(true);
        Parcelable saved = view.onSaveInstanceState();
        // A second view with its own listener takes the state of the first, getting its paused
        // flag and its playback position.
        VideoView recreated = newView(activity);
        recreated.onRestoreInstanceState(saved);
        assertTrue(recreated.getNeedsRefresh());
        assertFalse(player(recreated).getPlayWhenReady());
        assertEquals(player(view).getCurrentPosition(), player(recreated).getCurrentPosition());
        assertTrue(events.contains("refresh"));
        // Released here because the after-test hook only releases view.
        recreated.release();

        // The stop and close buttons each report to the listener, as onStopped and onClose.
        view.findViewById(R.id.stop_button).performClick();
        view.findViewById(R.id.close_button).performClick();
        assertTrue(events.contains("stopped"));
        assertTrue(events.contains("close"));
    }

    /**
     * Its constructor puts the token on the ServiceInstance the video loader's Koin hands out, and
     * as the view's provider it gives one media item per link with the URI unchanged.
     */
    @Test
    public void theHlsProviderHandsItsTokenToTheLoaderAndBuildsHlsSources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HlsSourceProvider provider = new HlsSourceProvider("stream-token", activity.getApplication());
        // The last null asks Koin for the ServiceInstance with no definition parameters.
        ServiceInstance session = VideoKoinHolder.INSTANCE.getKoin().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(ServiceInstance.class), null, null);
        assertEquals("stream-token", session.getToken());

        view = newView(activity);
        view.setVideoProvider(provider);
        view.playLink("http://127.0.0.1:8480/live/session.m3u8", false);
        assertEquals(1, player(view).getMediaItemCount());
        assertEquals("http://127.0.0.1:8480/live/session.m3u8",
                player(view).getMediaItemAt(0).localConfiguration.uri.toString());
    }
}
