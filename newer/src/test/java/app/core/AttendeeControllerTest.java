/*
 * Checks AttendeeController's two gates against profiles stored as JSON under the
 * user_profile_json preference. Each case resets UserProfile, stores the JSON, then hands
 * UserProfile.getInstance() to the shared CacheService before querying the controller. Only the
 * two networking flags vary between cases.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvivan.mwcapp.beans.UserProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The landing screen's meeting-booking gate (the book_meeting link): a complete profile first, then
 * attendee access, which needs networking switched on and granted by the profile's authorities.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeControllerTest {

    /**
     * Resets the profile after the test so the last logIn's profile does not carry into other
     * tests in the same JVM.
     */
    @After
    public void logOut() {
        UserProfile.reset();
    }

    @Test
    public void attendeeAccessNeedsNetworkingOnAndGranted() {
        AttendeeController controller = (AttendeeController) KoinJavaComponent.get(AttendeeController.class);
        CacheService state = ((AppControllers) KoinJavaComponent.get(AppControllers.class)).getCommonState();

        UserProfile.reset();
        // With no profile in the shared state, both gates are closed.
        state.update((UserProfile) null);
        assertFalse(controller.isProfileComplete());
        assertFalse(controller.isAttendeeAccessible());

        logIn(true, true);
        state.update(UserProfile.getInstance());
        assertTrue(controller.isProfileComplete());
        assertTrue(controller.isAttendeeAccessible());

        // Networking is enabled but not granted by the authorities, so access stays closed.
        logIn(true, false);
        state.update(UserProfile.getInstance());
        assertFalse(controller.isAttendeeAccessible());

        // Granted but not enabled also keeps access closed, so both flags are needed.
        logIn(false, true);
        state.update(UserProfile.getInstance());
        assertFalse(controller.isAttendeeAccessible());
    }

    /**
     * Every profile has id 7 and REGISTERED status, which the second case shows is enough for
     * isProfileComplete.
     */
    private static void logIn(boolean networkingEnabled, boolean canAccessNetworking) {
        UserProfile.reset();
        Preferences.putString("user_profile_json", "{\"id\":7,\"networkingEnabled\":" + networkingEnabled
                + ",\"restAuthorities\":{\"canAccessNetworking\":" + canAccessNetworking + "},"
                + "\"registration\":{\"registrationStatus\":\"REGISTERED\"}}");
    }
}
