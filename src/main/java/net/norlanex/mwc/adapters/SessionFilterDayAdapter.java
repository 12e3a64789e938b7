/*
 * Flattens a day's map of track to sessions into one list of rows for a RecyclerView, where
 * IndexTrack entries become header rows and SessionHome entries session rows. The view type of
 * each row follows from the class of its entry, and onBindViewHolder relies on that same split to
 * cast both holder and item. Rows keep the map's iteration order, and getIndexTrackFromPosition
 * lets the screen find the track a row belongs to.
 */
package net.norlanex.mwc.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SessionDetailActivity;
import net.norlanex.mwc.beans.IndexTrack;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.viewholders.HeaderFilterViewHolder;
import net.norlanex.mwc.viewholders.SessionFilterViewHolder;

/**
 * The sessions of one day grouped by track: a header row with the track name (left out for the
 * single unnamed group) followed by the track's sessions. A tap opens the session.
 */
public class SessionFilterDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SESSION = 1;

    /**
     * Each row in order: an IndexTrack for a header, a SessionHome for a session.
     */
    public final List<Object> adapterList = new ArrayList<>();
    private final Context context;
    private final Activity activity;

    public SessionFilterDayAdapter(Context context, Map<IndexTrack, List<SessionHome>> sessions, TextView titleProgramme, RecyclerView sessionsList, View noDataList, Activity activity) {
        this.context = context;
        this.activity = activity;
        // Row order is the map's entry order; an entry whose track name is null or empty gets no
        // header, so its sessions sit directly under the previous group's rows.
        for (Map.Entry<IndexTrack, List<SessionHome>> entry : sessions.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey().getTrack())) {
                adapterList.add(entry.getKey());
            }
            adapterList.addAll(entry.getValue());
        }
    }

    /**
     * The track of the row at this position: the header itself or the nearest header above.
     */
    public IndexTrack getIndexTrackFromPosition(int position) {
        // Starts at the row itself, clamped to the last row, and walks upward. With rows [track A,
        // s1, s2, track B, s3], position 2 checks 2, 1, 0 and returns track A; position 9 starts
        // at 4 and returns track B at 3.
        for (int i = Math.min(position, adapterList.size() - 1); i >= 0; i--) {
            if (adapterList.get(i) instanceof IndexTrack) {
                return (IndexTrack) adapterList.get(i);
            }
        }
        // Fallback when no header lies at or above the position, as with an empty list, a negative
        // position or sessions of an unnamed first group.
        return new IndexTrack(0, "");
    }

    @Override
    public int getItemViewType(int position) {
        return adapterList.get(position) instanceof IndexTrack ? TYPE_HEADER : TYPE_SESSION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderFilterViewHolder(inflater.inflate(R.layout.row_header_filter, parent, false));
        }
        return new SessionFilterViewHolder(inflater.inflate(R.layout.row_session_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = adapterList.get(position);
        // The holder class matches the entry class because onCreateViewHolder chose it from
        // getItemViewType for this same position.
        if (holder instanceof HeaderFilterViewHolder) {
            ((HeaderFilterViewHolder) holder).title.setText(((IndexTrack) item).getTrack());
            return;
        }
        final SessionHome session = (SessionHome) item;
        SessionFilterViewHolder row = (SessionFilterViewHolder) holder;
        row.sessionsNameTextView.setText(session.getName());
        row.sessionsLocationTextView.setText(session.getLocation());
        // Start and end are joined as given, so 10:00 and 11:00 show as 10:00 - 11:00.
        row.sessionsTimeTextView.setText(session.getStartTime() + " - " + session.getEndTime());
        row.dayTxt.setText(String.valueOf(session.getDay()));
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
        // non-empty color must be in a form it accepts, such as #RRGGBB.
        if (!TextUtils.isEmpty(session.getColor())) {
            row.calendarBackground.setBackgroundColor(Color.parseColor(session.getColor()));
        }
        row.notesIcon.setVisibility(session.isNotes() ? View.VISIBLE : View.INVISIBLE);
        row.favIcon.setImageResource(session.isFavourite() ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
        row.clickableLayoutSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SessionDetailActivity.class);
                intent.putExtra("idSession", session.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }
}
