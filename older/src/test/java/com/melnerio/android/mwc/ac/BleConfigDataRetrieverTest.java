package com.melnerio.android.mwc.ac;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import net.norlanex.mwc.OlderApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The digital badge's settings: the app's start sets an alarm every 6 hours, and when it
 * goes off the settings file is fetched from the BLE config server and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConfigDataRetrieverTest {

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void theAlarmEverySixHoursFetchesTheSettings() throws PendingIntent.CanceledException {
        OlderApp.standIn();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(6 * 60 * 60 * 1000L, alarm.interval);
        assertEquals(0, BleConfigDataRetriever.getBleDataRevision(app));

        alarm.operation.send();
        OlderApp.idleUntil(() -> BleConfigDataRetriever.getBleDataRevision(app) == 3);
        assertEquals("2017-02-20T08:00:00Z", BleConfigDataRetriever.getBleDataTimestamp(app));
    }
}
