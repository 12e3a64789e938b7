/*
 * Seeds the app's database with four sessions and one favourite row, then drives
 * EventListViewModel through two filters and polls its sections until the shown session ids match
 * each expected order. Setup order matters: the database holder is initialized with the
 * application before DatabaseInit runs and before db is read. Session 4 belongs to event 9, so it
 * is expected in none of the lists for event 3.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.beans.SectionGroup;
import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The agenda tab's view model, as SessionsFragment drives it: the sessions of the event
 * narrowed to the chosen day, then to the favourites, in time order.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaViewModelTest {
    private MWCDatabase db;

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        db = MainDatabaseHolder.instance.getDatabase();
        // Each row is id, name, eventDayId, start time and bonaEventId, and the end time is start
        // plus 500. Panel starts at 1000, Keynote at 2000 and Workshop at 3000, so the time order
        // for event 3 is 2, 1, 3.
        for (Object[] s : new Object[][]{{1L, "Keynote", 100L, 2_000L, 3L}, {2L, "Panel", 100L, 1_000L, 3L},
                {3L, "Workshop", 200L, 3_000L, 3L}, {4L, "Elsewhere", 100L, 1_500L, 9L}}) {
            exec("INSERT INTO session (_id, nameEN, eventDayId, runningTimeFrom, runningTimeTo, bonaEventId) VALUES (?, ?, ?, ?, ?, ?)",
                    s[0], s[1], s[2], s[3], (Long) s[3] + 500L, s[4]);
        }
        // Owner 7 marks only session 1 as a favourite, so the favourites filter narrows day 100's
        // [2, 1] to [1].
        exec("INSERT INTO relation_attributes_session (ownerId, relatedId, type, favorite, modifiedDate) VALUES (?, ?, ?, ?, ?)",
                7L, 1L, "session", 1L, 0L);
    }

    private void exec(String sql, Object... args) {
        TestDatabase.exec(db, sql, args);
    }

    /** Waits for the list the view model shows (null while it loads) to be the expected one. */
    @SuppressWarnings("unchecked")
    private static List<Long> awaitShown(EventListViewModel viewModel, List<Long> expected) throws InterruptedException {
        List<Long> shown = null;
        // Polls up to 100 times at 50 ms, about 5 s. It returns the last list seen, or null if
        // nothing loaded, so the caller's assertEquals reports the mismatch.
        for (int i = 0; i < 100; i++) {
            List<SectionGroup<Session>> sections = (List<SectionGroup<Session>>) viewModel.getSections().getValue();
            if (sections != null) {
                shown = new ArrayList<>();
                for (SectionGroup<Session> section : sections) {
                    for (Session session : section.getElements()) shown.add(session.getId());
                }
                if (shown.equals(expected)) return shown;
            }
            Thread.sleep(50);
        }
        return shown;
    }

    @Test
    public void showsTheChosenDayThenItsFavourites() throws InterruptedException {
        // This first wait has no assertion. It only lets the unfiltered load of event 3 settle
        // before the filter changes.
        EventListViewModel viewModel = new EventListViewModel(ServiceLocator.get(AppControllers.class), 3L);
        awaitShown(viewModel, Arrays.asList(2L, 1L, 3L));

        // Day 100 drops Workshop, which is on day 200.
        viewModel.setFilter(new SessionsFilter().withEventDayId(100L));
        assertEquals(Arrays.asList(2L, 1L), awaitShown(viewModel, Arrays.asList(2L, 1L)));

        viewModel.setFilter(new SessionsFilter().withEventDayId(100L).withOnlyFavorites(true));
        assertEquals(Arrays.asList(1L), awaitShown(viewModel, Arrays.asList(1L)));
    }
}
