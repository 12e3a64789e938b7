package com.garvivan.mwcapp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test creates a new MwcApplication, whose onCreate starts Koin; the one of the test before stays
 * started through its onTerminate (which reads Koin, after the test's @After methods). Before the next application is
 * created, Koin is stopped here. WorkManager's instance is static too: the one a screen of an earlier test set up
 * (SplashActivity initialises it with that test's application) would serve the next test, so it is dropped as well.
 * The databases that earlier tests opened are closed: their files are deleted after each test while their threads may
 * still hold them, and SQLite shares one file's locks by inode, which a new test's database file can reuse.
 */
public final class KoinPerTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            Class<?> workManager = Class.forName("androidx.work.impl.WorkManagerImpl", true, loader);
            Method scope = workManager.getDeclaredMethod("getWorkManagerScope");
            scope.setAccessible(true);
            Method cancel = Class.forName("kotlinx.coroutines.CoroutineScopeKt", true, loader).getMethod("cancel",
                    Class.forName("kotlinx.coroutines.CoroutineScope", true, loader),
                    java.util.concurrent.CancellationException.class);
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field instance = workManager.getDeclaredField(name);
                instance.setAccessible(true);
                if (instance.get(null) != null) {
                    // Its coroutines (the unfinished-work listener) would otherwise query the database closed below.
                    cancel.invoke(null, scope.invoke(instance.get(null)), null);
                }
            }
            Class<?> database = Class.forName("android.database.sqlite.SQLiteDatabase", true, loader);
            Method active = database.getDeclaredMethod("getActiveDatabases");
            active.setAccessible(true);
            for (Object open : (List<?>) active.invoke(null)) {
                database.getMethod("close").invoke(open);
            }
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field instance = workManager.getDeclaredField(name);
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
