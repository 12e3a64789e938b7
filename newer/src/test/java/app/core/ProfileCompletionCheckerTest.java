package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.beans.UserProfile;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile-incomplete guard: a logged-in user whose chosen interests miss one of the four
 * mandatory parent interests is sent to the mandatory demographics screen; a complete profile is
 * left where it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionCheckerTest {
    private final List<Destination> opened = new ArrayList<>();
    private final ScreenNavigator navigator = new ScreenNavigator(null, null) {
        @Override
        public void navigate(Context context, Destination destination) {
            opened.add(destination);
        }
    };

    // Started here only where the application has not started Koin itself.
    private boolean koinStartedHere;

    @Before
    public void startKoin() {
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            KoinApplication koin = KoinApplication.Companion.init();
            KoinExtKt.androidContext(koin, ApplicationProvider.<Application>getApplicationContext());
            GlobalContext.INSTANCE.startKoin(koin);
            koinStartedHere = true;
        }
    }

    @After
    public void logOut() {
        UserProfile.reset();
        if (koinStartedHere) {
            GlobalContext.INSTANCE.stopKoin();
        }
    }

    @Test
    public void missingMandatoryParentOpensDemographics() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        // Interests 900011..900014 sit under the parents 900001..900004 that the event makes mandatory.
        MainDatabaseHolder.instance.getDatabase().interestParentRepository().insertAll(Arrays.asList(
                new InterestParentEntity(0, 900011, 900001), new InterestParentEntity(0, 900012, 900002),
                new InterestParentEntity(0, 900013, 900003), new InterestParentEntity(0, 900014, 900004)));
        AppConfig config = new AppConfig();
        config.interestParentCma = 900001;
        config.interestParentJfu = 900002;
        config.interestParentAor = 900003;
        config.interestParentAoi = 900004;

        logIn(900011, 900012, 900013, 900014);
        ProfileCompletionChecker.INSTANCE.checkAndNavigate(config, navigator, app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, opened.size());

        logIn(900011, 900012, 900013);
        ProfileCompletionChecker.INSTANCE.checkAndNavigate(config, navigator, app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Arrays.asList(Destination.MandatoryDemographics.INSTANCE), opened);
    }

    private static void logIn(long... interestIds) {
        StringBuilder interests = new StringBuilder();
        for (long id : interestIds) {
            interests.append(interests.length() == 0 ? "" : ",").append("{\"relatedId\":").append(id).append('}');
        }
        UserProfile.reset();
        Preferences.putString("user_profile_json", "{\"jobTitle\":\"Engineer\",\"companyName\":\"Acme\",\"interests\":["
                + interests + "],\"registration\":{\"registrationStatus\":\"REGISTERED\"}}");
    }
}
