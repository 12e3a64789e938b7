package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.activities.SplashActivity;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.garvivan.mwcapp.features.splash.Android12Splash;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.Backend;

/**
 * A new user's first session as the app runs it against the back-end stand-in (its events 25 and 26): the launcher
 * hands over to the splash screen, which opens the landing screen; the landing's resume starts the content sync
 * (EventWorker, then SynchroWorker), whose result asks whether to show the new content, and OK reopens the landing
 * on the synced current event.
 */
public final class FirstSession {
    private FirstSession() {
    }

    /** The landing screen the app reopens once the first sync's new content is confirmed. */
    public static LandingActivity open(String deviceId) {
        Application app = ApplicationProvider.getApplicationContext();
        // As on a device: the application runs in the process named after its package (WorkManager runs work there only).
        app.getApplicationInfo().processName = app.getPackageName();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        TestNetwork.online(true);
        Backend.start(8480).reset();
        ActivityController<Android12Splash> launcher = Robolectric.buildActivity(Android12Splash.class).setup();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, next(launcher.get(), SplashActivity.class)).setup();
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class, next(splash.get(), LandingActivity.class)).setup();
        // The user accepts what the landing asks (the privacy policy, then the sync's new content); OK on the new
        // content reopens the landing in a new task.
        Intent reopened = await(() -> {
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            if (shown != null && shown.isShowing()) {
                shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            return started(landing.get(), LandingActivity.class);
        }, "the landing on the new content");
        // What the system does then: the launcher and the splash finished themselves, the new task clears the landing.
        for (ActivityController<?> gone : List.of(launcher, splash, landing)) {
            gone.pause().stop().destroy();
        }
        return Robolectric.buildActivity(LandingActivity.class, reopened).setup().get();
    }

    /** The next screen of that class the activity opened (Robolectric records it on the activity or the application). */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        return await(() -> started(from, screen), screen.getSimpleName());
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent started : new Intent[]{shadowOf(from).getNextStartedActivity(), shadowOf(app).getNextStartedActivity()}) {
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(screen.getName())) {
                return started;
            }
        }
        return null;
    }

    /** Waits up to 30 s for the value, the main looper running what the background work posts. */
    public static <T> T await(Supplier<T> value, String what) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T found = value.get();
            if (found != null) {
                return found;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The text the app's screens show for a key (its literal, or the key when the event has none). */
    public static String text(String key) {
        return ((ComposeResourceProvider) ServiceLocator.get(ComposeResourceProvider.class)).getString(key);
    }

    /** The texts a view shows, itself and its descendants, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
