/*
 * Caches the views of one session row in a filter list: a clickable container, a framed day-number
 * area, name, location and time text, notes and favourite icons, and a divider.
 */
package net.norlanex.mwc.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;

public class SessionFilterViewHolder extends RecyclerView.ViewHolder {


    public RelativeLayout clickableLayoutSession;

    public FrameLayout calendarBackground;

    public TextView sessionsNameTextView;

    public TextView sessionsLocationTextView;

    public TextView sessionsTimeTextView;

    public TextView dayTxt;

    public ImageView notesIcon;

    public ImageView favIcon;

    public LinearLayout divider;

    /**
     * Each field is filled once from the row view by id and cast. The layout must give every id
     * the matching view class; for example, divider_exhibitors must be a LinearLayout and
     * row_icon_session_container a FrameLayout.
     */
    public SessionFilterViewHolder(View view) {
        super(view);

        clickableLayoutSession = (RelativeLayout) view.findViewById(R.id.session_clickable_layout);
        calendarBackground = (FrameLayout) view.findViewById(R.id.row_icon_session_container);
        sessionsNameTextView = (TextView) view.findViewById(R.id.row_session_name);
        sessionsLocationTextView = (TextView) view.findViewById(R.id.session_location_hall);
        sessionsTimeTextView = (TextView) view.findViewById(R.id.session_time);
        dayTxt = (TextView) view.findViewById(R.id.num_day_icon_session);
        notesIcon = (ImageView) view.findViewById(R.id.notes_icon);
        favIcon = (ImageView) view.findViewById(R.id.fav_image);
        divider = (LinearLayout) view.findViewById(R.id.divider_exhibitors);

    }

}
