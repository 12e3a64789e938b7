/*
 * Builds Retrofit clients for BonaEventApi and CloudEventApi against a locally started Backend. It
 * finds the current event among the downloadable events, then fetches the static-sync control file
 * and the first daily file it names. The backend is stopped in finally so a failed assertion does
 * not leave it running.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvivan.mwcapp.serveraccess.BonaResponseDeserializer;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;
import com.garvivan.mwcapp.serveraccess.restobjects.StaticSyncControlData;
import com.garvivan.mwcapp.serveraccess.restobjects.StaticSyncFile;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import standin.backend.Backend;

/**
 * The event and cloud APIs reach the back end on the paths they declare and read its answers: the
 * downloadable events with their flags, and the static-sync control file whose files then load.
 */
public class EventApisTest {

    /**
     * Retrofit tries converter factories in the order added, so the scalars converter handles
     * plain String bodies before Gson. BonaResponse goes through its own deserializer. Each base
     * url here ends in a slash, which Retrofit requires.
     */
    private static <T> T api(Class<T> type, String base) {
        return new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(BonaResponse.class, new BonaResponseDeserializer()).create()))
                .build()
                .create(type);
    }

    @Test
    public void downloadableEventsThenTheCurrentEventsSyncFiles() throws Exception {
        Backend backend = Backend.start(0);
        try {
            // The 25 in the path matches the id the current event is expected to have.
            BonaResponse<List<DownloadableEvent>> events = api(BonaEventApi.class, backend.baseUrl() + "/event/v1/android/25/")
                    .getDownloadableEvents().execute().body();
            assertTrue(events.isSuccess());
            // get() throws if no event is flagged current, which fails the test.
            DownloadableEvent current = events.getResponseData().stream().filter(DownloadableEvent::getCurrent).findFirst().get();
            assertEquals(25L, current.getId());
            assertTrue(current.getDownloadable());

            CloudEventApi cloud = api(CloudEventApi.class, backend.baseUrl() + "/cloud/event25/");
            StaticSyncControlData control = cloud.getStaticSyncControl().execute().body();
            assertFalse(control.getDailyFiles().isEmpty());
            StaticSyncFile first = control.getDailyFiles().get(0);
            // The file name comes from the control data, so this second request depends on the
            // first answer.
            JsonObject file = cloud.getStaticSyncFile(first.getFile()).execute().body();
            assertTrue(file.getAsJsonArray("updated").size() > 0);
        } finally {
            backend.stop();
        }
    }
}
