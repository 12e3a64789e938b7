package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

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
 * Session favourites: My favourites lists the starred sessions of the current event, with
 * their names, and an unstarred one leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFavoritesTest {
    private MWCDatabase db;

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        db = MainDatabaseHolder.instance.getDatabase();
        SessionFavoritesManager.clearAll();
        exec("INSERT INTO session (_id, nameEN, runningTimeFrom, bonaEventId) VALUES (?, ?, ?, ?)", 50L, "Keynote", 2000L, 3L);
        exec("INSERT INTO session (_id, nameEN, runningTimeFrom, bonaEventId) VALUES (?, ?, ?, ?)", 51L, "Panel", 1000L, 3L);
        exec("INSERT INTO session (_id, nameEN, runningTimeFrom, bonaEventId) VALUES (?, ?, ?, ?)", 52L, "Elsewhere", 500L, 9L);
    }

    private void exec(String sql, Object... args) {
        TestDatabase.exec(db, sql, args);
    }

    private static List<String> names(List<Session> sessions) {
        List<String> names = new ArrayList<>();
        for (Session session : sessions) names.add(session.getNameEN());
        return names;
    }

    @Test
    public void starredSessionsOfTheEventAreListedWithTheirNames() {
        SessionFavoritesManager.addFavorite(50L);
        SessionFavoritesManager.addFavorite(52L);
        assertTrue(SessionFavoritesManager.isFavorite(50L));

        assertEquals(Arrays.asList("Keynote"), names(SessionFavoritesManager.getSessionIds(3L)));

        SessionFavoritesManager.removeFavorite(50L);

        assertFalse(SessionFavoritesManager.isFavorite(50L));
        assertEquals(new ArrayList<String>(), names(SessionFavoritesManager.getSessionIds(3L)));
    }
}
