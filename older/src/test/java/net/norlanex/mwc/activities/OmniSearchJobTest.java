/*
 * Drives the home search: the landing screen's search box opens MainOmniSearchActivity, queries
 * are typed into its SearchView, and results() reads the rendered sections back in screen order.
 * Each section contributes its title followed by its row names to one flat list, so a single
 * equality check covers section order, row order and content. Tapping the first hit must start the
 * exhibitor detail with that exhibitor's id. A query with no hits must leave no sections and show
 * a message that quotes the query.
 */
package net.norlanex.mwc.activities;

import android.view.View;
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

/** The search of the home screen over exhibitors, sessions, speakers and places. */
public class OmniSearchJobTest extends ContentJobsBase {

    /** Each section as its title followed by the names it lists. */
    private static List<String> results(MainOmniSearchActivity search) {
        // Walks the sections container in child order, adding the title first and then each row's
        // name, so titles and names interleave in the output.
        List<String> out = new ArrayList<>();
        ViewGroup sections = search.findViewById(R.id.omni_search_sections_container);
        for (int s = 0; s < sections.getChildCount(); s++) {
            View section = sections.getChildAt(s);
            out.add(((TextView) section.findViewById(R.id.omni_search_section_title)).getText().toString());
            ViewGroup rows = section.findViewById(R.id.omni_search_ll_list_entities);
            // A section with no rows contributes only its title.
            for (int r = 0; r < rows.getChildCount(); r++) {
                out.add(((TextView) rows.getChildAt(r).findViewById(R.id.omni_search_item_name)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void theHomeSearchFindsAcrossSectionsAndOpensAResult() {
        sync();
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        home.findViewById(R.id.search_container).performClick();
        MainOmniSearchActivity search = follow(home, MainOmniSearchActivity.class).get();
        SearchView field = search.findViewById(R.id.mSearchView);

        // Submit is false, so the search runs on the text change alone; the 100 ms idle lets the
        // sections render.
        field.setQuery("netw", false);
        idleFor(100);
        assertEquals(Arrays.asList("Exhibitors", "Aurora Networks", "Sessions", "Private networks", "Opening keynote",
                "Places", "Aurora Networks stand Hall 1", "Speakers", "Irene Vidal"), results(search));

        ViewGroup sections = search.findViewById(R.id.omni_search_sections_container);
        ((ViewGroup) sections.getChildAt(0).findViewById(R.id.omni_search_ll_list_entities)).getChildAt(0).performClick();
        ExhibitorDetailActivity detail = follow(search, ExhibitorDetailActivity.class).get();
        assertEquals(101L, detail.getIntent().getLongExtra("idExhibitor", -1));

        // The same field is reused, so the previous results must be replaced rather than added to.
        field.setQuery("zeppelin", false);
        idleFor(100);
        // An empty list means no sections are shown at all, since any section would add at least
        // its title.
        assertTrue(results(search).isEmpty());
        assertEquals("Nothing found for \"zeppelin\".", ((TextView) search.findViewById(R.id.omni_search_text_advice)).getText().toString());
    }
}
