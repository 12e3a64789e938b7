/*
 * Checks that favourites feed recommendations. Before any favourite, the exhibitors home's
 * discover card shows three general picks. The test favourites an exhibitor and a session, waits
 * until both favourite relations reach the backend and syncs again. The discover card and the
 * agenda home's today card must then list exactly the recommended names. texts() and favourite()
 * read the UI and the backend; the second test checks that a user without relations still gets
 * more than one general session pick.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After favourites are uploaded, the sync fetches the user's recommendations, and the
 * "discover" cards of the exhibitors and agenda homes show them instead of the general picks.
 */
public class RecommendationsJobTest extends ContentJobsBase {

    /**
     * Collects the text of view id from each row into a set, so order and duplicates are ignored;
     * rows without that view, such as headers, return null and are skipped.
     */
    private static Set<String> texts(ViewGroup rows, int id) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * True only when a relation of that type and id exists with favorite set, so a note-only
     * relation does not count.
     */
    private boolean favourite(String type, long id) {
        // Locks the store while streaming over the relations, for the same reason as the note
        // scan.
        synchronized (backend.store()) {
            return backend.store().relations.stream().anyMatch(r -> r.get("type").getAsString().equals(type)
                    && r.get("relatedId").getAsLong() == id && r.get("favorite").getAsBoolean());
        }
    }

    @Test
    public void favouritesBringRecommendationsToTheDiscoverCards() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        ExhibitorsHomeActivity before = Robolectric.buildActivity(ExhibitorsHomeActivity.class).setup().get();
        ViewGroup general = before.findViewById(R.id.exhibitor_discover_card).findViewById(R.id.principal_card_container);
        // Without favourites the discover card shows three distinct companies.
        assertEquals(3, texts(general, R.id.card_row_company_name).size());

        ExhibitorDetailActivity aurora = Robolectric.buildActivity(ExhibitorDetailActivity.class,
                new Intent().putExtra("idExhibitor", 101L)).setup().get();
        idleFor(50);
        // Each favourite tap uploads on its own, so both detail screens are opened and tapped
        // before the wait.
        aurora.findViewById(R.id.ic_fav_detail).performClick();
        SessionDetailActivity keynote = Robolectric.buildActivity(SessionDetailActivity.class,
                new Intent().putExtra("idSession", 401L)).setup().get();
        idleFor(50);
        keynote.findViewById(R.id.ic_fav_detail_session).performClick();
        // Waiting for both uploads before the second sync keeps the recommendations from being
        // fetched for only one favourite.
        idleUntil(() -> favourite("exhibitor", 101) && favourite("session", 401));
        sync();

        ExhibitorsHomeActivity exhibitors = Robolectric.buildActivity(ExhibitorsHomeActivity.class).setup().get();
        ViewGroup discover = exhibitors.findViewById(R.id.exhibitor_discover_card).findViewById(R.id.principal_card_container);
        // Set equality demands exactly these two names, so none of the general picks may remain.
        assertEquals(new HashSet<>(Arrays.asList("Brightline Devices", "Nimbus Cloud")), texts(discover, R.id.card_row_company_name));

        AgendaHomeActivity agenda = Robolectric.buildActivity(AgendaHomeActivity.class).setup().get();
        idleFor(50);
        ViewGroup sessions = agenda.findViewById(R.id.agenda_today_card).findViewById(R.id.principal_card_container);
        assertEquals(new HashSet<>(Arrays.asList("Closing keynote")), texts(sessions, R.id.card_row_session_name));
    }

    @Test
    public void withoutFavouritesThereIsNothingToRecommend() {
        signIn("ben.networker@example.com", "Network#2");
        sync();
        // The backend holds no relations at all after this user's sync, so there is nothing to
        // base recommendations on.
        assertTrue(backend.store().relations.isEmpty());
        AgendaHomeActivity agenda = Robolectric.buildActivity(AgendaHomeActivity.class).setup().get();
        idleFor(50);
        ViewGroup sessions = agenda.findViewById(R.id.agenda_today_card).findViewById(R.id.principal_card_container);
        // the general picks of the programme instead
        assertTrue(texts(sessions, R.id.card_row_session_name).size() > 1);
    }
}
