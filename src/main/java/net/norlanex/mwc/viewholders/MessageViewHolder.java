/*
 * Caches the views of one message row for a RecyclerView adapter. These are the clickable
 * container, a photo frame with an image and loading progress, a divider, and a LinkedIn icon. It
 * also keeps three CustomFontTextView fields for name, last message and last date, and two image
 * buttons.
 */
package net.norlanex.mwc.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CustomFontTextView;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout clickableLayoutMyeventGeneral;

    public FrameLayout myevent_photo_container;

    public ImageView rowMyeventPhoto;
    public ProgressBar myeventRowPhotoProgress;

    public LinearLayout divider;

    public ImageView myeventLinkedinIco;

    public CustomFontTextView myeventRowName;
    public CustomFontTextView myeventRowLastMessage;
    public CustomFontTextView myeventRowLastDate;

    public ImageButton myeventRowIcoExhibitor;
    public ImageButton myeventRowIcoNewMessage;

    /**
     * All lookups run once here, so binding a recycled row only sets values on these fields. The
     * layout must give each id the view class it is cast to, or construction throws
     * ClassCastException; a missing id leaves the field null.
     */
    public MessageViewHolder(View view) {
        super(view);

        clickableLayoutMyeventGeneral = (RelativeLayout) view.findViewById(R.id.clickable_layout_myevent_general);

        myevent_photo_container = (FrameLayout) view.findViewById(R.id.myevent_photo_container);

        rowMyeventPhoto = (ImageView) view.findViewById(R.id.row_myevent_photo);
        myeventRowPhotoProgress = (ProgressBar) view.findViewById(R.id.myevent_row_photo_progress);

        divider = (LinearLayout) view.findViewById(R.id.divider_myevent);

        clickableLayoutMyeventGeneral = (RelativeLayout) view.findViewById(R.id.clickable_layout_myevent_general);

        myeventLinkedinIco = (ImageView) view.findViewById(R.id.myevent_linkedin_ico);

        // These three casts need the layout to declare CustomFontTextView, not a plain TextView.
        myeventRowName = (CustomFontTextView) view.findViewById(R.id.myevent_row_name);
        myeventRowLastMessage = (CustomFontTextView) view.findViewById(R.id.myevent_row_last_message);
        myeventRowLastDate = (CustomFontTextView) view.findViewById(R.id.myevent_row_last_date);

        myeventRowIcoExhibitor = (ImageButton) view.findViewById(R.id.myevent_row_ico_exhibitor);
        myeventRowIcoNewMessage = (ImageButton) view.findViewById(R.id.myevent_row_ico_new_message);
    }

}
