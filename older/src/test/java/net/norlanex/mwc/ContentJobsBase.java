package net.norlanex.mwc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import net.norlanex.mwc.activities.LoginActivity;
import net.norlanex.mwc.beans.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.backend.Backend;

import static org.junit.Assert.assertTrue;

/**
 * Base of the content and account job tests: the back-end stand-in on 127.0.0.1:8480 (reset for
 * each test), the app's singletons forgotten between tests (each test has a new application and
 * files), and the steps a user takes: sign in on the login screen, let the sync run, wait for the
 * background work a screen started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ContentJobsBase {
    protected Backend backend;

    @Before
    public void freshAppAndBackend() throws Exception {
        if (System.getProperty("showLog") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        backend = OlderApp.standIn();
    }

    /** Each test ends like a process (OlderApp lets the last screen's work end first). */
    @After
    public void endProcess() {
        OlderApp.endProcess();
    }

    /** Runs the main looper (and the background tasks it waits for) until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        OlderApp.idleUntil(condition);
    }

    /**
     * Lets the screens' delayed steps run for a while and their background work end (on a busy
     * machine it takes longer than the while).
     */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        try {
            OlderApp.idleUntilQuiet();
        } catch (AssertionError stillBusy) {
            // a task that waits on something that will not come
        }
    }

    /** Signs in on the login screen as a user would; returns the login screen. */
    protected static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_edit)).setText(email);
        ((EditText) login.findViewById(R.id.login_user_pass_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (progress != null) {
            idleUntil(() -> !progress.isShowing());
        }
        idleFor(100);
        return login;
    }

    /** One run of the app's sync adapter, as the system would start it. */
    protected static void sync() {
        OlderApp.sync();
    }

    /** Starts the screen the given activity asked for next, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + next,
                next != null && next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Signs out from the side menu of a menu screen and confirms, as a user would. */
    protected static void signOut(net.norlanex.mwc.activities.MenuActivity screen) {
        screen.findViewById(R.id.sidemenu_logout).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !UserProfile.isLoggedIn());
        idleFor(50);
    }

    /** The dialog fragment a screen shows under the given tag, once it is up. */
    protected static android.app.DialogFragment dialogFragment(Activity screen, String tag) {
        idleUntil(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        idleFor(20);
        return (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    protected static android.support.v7.widget.RecyclerView laidOut(android.support.v7.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }
}
