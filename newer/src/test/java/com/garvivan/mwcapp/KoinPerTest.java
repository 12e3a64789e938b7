package com.garvivan.mwcapp;

import java.lang.reflect.Field;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test creates a new MwcApplication, whose onCreate starts Koin; the one of the test before stays
 * started through its onTerminate (which reads Koin, after the test's @After methods). Before the next application is
 * created, Koin is stopped here. WorkManager's instance is static too: the one a screen of an earlier test set up
 * (SplashActivity initialises it with that test's application) would serve the next test, so it is dropped as well.
 * So are the process lifecycle (ProcessLifecycleOwner, one per process) and androidx.startup's initializers that set
 * it up: each test's application starts as a new process would, with no activity started and none of the earlier
 * applications' observers.
 */
public final class KoinPerTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
