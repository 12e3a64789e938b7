package net.norlanex.mwc.utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The waiting times are fetched at most every 5 minutes; a failed fetch leaves the points
 * without a time and the next call fetches again.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingTimesHelperTest {

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void waitingTimesAreKeptForFiveMinutesAndFetchedAgainAfterAFailure() {
        Backend backend = OlderApp.standIn();
        OnSite.setWaitingTime(backend, 321, 7, 7);
        OlderApp.sync();
        assertEquals(Integer.valueOf(7), shuttleWait());

        OnSite.setWaitingTime(backend, 321, 15, 7);
        fetchedMinutesAgo(4);
        assertEquals(Integer.valueOf(7), shuttleWait());
        fetchedMinutesAgo(6);
        assertEquals(Integer.valueOf(15), shuttleWait());

        // the back end refuses (it answers for another event): no times, and nothing kept
        backend.store().olderEvent.addProperty("eventId", 18);
        fetchedMinutesAgo(6);
        assertNull(shuttleWait());
        backend.store().olderEvent.addProperty("eventId", 17);
        OnSite.setWaitingTime(backend, 321, 3, 15);
        assertEquals(Integer.valueOf(3), shuttleWait());
    }

    private static void fetchedMinutesAgo(int minutes) {
        SecurePreferencesUtil.setLong("waiting_times_date", System.currentTimeMillis() - minutes * 60_000L);
    }

    /** The shuttle stop's waiting time as the transport list gets it, or null without one. */
    private static Integer shuttleWait() {
        for (PoiWithWaitingTime point : WaitingTimesHelper.getPoisWithWaitingTimeByType(WaitingTimesHelper.WAITING_TIMES_TYPE_CODE_TRANSPORT)) {
            if (point.getPoi().getId() == 321) {
                return point.getWaitingTime() == null ? null : point.getWaitingTime().getTime();
            }
        }
        throw new AssertionError("no shuttle stop");
    }
}
