/*
 * Keeps two non-negative badge counters, new followers and new meetings, in Preferences and keeps
 * a badge in step with them. Each change goes through printBadgeCount, which reads both counters
 * and registers an OffsetCountListener with the chat helper. That listener adds the counters to
 * the value the helper reports and passes the sum to BadgeUpdater, then a BadgeEvent is posted on
 * the default EventBus. The counters persist in Preferences, so every instance sees the same
 * values.
 */
package app.core;

import android.content.Context;

import com.garvivan.mwcapp.beans.UserProfile;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class BadgeCountManager implements KoinComponent {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_COUNT = 8;
    public final Context context;
    public final SendbirdChatHelper userManager;

    public BadgeCountManager(Context applicationContext, SendbirdChatHelper sendbirdUserManager) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(sendbirdUserManager, "sendbirdUserManager");
        this.context = applicationContext;
        this.userManager = sendbirdUserManager;
    }

    public static final Context getContext(BadgeCountManager badgeCountManager) {
        return badgeCountManager.context;
    }

    public final void addFollowersCount(int addCount) {
        LogcatLogger.log("BadgeCountUtils", "addFollowersCount()");
        // Negative input lowers the counter, but the result is clamped at zero: stored 2 plus
        // addCount -5 gives 0. Unlike setBadgeCount, the refresh here runs even when the stored
        // value did not change.
        int value = RangesKt.coerceAtLeast(Preferences.getInt("number_new_followers", 0) + addCount, 0);
        Preferences.setInt("number_new_followers", value);
        printBadgeCount();
    }

    public final void decrementMeetingsCount() {
        LogcatLogger.log("BadgeCountUtils", "decrementMeetingsCount()");
        // At zero the counter stays at zero, because 0 - 1 = -1 is clamped back up to 0.
        int value = RangesKt.coerceAtLeast(Preferences.getInt("number_new_meeting", 0) - 1, 0);
        Preferences.setInt("number_new_meeting", value);
        printBadgeCount();
    }

    /**
     * Both counters are read once here, before the listener is registered, so every later callback
     * adds these snapshot values even if Preferences change afterwards.
     */
    public final void getBadgeCount(CountListener countListener) {
        Intrinsics.checkNotNullParameter(countListener, "countListener");
        LogcatLogger.log("BadgeCountUtils", "getBadgeCount()");
        int followers = getFollowersCount();
        int meetings = getMeetingsCount();
        this.userManager.registerMessageListener(new OffsetCountListener(countListener, followers, meetings));
    }

    public final int getFollowersCount() {
        return Preferences.getInt("number_new_followers", 0);
    }

    public final int getMeetingsCount() {
        return Preferences.getInt("number_new_meeting", 0);
    }

    public final void incrementMeetingsCount() {
        LogcatLogger.log("BadgeCountUtils", "incrementMeetingsCount()");
        int value = RangesKt.coerceAtLeast(Preferences.getInt("number_new_meeting", 0) + 1, 0);
        Preferences.setInt("number_new_meeting", value);
        printBadgeCount();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void printBadgeCount() {
        LogcatLogger.log("BadgeCountUtils", "printBadgeCount()");
        getBadgeCount(new CountListener() {
            @Override
            public void onProgress(int count) {
                try {
                    // Any exception from the badge update is only logged, not rethrown.
                    BadgeUpdater.update(BadgeCountManager.getContext(BadgeCountManager.this), count);
                } catch (Exception e) {
                    LogcatLogger.log("BadgeCountUtils", "Exception: " + e.getMessage());
                } finally {
                    // Always notify listeners, whether or not the badge update succeeded
                    EventBus.getDefault().post(new BadgeEvent());
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors from the chat helper are dropped, so on this path neither the badge
                // update nor the BadgeEvent happens.
                Intrinsics.checkNotNullParameter(e, "e");
            }
        });
    }

    /**
     * Each setter refreshes only if its own counter changes, so a reset triggers zero, one or two
     * refreshes.
     */
    public final void resetBadgeCount() {
        LogcatLogger.log("BadgeCountUtils", "resetBadgeCount()");
        setFollowersCount(0);
        setMeetingsCount(0);
    }

    public final void setFollowersCount(int count) {
        setBadgeCount("number_new_followers", count);
    }

    public final void setMeetingsCount(int count) {
        setBadgeCount("number_new_meeting", count);
    }

    /**
     * Does nothing when no user is logged in. The explicit refresh after the two setters runs even
     * when neither setter changed anything.
     */
    public final void updateBadgesFromProfile() {
        LogcatLogger.log("BadgeCountUtils", "updateBadgesFromProfile()");
        if (UserProfile.isLoggedIn()) {
            setMeetingsCount((int) UserProfile.getInstance().getMeetingsNotRead());
            setFollowersCount((int) UserProfile.getInstance().getFollowersNotRead());
            printBadgeCount();
        }
    }

    /**
     * Shared by both setters. Negative counts become 0, and Preferences are written and the badge
     * refreshed only when the clamped value differs from the stored one: storing -4 over a stored
     * 0 changes nothing.
     */
    public final void setBadgeCount(String key, int count) {
        int clampedCount = RangesKt.coerceAtLeast(count, 0);
        int currentCount = Preferences.getInt(key, 0);
        if (clampedCount != currentCount) {
            Preferences.setInt(key, clampedCount);
            printBadgeCount();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
