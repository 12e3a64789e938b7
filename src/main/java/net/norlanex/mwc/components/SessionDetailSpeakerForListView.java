/*
 * Builds one speaker row for a session's detail list. It inflates a layout into itself, fills
 * name, photo, job and company, and the favourite and notes icons from a SessionSpeaker, then
 * reacts to taps. A tap on the row posts an event with the speaker id on the default EventBus. A
 * tap on the star toggles the favourite through the provider singleton when the StateMachine
 * reports SIGNED, and posts an event instead otherwise. The speaker bean is shared state: its
 * favourite flag is flipped locally after a successful toggle, and the star is redrawn from it.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.UIThreadOnClickFavouriteIcon;
import net.norlanex.mwc.events.UIThreadOnclickEventSessionDetailSpeaker;
import net.norlanex.mwc.provideraccess.GetSpeakersHomeFactory;
import net.norlanex.mwc.provideraccess.beans.SessionSpeaker;
import net.norlanex.mwc.utils.UiUtils;

public class SessionDetailSpeakerForListView extends LinearLayout implements View.OnClickListener {

    private TextView nameSpeaker;
    private ImageView iconSpeaker;
    private ProgressBar progress;
    private LinearLayout divider;
    private LinearLayout sessionspeakerContainer;
    private LayoutInflater inflater;
    private SessionSpeaker speaker;
    private TextView titleJobSpeaker;
    private ImageView notesIcon;
    private ImageView favIcon;
    private RelativeLayout clickableSpeakerLayout;
    private Context context;
    /**
     * Built per row from the constructor's context, before init, because setData uses it.
     */
    private final UiUtils uiUtils;

    /**
     * context and speaker are stored before init runs because init and setData read both. lastItem
     * tells the final row of a list to drop its divider.
     */
    public SessionDetailSpeakerForListView(Context context, SessionSpeaker speaker, boolean lastItem) {
        super(context);
        this.context = context;
        this.speaker = speaker;
        uiUtils=new UiUtils(context);
        init(lastItem);
    }

    private void init(boolean lastItem) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this LinearLayout and returns it, so
        // the lookups below search the inflated children.
        sessionspeakerContainer = (LinearLayout) inflater.inflate(R.layout.session_detail_speaker_container, this);
        clickableSpeakerLayout = (RelativeLayout) sessionspeakerContainer.findViewById(R.id.clickable_layout_speakers);
        nameSpeaker = (TextView) sessionspeakerContainer.findViewById(R.id.session_detail_row_speaker_name);
        iconSpeaker = (ImageView) sessionspeakerContainer.findViewById(R.id.session_detail_row_speaker_photo);
        progress = (ProgressBar) sessionspeakerContainer.findViewById(R.id.download_icon_progress);
        titleJobSpeaker = (TextView) sessionspeakerContainer.findViewById(R.id.session_detail_row_speaker_job_title);
        divider=(LinearLayout)sessionspeakerContainer.findViewById(R.id.divider_speakers);
        notesIcon=(ImageView)sessionspeakerContainer.findViewById(R.id.notes_icon_session_speaker);
        favIcon = (ImageView) sessionspeakerContainer.findViewById(R.id.fav_image_session_speaker);
        // Both listeners point to this view; onClick tells the two sources apart by view id.
        favIcon.setOnClickListener(this);
        clickableSpeakerLayout.setOnClickListener(this);
        // GONE rather than INVISIBLE also removes the divider's space, so the last row ends
        // without a gap.
        if (lastItem) {
            divider.setVisibility(GONE);
        }
        setData();
    }


    private void setData() {
        nameSpeaker.setText(UiUtils.getCompletName(speaker.getFirstNames(),speaker.getLastNames()));
        uiUtils.setImage(speaker.getMugShotUrl(), iconSpeaker, progress, R.drawable.thumb_contact,false);
        Spanned jobTitle = UiUtils.getJobAndCompany(context, speaker.getJobTitle(), speaker.getCompanyName());
        titleJobSpeaker.setText(jobTitle);
        setImageIconFav();
        setImageIconNotes();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clickable_layout_speakers) {
            EventBus.getDefault().post(new UIThreadOnclickEventSessionDetailSpeaker(speaker.getId()));
        } else if (v.getId() == R.id.fav_image_session_speaker) {
            // Favouriting needs a signed-in state. Otherwise an event carrying false is posted for
            // a listener elsewhere, and the bean and the star stay unchanged.
            if(StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                toogleIcon();
            }else{
                EventBus.getDefault().post(new UIThreadOnClickFavouriteIcon(false));
            }
        }
    }


    private void toogleIcon(){
        // Exceptions from the provider are only printed. The bean flag and the star below flip
        // only when the provider call succeeds.
        try {
            // The factory is a singleton shared by every row, so its context is set again right
            // before each toggle call.
            GetSpeakersHomeFactory.getInstance().setContext(context);
            GetSpeakersHomeFactory.getInstance().toggleFavourite(speaker.getId());
        }catch(Exception e){
            e.printStackTrace();
            return;
        }
        setFavSpeaker();
        setImageIconFav();
    }



    /**
     * Flips only the local bean flag, to mirror the provider toggle; it never calls the provider
     * itself.
     */
    private void setFavSpeaker(){
        if(speaker.isFavourite()){
            speaker.setFavourite(false);
        }else{
            speaker.setFavourite(true);
        }
    }



    /**
     * Picks the drawable from the bean's current flag, so after a toggle it must run after
     * setFavSpeaker to show the new state.
     */
    private void setImageIconFav(){
        if(speaker.isFavourite()){
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_on,null));
        }else{
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_off,null));
        }
    }



    /**
     * INVISIBLE keeps the icon's space, so rows with and without notes keep the same layout.
     */
    private void setImageIconNotes(){
        if(speaker.isHasNotes()){
            notesIcon.setVisibility(View.VISIBLE);
        }else{
            notesIcon.setVisibility(View.INVISIBLE);
        }
    }
}
