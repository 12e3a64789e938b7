/*
 * Gives a RecyclerView adapter direct fields for one speaker row, so binding needs no layout
 * search. The fields cover its clickable container, photo, name and job-title text, and notes and
 * favourite icons.
 */
package net.norlanex.mwc.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;

/**
 * Keeps one speaker row's views for a filter list. progressBar is the photo's progress view.
 */
public class ViewHolderSpeakFilter extends RecyclerView.ViewHolder {


    public RelativeLayout clickableLayoutSpeaker;

    public ImageView speakerPhoto;

    public ProgressBar progressBar;

    public TextView speakerName;

    public TextView speakerJobTitle;

    public ImageView notesIcon;

    public ImageView favIcon;

    /**
     * The ids come from the speaker row layout, which must pair each id with the view class it is
     * cast to; an id absent from the inflated view leaves its field null.
     */
    public ViewHolderSpeakFilter(View view) {
        super(view);

        clickableLayoutSpeaker = (RelativeLayout) view.findViewById(R.id.clickable_layout_speaker);

        speakerPhoto = (ImageView) view.findViewById(R.id.row_speaker_photo);
        progressBar = (ProgressBar) view.findViewById(R.id.speaker_row_photo_progress);
        speakerName = (TextView) view.findViewById(R.id.row_speaker_name);
        speakerJobTitle = (TextView) view.findViewById(R.id.row_speaker_job_title);
        notesIcon = (ImageView) view.findViewById(R.id.notes_icon_session_speaker);
        favIcon = (ImageView) view.findViewById(R.id.fav_image_session_speaker);
    }

}
