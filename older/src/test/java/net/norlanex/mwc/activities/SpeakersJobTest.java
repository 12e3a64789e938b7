/*
 * Drives the speaker screens end to end on top of ContentJobsBase. After signing in and syncing,
 * it reads the rendered speaker list and opens the second row's detail. There it marks that
 * speaker as a favourite and follows one of their sessions. It then reopens the list to check that
 * the favourites filter and a search with no match both narrow it. The speakers helper reads names
 * straight from the laid-out RecyclerView rows, so each check depends on that layout having run
 * first.
 */
package net.norlanex.mwc.activities;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The speakers list with its search and filters, and a speaker's detail with their sessions. */
public class SpeakersJobTest extends ContentJobsBase {

    /**
     * Returns the names of the rows the RecyclerView has actually created, in on-screen order.
     * Idling first lets pending loads and adapter updates land. The explicit measure and layout,
     * with a 4000-pixel height, are what make rows exist under Robolectric, since a RecyclerView
     * only creates children for its laid-out area. If the list is not shown, the loop stops at
     * once and returns an empty list, which the no-match search check relies on.
     */
    private static List<String> speakers(SpeakerListActivity list) {
        idleFor(100);
        RecyclerView rows = list.findViewById(R.id.all_speaker_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.row_speaker_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void theListFindsSpeakersAndOpensOneWithTheirSessions() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        SpeakerListActivity list = Robolectric.buildActivity(SpeakerListActivity.class).setup().get();
        assertEquals(Arrays.asList("Irene Vidal", "Lena Okafor", "Tomas Berg"), speakers(list));

        RecyclerView rows = list.findViewById(R.id.all_speaker_list);
        // Row index 1 is the second name in the sorted list, so the detail checked below must
        // belong to that same speaker. The click goes to the row's inner clickable layout, which
        // is what starts the detail activity.
        rows.getChildAt(1).findViewById(R.id.clickable_layout_speaker).performClick();
        SpeakerDetailActivity detail = follow(list, SpeakerDetailActivity.class).get();
        idleFor(50);
        assertEquals("Lena Okafor", ((TextView) detail.findViewById(R.id.speaker_detail_name_layout)).getText().toString());
        ViewGroup sessions = detail.findViewById(R.id.speaker_detail_presentations_layout_top);
        assertEquals(2, sessions.getChildCount());
        // Marking this speaker as a favourite is why the favourites filter later leaves exactly
        // one name.
        detail.findViewById(R.id.ic_fav_detail_speaker).performClick();
        idleFor(50);
        sessions.getChildAt(0).findViewById(R.id.session_clickable_layout).performClick();
        follow(detail, SessionDetailActivity.class);

        // A fresh list activity is built, so the favourite set above is read again rather than
        // taken from the earlier screen.
        list = Robolectric.buildActivity(SpeakerListActivity.class).setup().get();
        list.findViewById(R.id.search_icon_filter).performClick();
        idleFor(50);
        // The filter dialog is found by the tag it was shown with. The favourites switch is turned
        // on and the filter button applies it.
        DialogFragment dialog = (DialogFragment) list.getFragmentManager().findFragmentByTag("Dialog Fragment");
        ((SwitchCompat) dialog.getDialog().findViewById(R.id.switch_favourite)).setChecked(true);
        dialog.getDialog().findViewById(R.id.filter_button).performClick();
        assertEquals(Arrays.asList("Lena Okafor"), speakers(list));

        ((SearchView) list.findViewById(R.id.mSearchView)).setQuery("zeppelin", true);
        // A query that matches no speaker leaves no rows and shows the empty-state layout instead.
        assertTrue(speakers(list).isEmpty());
        assertTrue(list.findViewById(R.id.no_speaker_layout).isShown());
    }
}
