package com.garvivan.mwcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.features.splash.Android12Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.Analytics;
import app.core.FirstRun;
import app.core.MainDatabaseHolder;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;

/**
 * The start: Android creates MwcApplication, which starts Koin, copies the bundled database on a first start
 * (recording its data version) and creates the notification channel the app posts on.
 */
@RunWith(RobolectricTestRunner.class)
public class MwcApplicationStartTest {

    @Test
    public void aFirstStartCopiesTheDatabaseAndWiresTheNavigator() {
        Application app = ApplicationProvider.getApplicationContext();
        assertSame(MwcApplication.getInstance(), app);
        assertEquals(400559, app.getSharedPreferences("mwc_basic_preferences", 0).getInt("app_data_version_2023_3", -1));
        assertEquals(0, MainDatabaseHolder.instance.getDatabase().syncEventDao().findIds(25L).size());
        assertNotNull(ServiceLocator.inject(ScreenNavigator.class).getValue());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("mwc"));
    }

    /** After the app's first run the user leaves it and opens it again from the launcher: that foreground logs app_open once. */
    @Test
    public void comingBackToTheForegroundLogsOneAppOpen() {
        FirstRun.startAndLeave();
        // The app goes to the background once its last screen has stopped (the process lifecycle waits 700 ms).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long before = appOpens();

        Robolectric.buildActivity(Android12Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, appOpens() - before);
    }

    private static long appOpens() {
        return Analytics.recorded().stream().filter(r -> r.getName().equals("app_open")).count();
    }
}
