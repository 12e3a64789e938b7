package app.core;

import android.widget.TextView;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy;

/**
 * Shows a legacy meeting's status on its label: 0 pending, 1 declined, 2 accepted, each in its
 * own colour. Any other status leaves the label empty.
 */
public final class MeetingStatusBinder {
    private MeetingStatusBinder() {
    }

    public static void bindStatus(RestMeetingLegacy meeting, TextView label) {
        Long status = meeting.getStatus();
        int code = status == null ? -1 : status.intValue();
        switch (code) {
            case 0:
                label.setText(StringResources.getString("networking.meeting.status.pending"));
                label.setTextColor(0xFFF57C00);
                break;
            case 1:
                label.setText(StringResources.getString("networking.meeting.detail.declined"));
                label.setTextColor(0xFFD32F2F);
                break;
            case 2:
                label.setText(StringResources.getString("networking.meeting.detail.accepted"));
                label.setTextColor(0xFF388E3C);
                break;
            default:
                label.setText("");
                break;
        }
    }
}
