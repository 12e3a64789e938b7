package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The choices a long press on a legacy meeting offers: accept and decline for a pending meeting
 * the user was invited to, and delete for any meeting.
 */
public final class MeetingDialogs {
    private static final MeetingDialogs INSTANCE = new MeetingDialogs();

    private MeetingDialogs() {
    }

    public static MeetingDialogs getInstance() {
        return INSTANCE;
    }

    public void showResponseOptions(Context context, RestMeetingLegacy meeting, Runnable onAccept, Runnable onDecline, Runnable onRemove) {
        List<String> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        boolean pending = meeting.getStatus() != null && meeting.getStatus() == 0L;
        boolean invited = meeting.getFrom() == null
                || !String.valueOf(meeting.getFrom().getUserId()).equalsIgnoreCase(UserProfile.getInstance().getUserId());
        if (pending && invited) {
            labels.add(StringResources.getString("network.meeting.detail.accept"));
            actions.add(onAccept);
            labels.add(StringResources.getString("network.meeting.detail.decline"));
            actions.add(onDecline);
        }
        labels.add(StringResources.getString("network.meeting.detail.delete"));
        actions.add(onRemove);
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .setNegativeButton(StringResources.getString("common.alert.button_CANCEL"), null)
                .show();
    }

    /**
     * Asks whether to add the meeting to the device calendar, then runs onSaved: yes adds it first
     * (once the calendar permission is granted; refused, onSaved still runs), no runs onSaved alone.
     */
    public void showSaveLegacyDialog(Activity activity, RestMeetingLegacy meeting, Function0<Unit> onSaved) {
        CalendarHelper.Callback2 then = new CalendarHelper.Callback2() {
            @Override
            public void onComplete() {
                onSaved.invoke();
            }

            @Override
            public void onCancel() {
                onSaved.invoke();
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage(StringResources.getString("meetings.dialog.add_to_calendar.title"))
                .setPositiveButton(StringResources.getString("common.alert.button_YES"), (dialog, which) ->
                        CalendarHelper.addEventWithPermission(String.valueOf(meeting.getSubject()), meeting.getRunningTimeFrom(),
                                meeting.getRunningTimeTo(), String.valueOf(meeting.getMeetingLocation()), activity, then))
                .setNegativeButton(StringResources.getString("common.alert.button_NO"), (dialog, which) -> onSaved.invoke())
                .show();
    }
}
