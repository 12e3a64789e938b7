package net.norlanex.mwc.activities;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The agenda (days, programmes, the sessions list and its filters) and the session detail. */
public class AgendaJobTest extends ContentJobsBase {

    /** The session names the day page of the list shows. */
    private static List<String> sessions(SessionsListActivity list) {
        // Either the day pager or the empty-state layout ends the wait; the short idle after it
        // lets the current page's fragment create its view.
        idleUntil(() -> list.findViewById(R.id.speakers_day_pager).getVisibility() == View.VISIBLE
                || list.findViewById(R.id.no_session_layout).isShown());
        idleFor(100);
        List<String> out = new ArrayList<>();
        ViewPager pager = list.findViewById(R.id.speakers_day_pager);
        // No adapter or no shown list yields no names, which is how the search without hits is
        // checked.
        if (pager.getAdapter() == null) {
            return out;
        }
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        if (page == null || !page.findViewById(R.id.search_sessions_list).isShown()) {
            return out;
        }
        RecyclerView rows = page.findViewById(R.id.search_sessions_list);
        // Measured and laid out by hand at 480 by 4000 px so the recycler binds its rows; only
        // rows that fit that height are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.row_session_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void theAgendaHomeListsDaysAndProgrammesAndOpensADay() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        AgendaHomeActivity home = Robolectric.buildActivity(AgendaHomeActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.agenda_buttons_filter_card).isShown());
        ViewGroup days = home.findViewById(R.id.principal_card_container_days);
        assertEquals(2, days.getChildCount());
        assertEquals("3 sessions", ((TextView) days.getChildAt(1).findViewById(R.id.card_number_sessions_day)).getText().toString());
        ViewGroup programmes = home.findViewById(R.id.session_home_buttons_programmes);
        assertEquals(3, programmes.getChildCount());

        days.getChildAt(1).findViewById(R.id.agenda_clickable_layout).performClick();
        SessionsListActivity list = follow(home, SessionsListActivity.class).get();
        assertEquals(Arrays.asList("Robots on the show floor", "Private networks", "Closing keynote"), sessions(list));

        ((Button) programmes.getChildAt(0).findViewById(R.id.card_agenda_row_btn)).performClick();
        SessionsListActivity keynotes = follow(home, SessionsListActivity.class).get();
        // A programme button opens the same list screen with a programme filter, named by the
        // active-filter label.
        assertEquals("programme", ((TextView) keynotes.findViewById(R.id.text_filters_actived)).getText().toString());
    }

    @Test
    public void theFavouritesFilterAndASearchWithoutHits() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        SessionDetailActivity detail = Robolectric.buildActivity(SessionDetailActivity.class,
                new Intent().putExtra("idSession", 402L)).setup().get();
        idleFor(50);
        // Marking session 402 as favourite is what the favourites filter finds later: of the five
        // listed sessions only "Startup pitches" should remain.
        detail.findViewById(R.id.ic_fav_detail_session).performClick();
        idleFor(50);

        SessionsListActivity list = Robolectric.buildActivity(SessionsListActivity.class).setup().get();
        assertEquals(5, sessions(list).size());
        list.findViewById(R.id.search_icon_filter).performClick();
        idleFor(50);
        // The filter dialog is looked up by the tag the list gives its fragment; its switch and
        // button live in the fragment's Dialog.
        DialogFragment dialog = (DialogFragment) list.getFragmentManager().findFragmentByTag("Dialog Fragment");
        ((SwitchCompat) dialog.getDialog().findViewById(R.id.switch_favourite)).setChecked(true);
        dialog.getDialog().findViewById(R.id.filter_button).performClick();
        assertEquals(Arrays.asList("Startup pitches"), sessions(list));
        assertEquals(list.getString(R.string.filtering_by_favourite), ((TextView) list.findViewById(R.id.text_filters_actived)).getText().toString());

        ((SearchView) list.findViewById(R.id.mSearchView)).setQuery("zeppelin", true);
        assertTrue(sessions(list).isEmpty());
    }

    @Test
    public void theSessionDetailShowsTheSessionItsPlaceAndSpeakers() {
        // Not signed in, unlike the other two tests, which is what makes the star ask for a
        // sign-in.
        sync();
        SessionsListActivity list = Robolectric.buildActivity(SessionsListActivity.class).setup().get();
        // Called only for its waiting; the names it returns are not used.
        sessions(list);
        ViewPager pager = list.findViewById(R.id.speakers_day_pager);
        RecyclerView rows = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.search_sessions_list);
        rows.getChildAt(0).findViewById(R.id.session_clickable_layout).performClick();
        SessionDetailActivity detail = follow(list, SessionDetailActivity.class).get();
        idleFor(50);
        assertEquals("Opening keynote", ((TextView) detail.findViewById(R.id.session_detail_name_layout)).getText().toString());
        assertEquals("10:00 - 11:00", ((TextView) detail.findViewById(R.id.session_detail_time_layout)).getText().toString());
        assertEquals("Keynotes", ((TextView) detail.findViewById(R.id.session_detail_programme_title)).getText().toString());
        ViewGroup places = detail.findViewById(R.id.sessions_detail_locations_layout);
        assertEquals("Aurora Networks stand", ((TextView) places.getChildAt(0).findViewById(R.id.session_detail_locations_layout_stand_text)).getText().toString());
        assertEquals("Irene Vidal", ((TextView) detail.findViewById(R.id.session_detail_row_speaker_name)).getText().toString());

        // signed out, the favourite star asks for the sign-in instead
        detail.findViewById(R.id.ic_fav_detail_session).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(backend.store().relations.size() > 0);
    }
}
