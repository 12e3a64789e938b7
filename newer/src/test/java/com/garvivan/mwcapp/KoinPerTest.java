package com.garvivan.mwcapp;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test creates a new MwcApplication, whose onCreate starts Koin; the one of the test before stays
 * started through its onTerminate (which reads Koin, after the test's @After methods). Before the next application is
 * created, Koin is stopped here.
 */
public final class KoinPerTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
