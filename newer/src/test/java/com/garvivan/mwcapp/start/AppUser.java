package com.garvivan.mwcapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.LoginActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.landing.LandingActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.FeatureConfig;
import app.core.ServiceLocator;
import app.core.SyncResult2;
import com.garvivan.mwcapp.synchro.EventManager;
import com.garvivan.mwcapp.synchro.SynchroManager;
import app.core.TestNetwork;
import standin.backend.Backend;

/**
 * The app as a user meets it, where the tests of the jobs start: launched from the launcher on Wi-Fi with the
 * back-end stand-in up, its first content sync (the app's own, started on the landing's resume) confirmed in its
 * new-content dialog (and the privacy notice accepted), and an account of the stand-in signed in on the login screen the networking tab opens.
 */
public final class AppUser {
    private AppUser() {
    }

    /** From the launcher to the landing screen, with the stand-in's event 25 synced. */
    public static ActivityController<LandingActivity> launch(String deviceId) {
        Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // As on a device: the application runs in the process named after its package (WorkManager runs work there only).
        app.getApplicationInfo().processName = app.getPackageName();
        Backend.start(8480).reset();
        TestNetwork.online(true);
        // A new install: no session (the profile singleton outlives an earlier test's application).
        UserProfile.reset();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (!LandingActivity.class.getName().equals(next.getComponent().getClassName())) {
            try {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            next = started(null);
        }
        SyncResult2[] synced = new SyncResult2[1];
        ((SynchroManager) ServiceLocator.inject(SynchroManager.class).getValue()).register(result -> synced[0] = (SyncResult2) result, false);
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class, next).setup();
        waitFor(() -> synced[0] != null && synced[0].getSuccess(), 30);
        idle();
        // The user accepts what the landing asks (the privacy notice, the new content's dialog: its OK stores the events).
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
        settled();
        return landing;
    }

    /** Signs in on the login screen that the networking tab opens for a signed-out user; back on the landing after. */
    public static void signIn(LandingActivity landing, String email, String password) {
        ViewPager tabs = landing.findViewById(R.id.viewpager);
        Intent opened = null;
        // The tab asks for the login once the landing has settled; the user tries again until it does.
        for (int i = 0; i < 4 && opened == null; i++) {
            tabs.setCurrentItem(0);
            tabs.setCurrentItem(FeatureConfig.getNetworkingCount());
            try {
                opened = started(LoginActivity.class.getName(), 5);
            } catch (AssertionError notYet) {
                opened = null;
            }
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        ((TextView) login.findViewById(R.id.login_user_edit)).setText(email);
        ((TextView) login.findViewById(R.id.login_user_pass_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> login.isFinishing() && UserProfile.isLoggedIn(), 20);
        settled();
    }

    /** Waits for the event check and the sync the screens started to end (no test leaves them writing the database). */
    private static void settled() {
        EventManager events = (EventManager) ServiceLocator.inject(EventManager.class).getValue();
        SynchroManager synchro = (SynchroManager) ServiceLocator.inject(SynchroManager.class).getValue();
        waitFor(() -> !events.isUpdating() && !synchro.getIsSyncronizing(), 30);
    }

    /** The next screen started (of that class, when named), waiting up to 20 s for it. */
    public static Intent started(String className) {
        return started(className, 20);
    }

    private static Intent started(String className, int seconds) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && (className == null || className.equals(i.getComponent().getClassName()))) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, seconds);
        return found[0];
    }

    /** Runs the main looper (in real time too: the app's calls answer on their own threads) until the condition holds. */
    public static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not within " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
