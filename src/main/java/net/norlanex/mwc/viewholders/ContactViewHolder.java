/*
 * Caches the views of one contact row so a RecyclerView adapter can bind a contact without
 * searching the layout again. The row has a clickable container, a photo with its loading progress
 * bar, name and job-title text, and notes, favourite and LinkedIn icons.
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
 * Keeps one contact row's views, looked up once per holder.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder {


    public RelativeLayout clickableLayoutContact;

    public ImageView contactPhoto;

    public ProgressBar progressBar;

    public TextView contactName;

    public TextView jobTitleCompany;

    public ImageView notesIcon;

    public ImageView favIcon;

    public ImageView linkedin;

    /**
     * Each findViewById result is cast to the declared type, so the inflated row must contain
     * these ids with matching view classes; a missing id leaves its field null.
     */
    public ContactViewHolder(View view) {
        super(view);

        clickableLayoutContact = (RelativeLayout) view.findViewById(R.id.clickable_layout_networking);

        contactPhoto = (ImageView) view.findViewById(R.id.row_networking_photo);
        progressBar = (ProgressBar) view.findViewById(R.id.networking_row_photo_progress);
        contactName = (TextView) view.findViewById(R.id.row_networking_name);
        jobTitleCompany = (TextView) view.findViewById(R.id.row_R_job_title);
        notesIcon = (ImageView) view.findViewById(R.id.notes_icon_session_networking);
        favIcon = (ImageView) view.findViewById(R.id.fav_image_session_networking);
        linkedin = (ImageView) view.findViewById(R.id.contact_linkedin_badge_image);
    }

}
