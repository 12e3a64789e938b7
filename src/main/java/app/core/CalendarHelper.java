/*
 * Adds and removes calendar events for sessions and generic events through the Android calendar
 * provider, each public entry first asking for read and write calendar permission through Dexter.
 * When both permissions are granted, the flow builds event values, looks for an identical existing
 * instance, and then inserts or deletes. When a permission is permanently denied, a dialog offers
 * the app settings screen. Otherwise the flow quietly finishes. Callers learn the outcome only
 * through Callback2: onComplete after a permission result is handled, onCancel from dialog
 * buttons. The shared AppConfig supplies the event time zone.
 */
package app.core;

import static app.core.StringResources.getString;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.garvivan.mwcapp.features.myjourney.MyJourneyActivity;
import com.garvivan.mwcapp.features.sessiondetail.SessionDetailActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

// Events go to the primary calendar, or to the first calendar found when there is no primary one.

public class CalendarHelper {

    /**
     * Resolved lazily from the service locator and read only in buildEventValues for the event
     * time zone, so the config is looked up on first use rather than when the class loads.
     */
    public static kotlin.Lazy<AppConfig> appConfig = ServiceLocator.lazy(AppConfig.class);

    /**
     * Passes a null description override, so the location string becomes the event description.
     */
    public static void addSessionToCalendar(final String sessionType, final Long sessionId, @NonNull final String sessionTitle, @NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionLocationString, final Activity activity, final boolean addOnFavorite, final Callback2 onComplete) {
        addSessionWithPermission(sessionType, sessionId, null, sessionTitle, dateTriggered, extendedUntil, sessionLocationString, activity, addOnFavorite, onComplete);
    }

    /**
     * Runs asynchronously: the listener fires after Dexter has checked or requested both calendar
     * permissions, so all work and callbacks happen inside onPermissionsChecked, not before this
     * method returns. The activity serves as the permission host, the content resolver source and
     * the dialog parent.
     */
    public static void addSessionWithPermission(final String sessionType, final Long sessionId, final String descriptionOverride, @NonNull final String sessionTitle, @NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionLocationString, final Activity activity, final boolean addOnFavorite, final Callback2 onComplete) {
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            boolean success;
                            // A non-null override replaces the location string as the DESCRIPTION
                            // column. Title and times are unchanged, so a later delete must pass
                            // the same text to match.
                            if (descriptionOverride != null) {
                                success = insertEvent(activity, dateTriggered, extendedUntil, sessionTitle, descriptionOverride);
                            } else {
                                success = insertEvent(activity, dateTriggered, extendedUntil, sessionTitle, sessionLocationString);
                            }


                            // The two named screens always log and always show a result dialog,
                            // even when sessionType or sessionId is null; String.valueOf turns a
                            // null id into the text "null". Any other activity logs only when both
                            // values are present and shows no dialog.
                            if (activity instanceof SessionDetailActivity || activity instanceof MyJourneyActivity) {
                                Analytics.logEvent("session_add_age", ParamsBuilder.empty()
                                        .putString("session", sessionType)
                                        .putString("session_id", String.valueOf(sessionId))
                                        .getValues());

                                // success is also false when an identical event already exists,
                                // because insertEvent skips the insert in that case, so a
                                // duplicate add shows the generic error text.
                                String message = success ? getString("alert.add_session.calendar.success") : getString("alert.add_session.calendar.error_generic");
                                showMessage(activity, message);

                            } else if (sessionType != null && sessionId != null) {
                                Analytics.logEvent("session_add_age", ParamsBuilder.empty()
                                        .putString("session", sessionType)
                                        .putString("session_id", String.valueOf(sessionId))
                                        .getValues());
                            }

                            // Called whether or not the insert succeeded; the result is visible
                            // only through the dialog.
                            if (onComplete != null)
                                onComplete.onComplete();
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            // Don't show system popup show own popup(redirects to settings)
                            showPermissionDeniedDialog(activity, addOnFavorite, onComplete);
                        } else {
                            // do not add to calendar
                            if (addOnFavorite) {
                                // Only the favoriting flow records the refusal in preferences.
                                // Both paths still report onComplete, not onCancel, for a plain
                                // denial.
                                Preferences.putBoolean("add_to_calendar_when_favoriting", false);
                                if (onComplete != null)
                                    onComplete.onComplete();
                            } else {
                                if (onComplete != null)
                                    onComplete.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request without showing any rationale UI, so the system
                        // prompt appears again directly.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * onComplete is used after a permission result has been handled, whether granted or plainly
     * denied. onCancel comes only from buttons in the two permission dialogs.
     */
    public interface Callback2 {
        void onComplete();
        void onCancel();
    }

    /**
     * Same permission flow as addSessionWithPermission but with no analytics, no result dialog and
     * no preference change. A permanent denial goes to showSettingsDialog instead of
     * showPermissionDeniedDialog.
     */
    public static void addEventWithPermission(@NonNull final String eventTitle, @NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionLocationString, final Activity activity, final Callback2 onComplete) {
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // The boolean result is ignored, so a failed or duplicate insert is
                            // indistinguishable from success to the caller.
                            insertEvent(activity, dateTriggered, extendedUntil, eventTitle, sessionLocationString);

                            if (onComplete != null)
                                onComplete.onComplete();
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            // Don't show system popup show own popup(redirects to settings)
                            showSettingsDialog(activity, onComplete);
                        } else {
                            // do not add to calendar
                            if (onComplete != null)
                                onComplete.onComplete();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Deletes the first calendar instance matching title, times and description. The
     * removeOnFavoriteFlow flag plays the same role as addOnFavorite in the add flow.
     */
    public static void deleteEventWithPermission(@NonNull final String sessionTitle, @NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionLocationString, final Activity activity, final boolean removeOnFavoriteFlow, final Callback2 onComplete) {
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // The caller is not told whether any event matched. onComplete follows
                            // either way.
                            deleteEventFromCalendar(activity, dateTriggered, extendedUntil, sessionTitle, sessionLocationString);
                            if (onComplete != null)
                                onComplete.onComplete();
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog(activity, removeOnFavoriteFlow, onComplete);
                        } else {
                            if (removeOnFavoriteFlow) {
                                Preferences.putBoolean("add_to_calendar_when_favoriting", false);
                                if (onComplete != null)
                                    onComplete.onComplete();
                            } else {
                                if (onComplete != null)
                                    onComplete.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Returns true only when the provider hands back a Uri for the new row. It returns false when
     * the calendar cursor is null or empty, when a matching instance already exists, or when the
     * insert yields null.
     */
    public static boolean insertEvent(final Activity activity, @NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionTitle, @NonNull final String sessionLocationString) {
        final ContentResolver contentResolver = activity.getContentResolver();
        // The cursor holds primary calendars, or every calendar when none is primary. Only its
        // first row is used.
        final Cursor cursor = queryCalendars(contentResolver);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 0 is Calendars._ID from the projection in queryCalendars, and it
                    // becomes the event's CALENDAR_ID.
                    final ContentValues values = buildEventValues(dateTriggered, extendedUntil, sessionTitle, sessionLocationString, cursor.getInt(0));
                    // delete is false, so this call only checks for an identical instance and
                    // leaves it in place.
                    if (!findEvent(activity, values, false)) {
                        Uri eventUri = contentResolver.insert(Events.CONTENT_URI, values);
                        if (eventUri != null) {
                            // success
                            return true;
                        }
                    }
                }
            }
        } finally {
            // Runs on the early return true as well, so the calendar cursor is closed on every
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Thin wrapper over deleteEvent, which discards the match result.
     */
    public static void deleteEventFromCalendar(final Activity activity, @NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionTitle, @NonNull String sessionLocationString) {
        deleteEvent(activity, dateTriggered, extendedUntil, sessionTitle, sessionLocationString);
    }

    /**
     * The caller owns the returned cursor and must close it. The result may be null if the
     * provider query returns null.
     */
    public static Cursor queryCalendars(final ContentResolver resolver) {
        final String[] CALENDAR_PROJECTION = new String[]{
                Calendars._ID,
                Calendars.ACCOUNT_NAME
        };
        Uri calendar = Uri.parse("content://com.android.calendar/calendars");
        // The selection has no placeholders, so an empty argument array is passed.
        Cursor managedCursor = resolver.query(calendar, CALENDAR_PROJECTION, "isPrimary=1", new String[0], null);
        // Only a non-null, zero-row result triggers the fallback; a null cursor is returned as is.
        if (managedCursor != null && managedCursor.getCount() == 0) {
            managedCursor.close();
            calendar = Uri.parse("content://com.android.calendar/calendars");
            // With no selection, every calendar row is returned in the provider's default order.
            managedCursor = resolver.query(calendar, CALENDAR_PROJECTION, null, new String[0], null);
        }
        return managedCursor;
    }

    /**
     * cid is written as CALENDAR_ID. deleteEvent passes 0 here because findEvent never reads that
     * column.
     */
    public static ContentValues buildEventValues(@NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionTitle, @NonNull final String sessionLocationString, long cid) {
        final ContentValues eventValues = new ContentValues();
        eventValues.put(Events.DTSTART, dateTriggered);
        eventValues.put(Events.DTEND, extendedUntil);
        eventValues.put(Events.TITLE, sessionTitle);
        eventValues.put(Events.DESCRIPTION, sessionLocationString);
        eventValues.put(Events.CALENDAR_ID, cid);
        // The time zone comes from the lazily resolved AppConfig, so the first call triggers its
        // lookup.
        eventValues.put(Events.EVENT_TIMEZONE, ((AppConfig) appConfig.getValue()).getTimeZone());
        return eventValues;
    }

    /**
     * Returns true on the first instance whose begin and end equal DTSTART and DTEND and whose
     * title and description equal the stored ones ignoring case. When delete is true, that
     * instance's event is removed first. Returns false when nothing matches or the cursor is null
     * or empty.
     */
    public static boolean findEvent(Activity activity, ContentValues values, boolean delete) {
        ContentResolver contentResolver = activity.getContentResolver();
        final Long dtstart = (Long) values.get(Events.DTSTART);
        final Long dtend = (Long) values.get(Events.DTEND);
        final String title = (String) values.get(Events.TITLE);
        final String desc = (String) values.get(Events.DESCRIPTION);
        final String[] INSTANCE_PROJECTION = new String[]{
                Instances._ID,
                Instances.BEGIN,
                Instances.END,
                Instances.TITLE,
                Instances.DESCRIPTION,
                Instances.EVENT_ID
        };

        Cursor res;
        Uri uri = Events.CONTENT_URI;
        // Instances.query returns every instance overlapping the range, and the exact checks below
        // then narrow it. Searching 10:00 to 11:00, an instance from 10:30 to 11:00 is returned
        // but rejected because its begin differs.
        res = Instances.query(activity.getContentResolver(), INSTANCE_PROJECTION, dtstart.longValue(), dtend.longValue());
        if (res != null && res.moveToFirst()) {
            while (true) {
                // Case is ignored, so a stored title KEYNOTE matches a search for Keynote. Begin
                // and end must match to the millisecond.
                if (dtstart.longValue() == res.getLong(1) && dtend.longValue() == res.getLong(2) && title.equalsIgnoreCase(res.getString(3)) && desc.equalsIgnoreCase(res.getString(4))) {
                    // Column 5 is EVENT_ID, not the instance _ID in column 0, because the delete
                    // targets the Events table.
                    long id = res.getLong(5);
                    if (delete){
                        Uri deleteUri = ContentUris.withAppendedId(uri, id);
                        // Deletes the whole event row by its id, so every instance of that event
                        // goes, not only the matched one.
                        contentResolver.delete(deleteUri, null, null);
                    }
                    // Closed before the early return. The isClosed check below covers the no-match
                    // path.
                    res.close();
                    return true;
                } else {
                    // Stops after the last row, leaving the cursor open for the cleanup below.
                    if (!res.moveToNext()) {
                        break;
                    }
                }
            }
        }
        if (res != null && !res.isClosed()) {
            res.close();
        }

        return false;
    }

    /**
     * Only the first matching instance is deleted, since findEvent returns on its first hit.
     */
    public static void deleteEvent(final Activity activity, @NonNull final Long dateTriggered, final Long extendedUntil, @NonNull final String sessionTitle, @NonNull String sessionLocationString) {
        final ContentValues values = buildEventValues(dateTriggered, extendedUntil, sessionTitle, sessionLocationString, 0);
        findEvent(activity, values, true);
    }

    /**
     * Delegates unchanged to showInfoDialog.
     */
    public static void showMessage(Activity activity, String message) {
        showInfoDialog(activity, message);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only the OK button closes it, and
     * no callback is involved.
     */
    public static void showInfoDialog(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString("common.alert.title_info"))
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(getString("common.alert.button_OK"), (dialog, whichButton) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shown when a calendar permission is permanently denied. The settings button opens this app's
     * details screen and calls neither callback method. The other button clears the favoriting
     * preference when the flag is set, then reports onCancel.
     */
    public static void showPermissionDeniedDialog(final Activity activity, boolean removeOnFavoriteFlow, Callback2 onComplete) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString("android.permission.denial.title"))
                .setMessage(getString("android.permission.calendar.denial.message"))
                .setCancelable(false)
                .setPositiveButton(getString("android.permission.denial.response.positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: scheme plus this app's package name targets its own details
                        // page in system settings.
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(getString("android.permission.denial.response.negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (removeOnFavoriteFlow) {
                            Preferences.putBoolean("add_to_calendar_when_favoriting", false);
                        }
                        if (onComplete != null) {
                            onComplete.onCancel();
                        }
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Both buttons report onCancel. The settings button opens this app's details screen first, and
     * only the cancel button dismisses the dialog explicitly.
     */
    public static void showSettingsDialog(final Activity activity, Callback2 callback){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString("common.alert.title_info"))
                .setMessage(getString("settings.calendar.permission"))
                .setCancelable(false)
                .setPositiveButton(getString("common.alert.button_SETTINGS"), (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    intent.setData(uri);
                    activity.startActivity(intent);
                    if (callback != null) {
                        callback.onCancel();
                    }
                }).setNegativeButton(getString("common.alert.button_CANCEL"), (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    dialog.dismiss();
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
