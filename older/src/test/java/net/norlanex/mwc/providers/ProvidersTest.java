/*
 * For each class name in PROVIDERS, checks by reflection that its public static AUTHORITY equals
 * its fully qualified class name. It then checks that the package manager resolves that authority
 * to the same class and that a client can be acquired for it. A final query on the sync provider's
 * timestamp table expects 20 rows.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProviderClient;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.norlanex.mwc.OlderApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's content providers answer at their authorities. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private static final String[] PROVIDERS = {"BonaSyncProvider", "BuildingProvider", "CountryProvider",
            "DownloadableProvider", "EventDayProvider", "ExhibitorProvider", "FTSProvider", "FavNotesProvider",
            "FoodCategoryProvider", "InterestsProvider", "PoiCategoryProvider", "PoiProductProvider", "PoiProvider",
            "PoiTrendProvider", "PoiTypeProvider", "ProductProvider", "SessionProvider", "SpeakerProvider",
            "SponsorProvider", "TagProvider", "TrackProvider", "VisitorExhibitorRecommendationProvider",
            "VisitorGroupProvider", "VisitorProvider", "VisitorRolesProvider", "VisitorSessionRecommendationProvider"};

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void eachProviderIsRegisteredAtTheAuthorityItsCallersUseAndAnswers() throws Exception {
        for (String name : PROVIDERS) {
            Class<?> provider = Class.forName("net.norlanex.mwc.providers." + name);
            // get(null) works only if AUTHORITY is static. A class without a public AUTHORITY
            // field throws NoSuchFieldException and fails the test.
            String authority = (String) provider.getField("AUTHORITY").get(null);
            assertEquals("net.norlanex.mwc.providers." + name, authority);
            // Resolving through the package manager tests the manifest entry, and comparing class
            // names catches an authority that is registered to a different class.
            ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider(authority, 0);
            assertEquals(provider.getName(), info.name);
            // try-with-resources closes each client, and the assertNotNull message names the
            // provider that failed.
            try (ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                    .acquireContentProviderClient(authority)) {
                assertNotNull(name, client);
            }
        }
        // No sync runs in this test, so the 20 rows counted are whatever the sync provider's
        // timestamp table holds without one.
        try (Cursor sync = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + BonaSyncProvider.AUTHORITY + "/bonasyncTimestamp"), null, null, null, null)) {
            assertEquals(20, sync.getCount());
        }
    }
}
