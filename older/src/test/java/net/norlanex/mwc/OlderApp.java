package net.norlanex.mwc;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.callenex.icarsdk.IcarSDK_Manager;
import com.dortaro.moca.MOCA;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.melnerio.android.mwc.ac.BleConfigDataRetriever;

import io.intercom.android.sdk.Intercom;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.mapping.advancedmap.VisioGlobeMapFragment;
import net.norlanex.mwc.mapping.advancedmap.services.LoadWaitingTimesIntentService;
import net.norlanex.mwc.mapping.visioglobecore.VgMyLocationManager;
import net.norlanex.mwc.receivers.ConnectivityChangeReceiver;
import net.norlanex.mwc.services.GenericAccountService;
import net.norlanex.mwc.sync.SyncService;
import net.norlanex.mwc.utils.SyncUtils;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.IntercomUtils;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.PushUtils;
import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the older edition's tests share: the back-end stand-in on 127.0.0.1:8480 (where
 * BONA_BASE_URL points), the "BKS" key store that Android's platform provides and a plain JVM
 * lacks, waiting for the app's background work, and a process that starts clean for each test
 * (Robolectric keeps one class loader, so the app's singletons are dropped after each test).
 */
public final class OlderApp {

    /** The app's screens as the system's task holds them, the one in front last. */
    private static final List<ActivityController<? extends Activity>> task = new ArrayList<>();

    private OlderApp() {
    }

    /** The app started from the launcher: its launcher screen, in front. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The next screen of that class the app started (those started before it pass by), in front, once it is. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return screen.cast(show(next[0]));
    }

    /** The user's back key on the screen in front; when it finishes, it goes and the one under it is in front again. */
    public static void back() {
        ActivityController<? extends Activity> front = task.get(task.size() - 1);
        front.get().onBackPressed();
        if (front.get().isFinishing()) {
            front.pause();
            task.remove(front);
            if (!task.isEmpty()) {
                task.get(task.size() - 1).restart().resume();
            }
            front.stop().destroy();
        }
    }

    /**
     * What the system does with a screen started: the one in front pauses, the new one comes to the front, and those
     * under it stop; those that finished, those above one of its class (CLEAR_TOP) or the whole task (CLEAR_TASK) go.
     */
    private static Activity show(Intent intent) {
        int keep = task.size();
        for (int i = 0; i < task.size(); i++) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && task.get(i).get().getClass().getName()
                    .equals(intent.getComponent().getClassName())) {
                keep = Math.min(keep, i);
            }
        }
        ActivityController<? extends Activity> front = task.isEmpty() ? null : task.get(task.size() - 1);
        if (front != null) {
            front.pause();
        }
        ActivityController<? extends Activity> screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .create().start().postCreate(null);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        boolean stays = !screen.get().isFinishing();
        if (stays) {
            screen.resume().visible().topActivityResumed(true);
        }
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> under = task.get(i);
            boolean goes = i >= keep || under.get().isFinishing();
            if (under == front && (stays || goes)) {
                under.stop();
            }
            if (goes) {
                under.destroy();
                task.remove(i);
            }
        }
        if (stays) {
            task.add(screen);
        } else {
            screen.stop().destroy();
            if (task.contains(front)) {
                front.resume();
            }
        }
        return screen.get();
    }

    /** The stand-in with its data files freshly loaded. */
    public static Backend standIn() {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        Backend backend = Backend.start(Backend.DEFAULT_PORT);
        backend.reset();
        return backend;
    }

    /**
     * What the system's sync manager (absent under Robolectric) does with the app's sync account:
     * binds the service the manifest declares for sync adapters and, as the system, asks its
     * binder to sync the authority; the adapter's own thread then runs while the main looper
     * keeps running. Fails when the adapter could not run (no provider of the authority).
     */
    public static void sync() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        ServiceInfo host = app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo;
        bind.setClassName(host.packageName, host.name);
        SyncResult[] result = new SyncResult[1];
        Thread[] thread = new Thread[1];
        ISyncContext.Stub system = new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult finished) {
                thread[0] = Thread.currentThread();
                result[0] = finished;
            }
        };
        try {
            Service service = Robolectric.buildService(Class.forName(host.name).asSubclass(Service.class), bind).create().get();
            ShadowBinder.setCallingUid(Process.SYSTEM_UID);
            ISyncAdapter.Stub.asInterface(service.onBind(bind)).startSync(system, "net.norlanex.mwc.basicsyncadapter",
                    GenericAccountService.getAccount(SyncUtils.ACCOUNT_TYPE, SyncUtils.ACCOUNT_NAME), new Bundle());
        } catch (ReflectiveOperationException | RemoteException e) {
            throw new AssertionError(e);
        } finally {
            ShadowBinder.reset();
        }
        idleUntil(() -> thread[0] != null && !thread[0].isAlive());
        if (result[0].databaseError) {
            throw new AssertionError("the sync adapter did not run: " + result[0]);
        }
    }

    /** Runs the main looper (and lets background tasks run) until done says so, for up to 20 s. */
    public static void idleUntil(BooleanSupplier done) {
        long giveUp = System.currentTimeMillis() + 20_000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > giveUp) {
                throw new AssertionError("the app did not get there within 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until no background task of the app is running or waiting. A task just
     * handed to the pool is not yet counted active, so the serial executor's task in hand (set
     * from execute() until the last queued task has run) counts too.
     */
    public static void idleUntilQuiet() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        idleUntil(() -> serialTaskInHand() == null && pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Object serialTaskInHand() {
        synchronized (AsyncTask.SERIAL_EXECUTOR) {
            try {
                Field active = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mActive");
                active.setAccessible(true);
                return active.get(AsyncTask.SERIAL_EXECUTOR);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the screen's animations (the side menu sliding in or out) run to their end: a frame
     * every 16 ms, each drawn, as the display would.
     */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /**
     * Drops what a process would lose on exit: the database helper, profile, params, buses, caches
     * and the outside services' sign-ins. What the last screen left running ends first, with this
     * process, not in the next test.
     */
    public static void endProcess() {
        try {
            idleUntilQuiet();
        } catch (AssertionError stillBusy) {
            // a task that waits on something that will not come: it goes with the process
        }
        task.clear();
        try {
            Field db = DatabaseHelper.class.getDeclaredField("instance");
            db.setAccessible(true);
            DatabaseHelper helper = (DatabaseHelper) db.get(null);
            if (helper != null) {
                helper.close();
            }
            clear(DatabaseHelper.class, "instance");
            clear(UserProfile.class, "userProfile");
            clear(ConnectionParams.class, "connectionParams");
            clear(EventBus.class, "defaultInstance");
            clear(LocalBroadcastManager.class, "mInstance");
            forget(BleConfigDataRetriever.class, PushUtils.class, MOCAUtils.class, IntercomUtils.class,
                    GoogleAnalyticsHelper.class, MOCA.class, Intercom.class, GoogleAnalytics.class,
                    LoadWaitingTimesIntentService.class, VisioGlobeMapFragment.class, VgMyLocationManager.class,
                    SyncService.class);
            File factories = new File("../src/main/java/net/norlanex/mwc/provideraccess");
            for (String name : factories.list()) {
                if (name.endsWith("Factory.java")) {
                    forget(Class.forName("net.norlanex.mwc.provideraccess." + name.replace(".java", "")));
                }
            }
            ConnectivityChangeReceiver.setCheckVersionWhenConnected(false);
            // the scanner's "capture showing" flag (set while a capture screen is up)
            IcarSDK_Manager.getInstance().showCapture = false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the static fields of each class (each starts out empty) back to empty. */
    private static void forget(Class<?>... classes) throws ReflectiveOperationException {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? Boolean.FALSE : f.getType() == int.class ? Integer.valueOf(0) : null);
                }
            }
        }
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
