package com.garvivan.mwcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.NotificationManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.MainDatabaseHolder;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;

/**
 * The start (job 1): Android creates MwcApplication, which starts Koin, copies the bundled database on a first start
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
}
