package app.core;

import android.app.Application;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;

/**
 * What a device does as it starts the app's process and Robolectric leaves out: the application runs in the process
 * named after its package (WorkManager runs work only there), and the manifest's androidx.startup provider is created,
 * which runs the initializers the manifest names for it (the process lifecycle's).
 */
public final class TestProcess {
    private TestProcess() {
    }

    public static void start() {
        Application app = ApplicationProvider.getApplicationContext();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class);
    }
}
