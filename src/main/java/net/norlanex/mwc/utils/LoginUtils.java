/*
 * Reads the configured event id and logs the user out: it clears user data, signs the tracking
 * services in again and announces the change on the EventBus.
 */
package net.norlanex.mwc.utils;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.io.File;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.EventLoginStatusChanged;
import net.norlanex.mwc.receivers.PushReceiver;

public class LoginUtils {

    public static long getBonaEventId() {
        // The string resource must hold a decimal long; otherwise parseLong throws
        // NumberFormatException.
        return Long.parseLong(MwcApplication.getInstance().getString(R.string.BONA_EVENT_ID));
    }

    public static void logoutUser() {
        SyncUtils.deleteVisitorRelationData();
        UserProfile.reset();
        MessagingCacheManager.clearConversationsCache();

        SecurePreferencesUtil.remove("auth_token_user");
        SecurePreferencesUtil.remove("refresh_token_user");
        SecurePreferencesUtil.remove("id_scan_pending_upload_data");
        SecurePreferencesUtil.remove("fav_notes_pending_upload_data");
        SecurePreferencesUtil.remove("networking_showcase_displayed");

        File directory = MwcApplication.getInstance().getDir("imageDir", Context.MODE_PRIVATE);
        File image = new File(directory, "profileimage");
        // The results of delete() are ignored, so a missing image file does not stop the logout.
        image.delete();
        File qrImage = new File(directory, "qrimage");
        qrImage.delete();

        // The sign-in calls run after UserProfile.reset(), so they read the cleared profile. The
        // event is posted last, so listeners only see the state after all clearing is done.
        PushReceiver.resetBadgeCount(MwcApplication.getInstance());
        MOCAUtils.signIn();
        IntercomUtils.signIn();
        EventBus.getDefault().post(new EventLoginStatusChanged());
    }
}
