package com.garvivan.mwcapp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test creates a new MwcApplication, whose onCreate starts Koin; the one of the test before stays
 * started through its onTerminate (which reads Koin, after the test's @After methods). Before the next application is
 * created, Koin is stopped here. WorkManager's instance is static too: the one a screen of an earlier test set up
 * (SplashActivity initialises it with that test's application) would serve the next test, so it is dropped as well.
 * So are the process lifecycle (ProcessLifecycleOwner, one per process) and androidx.startup's initializers that set
 * it up: each test's application starts as a new process would, with no activity started and none of the earlier
 * applications' observers, no maps SDK loaded (QuadaRix.instance, and FileStore's folders in the test before's
 * files), no user profile in memory (a late answer of the test before could sign its user in again after its reset),
 * and FeatureConfig reads the tab flags from its AppConfig, not the first test's. The screens the test before left open
 * end as they would with their process: their coroutines (lifecycle and view-model scopes) collect the holder's static
 * database flow, and would otherwise open the next application's database while its first start replaces the file
 * (SQLite's shared memory then faults, SIGBUS).
 */
public final class KoinPerTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        endScreensLeftOpen(loader);
        GlobalContext.INSTANCE.stopKoin();
        try {
            Class<?> workManager = Class.forName("androidx.work.impl.WorkManagerImpl", true, loader);
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field instance = workManager.getDeclaredField(name);
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Class<?> owner = Class.forName("androidx.lifecycle.ProcessLifecycleOwner", true, loader);
            Object process = owner.getMethod("get").invoke(null);
            Object registry = Class.forName("androidx.lifecycle.LifecycleRegistry", true, loader)
                    .getConstructor(Class.forName("androidx.lifecycle.LifecycleOwner", true, loader)).newInstance(process);
            Object[][] fresh = {{"startedCounter", 0}, {"resumedCounter", 0}, {"pauseSent", true}, {"stopSent", true},
                    {"registry", registry}};
            for (Object[] value : fresh) {
                Field field = owner.getDeclaredField((String) value[0]);
                field.setAccessible(true);
                field.set(process, value[1]);
            }
            Field initialized = Class.forName("androidx.lifecycle.LifecycleDispatcher", true, loader).getDeclaredField("initialized");
            initialized.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) initialized.get(null)).set(false);
            Field startup = Class.forName("androidx.startup.AppInitializer", true, loader).getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
            // So are the sign-out relay's signal and the state it reads (the application that first read it, still
            // signed in there): a signal a test before left (a late call refused once its stand-in was reset) reached
            // the next application's first screen, whose session-expired dialog, made before any literal came, held
            // back the dialogs the screens showed next (a meeting request's empty start-time error).
            Class<?> relay = Class.forName("app.core.SignalRelay", true, loader);
            Object signals = relay.getField("signalChannel").get(null);
            signals.getClass().getMethod("poll").invoke(signals);
            unread(relay.getField("cacheLazy").get(null), Class.forName("app.core.CacheResolver", true, loader)
                    .getConstructors()[0].newInstance(relay.getField("INSTANCE").get(null), null, null), loader);
            Class<?> files = Class.forName("com.quadarix.core.FileStore", true, loader);
            for (Field sdk : new Field[] {Class.forName("com.quadarix.core.QuadaRix", true, loader).getDeclaredField("instance"),
                    files.getDeclaredField("filesDirPath"), files.getDeclaredField("cacheDirPath"),
                    Class.forName("com.garvivan.mwcapp.beans.UserProfile", true, loader).getDeclaredField("userProfile")}) {
                sdk.setAccessible(true);
                sdk.set(null, null);
            }
            Class<?> feature = Class.forName("app.core.FeatureConfig", true, loader);
            unread(feature.getField("configHolder").get(null), Class.forName("app.core.ConfigLoader", true, loader)
                    .getConstructors()[0].newInstance(feature.getField("INSTANCE").get(null), null, null), loader);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a lazy value unread again, with the initializer a new process would give it. */
    private static void unread(Object lazy, Object initializer, ClassLoader loader) throws ReflectiveOperationException {
        Field reader = lazy.getClass().getDeclaredField("initializer");
        Field value = lazy.getClass().getDeclaredField("_value");
        reader.setAccessible(true);
        value.setAccessible(true);
        reader.set(lazy, initializer);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE", true, loader).getField("INSTANCE").get(null));
    }

    /** Pauses, stops and destroys each screen of the test before that is not destroyed yet. */
    private static void endScreensLeftOpen(ClassLoader loader) {
        try {
            Object monitor;
            try {
                monitor = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry", true, loader)
                        .getMethod("getInstance").invoke(null);
            } catch (java.lang.reflect.InvocationTargetException e) {
                return; // the first test: no screen yet
            }
            Class<?> stage = Class.forName("androidx.test.runner.lifecycle.Stage", true, loader);
            Method inStage = monitor.getClass().getMethod("getActivitiesInStage", stage);
            Object instrumentation = Class.forName("androidx.test.platform.app.InstrumentationRegistry", true, loader)
                    .getMethod("getInstrumentation").invoke(null);
            Class<?> activity = Class.forName("android.app.Activity", true, loader);
            for (Object at : stage.getEnumConstants()) {
                String[] steps = switch (((Enum<?>) at).name()) {
                    case "RESUMED" -> new String[] {"Pause", "Stop", "Destroy"};
                    case "STARTED", "PAUSED", "RESTARTED" -> new String[] {"Stop", "Destroy"};
                    case "DESTROYED" -> new String[0];
                    default -> new String[] {"Destroy"};
                };
                for (Object screen : new ArrayList<>((Collection<?>) inStage.invoke(monitor, at))) {
                    for (String step : steps) {
                        try {
                            instrumentation.getClass().getMethod("callActivityOn" + step, activity).invoke(instrumentation, screen);
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            // a screen whose own ending fails is left as it is
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
