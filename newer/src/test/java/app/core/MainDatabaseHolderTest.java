package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.data.MWCDatabase;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Room database opens as the app starts it, and what a DAO stores can be read and searched. */
@RunWith(RobolectricTestRunner.class)
public class MainDatabaseHolderTest {

    @Test
    public void opensAndKeepsAndFindsASpeaker() {
        Application app = ApplicationProvider.getApplicationContext();
        assertSame(MigrationPlan.UpToDate.INSTANCE, MainDatabaseHolder.instance.initialize(app));
        DatabaseInit.initialize();
        MWCDatabase db = MainDatabaseHolder.instance.getDatabase();

        SpeakerEntity ada = new SpeakerEntity(7L, "Lovelace", "Ada", null, "Analytical Engines", null, "Engineer", null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, "Notes on the engine", null, null, null, null,
                null, null, 3L);
        db.speakerDao().insertSpeakerWithRelations(db, ada, Collections.emptyList(), Collections.emptyList(), 3L);

        assertEquals("Ada", db.speakerDao().findSpeaker(7L).getSpeaker().getFirstNames());
        List found = db.searchApi().searchSpeakers("lovel", 3L);
        assertEquals(1, found.size());
        assertEquals("Lovelace", ((SpeakerRecord) found.get(0)).getLastName());
    }
}
