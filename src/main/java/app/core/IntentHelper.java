/*
 * Static helpers that hand work to the system: dialing, email, opening the app download link,
 * queued downloads and notification channels. They also check addresses and phone numbers, test
 * for Latin-1 text, and keep event sync bookkeeping in Preferences under per-event keys. The
 * static block builds the shared encoder and resolves the ScreenNavigator at class load, so the
 * service locator must already hold it before any member is first used. Errors are shown through
 * DialogFactory only when the context is an Activity; otherwise they pass silently.
 */
package app.core;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public class IntentHelper {
    /**
     * Shared by every canEncodeLatin1 call, which resets it first.
     */
    public static CharsetEncoder latin1Encoder;
    public static ScreenNavigator service;

    static {
        latin1Encoder = Charset.forName("ISO-8859-1").newEncoder();
        IntentHelper.service = ServiceLocator.lazy(ScreenNavigator.class).getValue();
    }

    public static Intent apkViewIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/app/latest.apk"));
    }

    public static void dialPhone(final Context context, final String s) {
        // A number the phone pattern rejects is ignored without feedback.
        if (isValidPhone(s)) {
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + s));
            // Checking for a dialer before starting avoids ActivityNotFoundException on devices
            // that have none.
            final List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
            if (queryIntentActivities != null && !queryIntentActivities.isEmpty()) {
                context.startActivity(intent);
            } else if (context instanceof Activity) {
                DialogFactory.create((Activity) context, StringResources.getString("common.error.call.phone.not.intent")).show();
            }
        }
    }

    public static void scheduleAllEvents() {
        // Marks the last-sync key of every stored event, the same step scheduleEvent takes for one
        // id.
        EventMapper.toDownloadableEvents((List<BonaEventRow>) MainDatabaseHolder.instance.getDatabase().eventDao().getEvents()).forEach(event -> Preferences.markScheduled(SyncKeys.lastSyncTimeKey(event.getId())));
    }

    public static void createNotificationChannel(String channelId) {
        final NotificationManager notificationManager = (NotificationManager) MwcApplication.requireInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is named after the app itself.
            final NotificationChannel notificationChannel = new NotificationChannel(channelId, MwcApplication.requireInstance().getString(R.string.app_name), 3);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void downloadFile(Context context, String urlString, String message) {
        // Shows the waiting dialog by default.
        startDownload(context, urlString, message, true);
    }

    public static void downloadFile(Context context, String urlString, String message, boolean showProgress) {
        startDownload(context, urlString, message, showProgress);
    }

    public static void startDownload(Context context, String s, String description, boolean showProgress) {
        // A null URL does nothing.
        if (s != null) {
            final Uri uri = Uri.parse(s);
            final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            externalFilesDir.mkdirs();
            final DownloadManager downloadManager = (DownloadManager) MwcApplication.requireInstance().getSystemService(Context.DOWNLOAD_SERVICE);
            final DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(3);
            // Roaming is excluded, and the message serves as both title and description in the
            // system download list.
            request.setAllowedOverRoaming(false);
            request.setTitle(description);
            request.setDescription(description);
            downloadManager.enqueue(request);
            // The waiting dialog is skipped when the Activity is finishing or destroyed, since a
            // dialog cannot be shown on it then.
            if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && showProgress) {
                DialogFactory.create((Activity) context, StringResources.getString("common.downloading.wait")).show();
            }
        }
    }

    public static long minEventTime(List downloadableEvents) {
        // A one-element array lets the lambda update the running minimum. Zero means unset, so a
        // stored zero is replaced by the next event's time. Example: times 500, 300, 800 give 500,
        // then 300, and 300 is kept. An empty list, or events with no stored time, give 0.
        final long[] minTime = {0L};
        downloadableEvents.forEach((Consumer<DownloadableEvent>) event -> {
            final long lastSyncTime = Preferences.getLong(SyncKeys.lastSyncTimeKey(event.getId()), 0L);
            if (minTime[0] == 0L || lastSyncTime < minTime[0]) {
                minTime[0] = lastSyncTime;
            }

        });
        // Negative stored times are clamped, so callers never get a value below zero.
        if (minTime[0] < 0L) {
            minTime[0] = 0L;
        }
        return minTime[0];
    }

    public static void openApkLink(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/app/latest.apk")));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isValidEmail(String s) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static boolean isValidPhone(String s) {
        return android.util.Patterns.PHONE.matcher(s).matches();
    }

    public static boolean canEncodeLatin1(String text) {
        if (text == null || text.length() == 0) {
            // Null and empty text count as encodable.
            return true;
        }
        latin1Encoder.reset();
        return latin1Encoder.canEncode(text);
    }

    public static void scheduleEvent(Long eventId) {
        Preferences.markScheduled(SyncKeys.lastSyncTimeKey(eventId));
    }

    public static void openScreen(Boolean screen) {
        // Launching from the application context needs a new task; clearing it leaves the chosen
        // screen as the only one on the stack.
        service.navigate(MwcApplication.requireInstance(), new Destination.Choice(screen, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void sendEmail(Context context, String text) {
        String subject;
        if (text.toLowerCase(Locale.US).contains("?subject=")) {
            try {
                subject = URLDecoder.decode(text.split("(?i)\\?subject\\=", 2)[1], "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                // If decoding fails, the raw subject is kept.
                subject = text.split("(?i)\\?subject\\=", 2)[1];
            }
            text = text.split("(?i)\\?subject\\=", 2)[0];
        } else {
            subject = null;
        }
        // Only the part before the marker is checked.
        if (isValidEmail(text)) {
            final Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{text});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            try {
                // A chooser lets the user pick the mail app; if none can handle the intent, an
                // error dialog is shown instead.
                context.startActivity(Intent.createChooser(intent, StringResources.getString("common.email.chooser.title")));
            } catch (ActivityNotFoundException e) {
                if (context instanceof Activity) {
                    DialogFactory.create((Activity) context, StringResources.getString("common.email.chooser.noclients")).show();
                }
            }

        } else if (context instanceof Activity) {
            DialogFactory.create((Activity) context, StringResources.getString("common.error.invalid_link")).show();
        }
    }
}
