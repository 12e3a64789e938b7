package com.garvivan.mwcapp;

import java.lang.reflect.Field;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test creates a new MwcApplication, whose onCreate starts Koin; the one of the test before stays
 * started through its onTerminate (which reads Koin, after the test's @After methods). Before the next application is
 * created, Koin is stopped here. WorkManager's instance is static too: the one a screen of an earlier test set up
 * (SplashActivity initialises it with that test's application) would serve the next test, so it is dropped as well.
 */
public final class KoinPerTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
        try {
            Class<?> workManager = Class.forName("androidx.work.impl.WorkManagerImpl", true,
                    Thread.currentThread().getContextClassLoader());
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
