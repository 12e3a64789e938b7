package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/**
 * My favourites' sync (job 40): an exhibitor starred on its screen (EntityViews calls FavoritesSyncManager) reaches the
 * server for the signed-in user and leaves it when unstarred; the batched push sends pending favourites five at a time
 * until none is left, and the rows the server confirmed are stored as synced.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesSyncTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        ExhibitorFavorites.clearCache();
    }

    @After
    public void tearDown() {
        UserProfile.reset();
        backend.reset();
    }

    private List<String> serverFavourites() {
        List<String> ids = new ArrayList<>();
        synchronized (backend.store()) {
            for (JsonObject r : backend.store().relations) {
                if ("exhibitor".equals(r.get("type").getAsString()) && r.get("favorite").getAsBoolean()) {
                    ids.add(r.get("relatedId").getAsString());
                }
            }
        }
        return ids;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aStarredExhibitorReachesTheServerAndLeavesItWhenUnstarred() throws Exception {
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.setId(7L);
        exhibitor.setName("Acme");
        exhibitor.setBonaEventId(25L);
        FavoritesSyncManager.INSTANCE.saveExhibitor(exhibitor);
        assertTrue(ExhibitorFavorites.isFavorite(7L));
        waitFor(() -> serverFavourites().equals(List.of("7")));

        FavoritesSyncManager.INSTANCE.deleteExhibitor(exhibitor);
        waitFor(() -> serverFavourites().isEmpty());
    }

    @Test
    public void pendingFavouritesArePushedInBatchesAndStoredAsSynced() {
        List<RelationAttributesExhibitorEntity> rows = new ArrayList<>();
        for (long id = 1; id <= 7; id++) {
            rows.add(new RelationAttributesExhibitorEntity(UserProfile.getInstance().getId(), id, "exhibitor", SyncState.UPDATED.getValue(), null, true, id, false));
        }
        MainDatabaseHolder.instance.getDatabase().relationAttributesExhibitorDao().insertAll(rows);

        List batch = FavoritesSyncManager.INSTANCE.loadFavoritesPendingSave("exhibitor");
        assertEquals(5, batch.size());
        assertTrue(FavoritesSyncManager.INSTANCE.pushFavoriteSaves(batch, "exhibitor"));

        assertEquals(7, serverFavourites().size());
        assertTrue(FavoritesSyncManager.INSTANCE.loadFavoritesPendingSave("exhibitor").isEmpty());
        assertEquals(7, MainDatabaseHolder.instance.getDatabase().relationAttributesExhibitorDao().findAll().size());
    }
}
