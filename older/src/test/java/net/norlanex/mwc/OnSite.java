package net.norlanex.mwc;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import net.norlanex.mwc.activities.LandingActivity;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the on-site part (map, food, transport, badge) share besides OlderApp: the
 * app's intent services run as the system would run them, the stand-in's waiting times set, and
 * a visitor signed in the way the login screen does it.
 */
public final class OnSite {

    private OnSite() {
    }

    /**
     * Runs every intent service the app has started so far (and those they start), each on this
     * thread in place of its worker thread, then lets the main looper deliver what they sent.
     */
    public static void runStartedServices() {
        OlderApp.idleUntilQuiet();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<?> started = Class.forName(intent.getComponent().getClassName());
                if (!IntentService.class.isAssignableFrom(started)) {
                    continue; // a bound service (the indoor positioning): the test binds it itself
                }
                Class<? extends IntentService> type = started.asSubclass(IntentService.class);
                IntentService service = Robolectric.buildService(type, intent).create().get();
                Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, intent);
                service.onDestroy();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            OlderApp.idleUntilQuiet();
        }
    }

    /**
     * The stand-in's waiting time at a point, in minutes: "now" in the current slot of its day of
     * readings and "before" in the slot before it (which gives the trend).
     */
    public static void setWaitingTime(Backend backend, long poiId, int now, int before) {
        JsonObject config = backend.store().olderEvent.getAsJsonObject("waitingTimes");
        long slot = config.get("slotMinutes").getAsLong() * 60_000L;
        JsonArray readings = null;
        for (JsonElement e : config.getAsJsonArray("pois")) {
            if (e.getAsJsonObject().get("idPoi").getAsLong() == poiId) {
                readings = e.getAsJsonObject().getAsJsonArray("readings");
            }
        }
        if (readings == null) {
            JsonObject poi = new JsonObject();
            poi.addProperty("idPoi", poiId);
            readings = new JsonArray();
            for (int i = 0; i < 86_400_000L / slot; i++) {
                readings.add(0);
            }
            poi.add("readings", readings);
            config.getAsJsonArray("pois").add(poi);
        }
        int current = (int) ((backend.store().now() % 86_400_000L) / slot);
        readings.set(current, new JsonPrimitive(now));
        readings.set((current + readings.size() - 1) % readings.size(), new JsonPrimitive(before));
    }

    /** Signs the visitor in from the home screen, as the login screen does, and waits for the profile. */
    public static Activity signIn(String login, String password) {
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        new OauthLoginAsyncTask(home, login, password, null, null).execute();
        // the profile a sign-in before stored stays until this one's answer replaces it
        OlderApp.idleUntil(() -> UserProfile.isLoggedIn() && login.equals(UserProfile.getInstance().getLogin()));
        OlderApp.idleUntilQuiet();
        return home;
    }
}
