package com.garvivan.mwcapp.activities;

import app.core.TestNetwork;
import app.core.FirstRun;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.garvivan.mwcapp.features.sessiondetail.SessionDetailActivity;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.Destination;
import app.core.ExhibitorsFragment;
import app.core.FeatureConfig;
import app.core.NavigationHelper;
import app.core.SessionFavoritesManager;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.SessionsFragment;
import app.core.StringResources;
import standin.backend.Backend;
import standin.backend.Content;

/**
 * The newer app's content screens as the app opens them, against the stand-in's event 25: the GSMA
 * inbox (push type 1 opens Destination.GsmaInboxScreen), the MWLive hub (the
 * mwcaction://mwl_tv link through the app's navigator), global search (Destination.Omnisearch), and the
 * agenda a track's link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    private final Backend backend = Backend.start(8480);
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        UserProfile.reset();
        backend.reset();
    }

    /** The organiser's messages of the event, newest first. */
    @Test
    public void inboxShowsTheEventsBroadcastMessagesNewestFirst() throws InterruptedException {
        FirstRun.startAndLeave(); // a guest, as a push opens it for anyone
        Intent intent = new NavigationHelper().intentFor(app, Destination.GsmaInboxScreen.INSTANCE);
        GSMAInboxActivity screen = (GSMAInboxActivity) Robolectric.buildActivity(GSMAInboxActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no messages shown", list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Keynote moved", screen.adapter.messages.get(0).getSubject());
    }

    /** Each option opens its own page on the web (the stand-in's, headed as the option is labelled); offline, the "unavailable" dialog instead. */
    @Test
    public void mwlTvLinkOpensTheHubWhoseOptionsOpenTheirPages() throws Exception {
        FirstRun.startAndLeave(); // the options' labels are the event's literals, which its first sync brings
        TestNetwork.online(false);
        ServiceLocator.get(ScreenNavigator.class).navigate(app, new Destination.OpenUri(Uri.parse("mwcaction://mwl_tv")));
        Intent hub = shadowOf(app).getNextStartedActivity(); // the last started: the landing (event stream page) is under it
        assertEquals(MwLiveActivity.class.getName(), hub.getComponent().getClassName());
        MwLiveActivity screen = Robolectric.buildActivity(MwLiveActivity.class, hub).setup().get();

        ViewGroup options = screen.findViewById(R.id.mwlive_list);
        assertEquals(5, options.getChildCount());
        assertEquals(StringResources.getString("mwlive.info_option_1"),
                ((TextView) options.getChildAt(0).findViewById(R.id.item_mwlive_title)).getText().toString());

        assertEquals(LandingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        options.getChildAt(0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());

        TestNetwork.online(true);
        // Each option opens its own page, the stand-in's, headed with the option's label.
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).performClick();
            String label = ((TextView) options.getChildAt(i).findViewById(R.id.item_mwlive_title)).getText().toString();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            try (InputStream in = new URL(page.getDataString()).openStream()) {
                assertTrue(label, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + label + "</h1>"));
            }
        }
    }

    /** From the launcher, signed in: a star tapped on the agenda makes its session a favourite. */
    @Test
    public void aStarTappedOnTheAgendaMakesItsSessionAFavourite() {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        Intent intent = new NavigationHelper().intentFor(app, new Destination.EventOverview());
        SessionsListActivity screen = Robolectric.buildActivity(SessionsListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View[] star = new View[1];
        FirstRun.waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && star[0] == null; i++) {
                View row = list.getChildAt(i).findViewById(R.id.item_session_favorite);
                star[0] = row != null && row.getVisibility() == View.VISIBLE ? row : null;
            }
            return star[0];
        });
        star[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SessionFavoritesManager.getFavoriteIds().size());
    }

    /** A track's agenda link (Destination.EventFilter with the track) opens the agenda filtered by that track. */
    @Test
    public void aTracksAgendaLinkFiltersTheAgendaByThatTrack() {
        Intent intent = new NavigationHelper().intentFor(app, new Destination.EventFilter(2501L, "Keynotes", false, false));
        SessionsListActivity screen = Robolectric.buildActivity(SessionsListActivity.class, intent).setup().get();

        SessionsFragment agenda = (SessionsFragment) screen.getSupportFragmentManager().findFragmentByTag("SessionsFragment");
        assertEquals(java.util.Collections.singleton(2501L), agenda.filter.trackIds);
    }

    /**
     * After the content sync from the stand-in, a search shows the event's exhibitor found by name (a result opens its
     * detail) and a session found by its speaker's name; a word nothing has says so.
     */
    @Test
    public void searchFindsWhatTheSyncStoredAndAMissOnlySaysSo() throws InterruptedException {
        FirstRun.startAndLeave();
        Intent intent = new NavigationHelper().intentFor(app, Destination.Omnisearch.INSTANCE);
        MainOmniSearchActivity screen = Robolectric.buildActivity(MainOmniSearchActivity.class, intent).setup().get();

        screen.searchBar.setQuery("aurora", false);
        for (int i = 0; i < 100 && screen.exhibitorsList.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the exhibitor's row is not shown", screen.exhibitorsList.getChildAt(0).isShown());
        screen.exhibitorsList.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExhibitorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2101L, detail.getLongExtra("exhibitorId", 0));

        screen.searchBar.setQuery("okafor", false); // the speaker Lena Okafor: her two sessions
        for (int i = 0; i < 100 && screen.exhibitorsSection.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the session's row is not shown", screen.sessionsList.getChildAt(0).isShown());
        assertEquals(3, screen.sessionsList.getChildCount()); // two rows and the divider between them

        screen.searchBar.setQuery("zzqx", false);
        for (int i = 0; i < 100 && !screen.adviceText.getText().toString().contains("zzqx"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.adviceText.getText().toString().contains("zzqx"));
        assertEquals(View.GONE, screen.exhibitorsSection.getVisibility());
    }

    /**
     * After the content sync, the partner exhibitor's events entry (its detail's highlights, which the
     * promoted list's row opens) lists the event's sessions the stand-in gave it, in time order; its digital bag entry
     * shows the bag's file, link and video. Styled with a header picture, the partner's picture shows behind the events'
     * bar and header and behind the bag's bar.
     */
    @Test
    public void aPartnersEventsEntryListsTheSessionsItHolds() throws InterruptedException {
        Content content = FirstRun.backend().store().newerContent.get(25L);
        JsonObject aurora = content.find("exhibitor", "2101");
        aurora.addProperty("partnerAppStyleActive", true);
        aurora.addProperty("partnerAppHeader", "http://127.0.0.1:8480/photos/aurora-ad.png");
        content.put("exhibitor", aurora);
        Activity detail = auroraFromTheExhibitorsTab();

        detail.findViewById(R.id.exhibitor_partnerapp_events_layout).performClick();
        Intent events = shadowOf(detail).getNextStartedActivity();
        assertEquals(PromotedExhibitorSessionsActivity.class.getName(), events.getComponent().getClassName());
        PromotedExhibitorSessionsActivity screen = Robolectric.buildActivity(PromotedExhibitorSessionsActivity.class, events).setup().get();
        for (int i = 0; i < 100 && screen.adapter.items.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, screen.adapter.items.size());
        assertEquals("Opening keynote", screen.adapter.items.get(0).getName());
        assertEquals("Startup pitches", screen.adapter.items.get(1).getName());
        FirstRun.assertPictureBehind(screen.getWindow().getDecorView(), R.id.appbar, R.id.promoted_exhibitor_header);

        // Its digital bag entry (Destination.Entry) shows the bag the stand-in gave it: a file, a link and a video.
        detail.findViewById(R.id.exhibitor_partnerapp_digital_bag_layout).performClick();
        PromotedExhibitorDigitalBagActivity bag = Robolectric.buildActivity(PromotedExhibitorDigitalBagActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Aurora product sheet", ((TextView) bag.findViewById(R.id.item_promoted_exhibitor_digital_bag_download_name)).getText().toString());
        assertEquals("Aurora site", ((TextView) bag.findViewById(R.id.item_promoted_exhibitor_digital_bag_web_name)).getText().toString());
        assertEquals("Aurora demo", ((TextView) bag.findViewById(R.id.item_promoted_exhibitor_digital_bag_video_title)).getText().toString());
        FirstRun.assertPictureBehind(bag.getWindow().getDecorView(), R.id.toolbar_digitalbag);
    }

    /** A session tapped on the partner's events opens it; back from it, the events screen shows its sessions again and settles. */
    @Test
    public void aPartnersEventsScreenComesBackFromASession() {
        FirstRun.backend();
        auroraFromTheExhibitorsTab().findViewById(R.id.exhibitor_partnerapp_events_layout).performClick();
        RecyclerView list = FirstRun.over(FirstRun.next(PromotedExhibitorSessionsActivity.class)).findViewById(R.id.recycler_view);
        FirstRun.waitFor(() -> list.getChildCount() == 3 ? list : null); // two sessions and the footer

        list.getChildAt(0).performClick();
        FirstRun.over(FirstRun.next(SessionDetailActivity.class));
        // Back from the session's screen shows the events again.
        FirstRun.back();
        FirstRun.waitFor(() -> list.getChildCount() == 3 && !list.isLayoutRequested() ? list : null);
        // It settled: no relayout is pending a while later (the footer flipped between two heights on every layout).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(list.isLayoutRequested());
    }

    /**
     * A partner without titles of its own (the stand-in's editor gives Aurora a partner product too) shows
     * each highlight entry with the caption of the screen it opens, and each opens that screen. In its own colours, each
     * caption and, on the products screen, each product's name read on the background the partner's colour tints;
     * the digital bag's bar reads on the partner's colour behind it.
     */
    @Test
    public void aPartnersHighlightsReadTheCaptionsOfTheScreensTheyOpen() {
        Content content = FirstRun.backend().store().newerContent.get(25L);
        JsonObject aurora = content.find("exhibitor", "2101");
        aurora.add("cbaProducts", aurora.get("products"));
        aurora.addProperty("partnerAppStyleActive", true);
        aurora.addProperty("partnerAppBC", "#FFE0F0");
        aurora.addProperty("partnerAppFC", "#330033");
        content.put("exhibitor", aurora);
        Activity detail = auroraFromTheExhibitorsTab();

        assertEquals(List.of("Products", "Events", "Digital bag"), FirstRun.texts(detail.findViewById(R.id.exhibitor_detail_highlights)));
        TextView caption = detail.findViewById(R.id.exhibitor_partnerapp_products_text);
        assertTrue(caption.getBackground() instanceof ColorDrawable);
        assertEquals(0xFFFFE0F0, caption.getBackgroundTintList().getDefaultColor());
        assertTrue(ColorUtils.calculateContrast(caption.getCurrentTextColor(), caption.getBackgroundTintList().getDefaultColor()) >= 4.5);
        detail.findViewById(R.id.exhibitor_partnerapp_products_layout).performClick();
        View products = FirstRun.over(FirstRun.next(PromotedExhibitorProductsActivity.class)).findViewById(R.id.recycler_view);
        TextView name = FirstRun.waitFor(() -> products.findViewById(R.id.item_promoted_exhibitor_product_text));
        assertTrue(name.getBackground() instanceof ColorDrawable);
        assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), name.getBackgroundTintList().getDefaultColor()) >= 4.5);
        FirstRun.back();
        detail.findViewById(R.id.exhibitor_partnerapp_events_layout).performClick();
        assertEquals(PromotedExhibitorSessionsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.exhibitor_partnerapp_digital_bag_layout).performClick();
        Activity bag = FirstRun.over(FirstRun.next(PromotedExhibitorDigitalBagActivity.class));
        // Aurora gives its bag no title, so its bar shows the up arrow alone: it reads on the first opaque colour behind it.
        Toolbar bar = bag.findViewById(R.id.toolbar_digitalbag);
        int behind = 0;
        for (View view = bar; Color.alpha(behind) == 0; view = (View) view.getParent()) {
            Drawable background = view.getBackground();
            behind = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                    : background instanceof MaterialShapeDrawable ? ((MaterialShapeDrawable) background).getFillColor().getDefaultColor() : 0;
        }
        assertEquals(0xFFFFE0F0, behind);
        assertTrue(ColorUtils.calculateContrast(((PorterDuffColorFilter) bar.getNavigationIcon().getColorFilter()).getColor(), 0xFFFFE0F0) >= 4.5);
    }

    /** The app's first run on the stand-in as the test left it, its exhibitors tab, Aurora Networks' row tapped: the detail it opens. */
    private Activity auroraFromTheExhibitorsTab() {
        LandingActivity landing = (LandingActivity) FirstRun.start();
        ((TabLayout) landing.findViewById(R.id.tabs)).getTabAt(FeatureConfig.getExhibitorCount()).select();
        RecyclerView rows = FirstRun.waitFor(() -> landing.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExhibitorsFragment && f.getView() != null).map(f -> ((ExhibitorsFragment) f).recyclerView)
                .findFirst().orElse(null));
        FirstRun.waitFor(() -> ContactsAndFollowersTest.Companion.rowOf(rows, "Aurora Networks")).performClick();
        return FirstRun.over(FirstRun.next(ExhibitorDetailActivity.class));
    }
}
