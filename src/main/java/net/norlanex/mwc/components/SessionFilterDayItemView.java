/*
 * Builds one track group for the session filter list. It inflates a container layout, shows the
 * track title and adds one SessionsFilterItemView per SessionHome of the track, flagging the final
 * one so that it hides its divider.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.provideraccess.beans.SessionTrack;

public class SessionFilterDayItemView  extends RelativeLayout {

    private final Context context;
    private RelativeLayout rootView;
    private final SessionTrack sessionTrack;

    public SessionFilterDayItemView(Context context, SessionTrack sessionTrack) {
        super(context);
        this.context = context;
        this.sessionTrack = sessionTrack;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as root, so the title and the row container are children of this
        // view.
        rootView = (RelativeLayout) inflater.inflate(R.layout.sessions_today_container_layout, this);
        LinearLayout sessionsProgrammeContainer = (LinearLayout) rootView.findViewById(R.id.programme_list_container_session_filter);
        TextView titleProgramme = (TextView)rootView.findViewById(R.id.title_programe_filter_list);
        titleProgramme.setText(sessionTrack.getTrack());
        for (SessionHome sessionHome : sessionTrack.getSessionHome()) {
            // An item counts as last when lastIndexOf finds it at size-1. Because lastIndexOf
            // compares with equals, an item equal to the final one is flagged too. With three
            // distinct items only the third gets true, and an empty list adds no rows.
            if (sessionTrack.getSessionHome().lastIndexOf(sessionHome)== sessionTrack.getSessionHome().size()-1) {
                sessionsProgrammeContainer.addView(new SessionsFilterItemView(context, sessionHome, true));
            } else {
                sessionsProgrammeContainer.addView(new SessionsFilterItemView(context, sessionHome, false));
            }
        }
    }
}
