/*
 * Shows speakers from a caller-supplied list as RecyclerView rows, with name, job line, photo, a
 * favourite star and a notes marker. Each bind fills one row from its SpeakerHome and attaches
 * click handlers for that row's current speaker. Tapping the row opens the speaker detail screen.
 * Tapping the star toggles the favourite on the server first, if the user is signed in. Only after
 * that succeeds are the local flag, the icon and the tracking events updated. If the user is not
 * signed in, a login dialog opens instead.
 */
package net.norlanex.mwc.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SpeakerDetailActivity;
import net.norlanex.mwc.activities.SpeakerListActivity;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.provideraccess.GetSpeakersHomeFactory;
import net.norlanex.mwc.provideraccess.beans.SpeakerHome;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.viewholders.ViewHolderSpeakFilter;

public class SpeakerFilterAdapter extends RecyclerView.Adapter<ViewHolderSpeakFilter> {

    /**
     * The adapter reads this list by position but never adds to it or removes from it.
     */
    private final List<SpeakerHome> items;
    private final Context context;
    private final Activity activity;
    private final UiUtils uiUtils;

    public SpeakerFilterAdapter(List<SpeakerHome> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        // One UiUtils is built here and reused for every row's photo load, rather than one per
        // bind.
        uiUtils = new UiUtils(context);
    }

    @Override
    public ViewHolderSpeakFilter onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false attaches the row to the parent only for layout parameters; RecyclerView
        // adds the view itself later.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.speaker_container_row, viewGroup, false);
        return new ViewHolderSpeakFilter(itemView);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so rows with and without notes line up.
     */
    public void setNotesIcon(ViewHolderSpeakFilter viewHolder, SpeakerHome speaker) {
        if (speaker.isHasNotes()) {
            viewHolder.notesIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.notesIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the star from the speaker's current flag and reports it as "like" when the flag is now
     * true and "unlike" otherwise. It is called only after the flag has been flipped, so the event
     * matches the new state.
     */
    public void setFavouriteIcon(ViewHolderSpeakFilter viewHolder, SpeakerHome speaker) {
        if (speaker.isFavourite()) {
            viewHolder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_on,null));
            MOCAUtils.track("like", "speaker", speaker.getId());
        } else {
            viewHolder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_off,null));
            MOCAUtils.track("unlike", "speaker", speaker.getId());
        }
        // The label is the full name plus "_on" or "_off"; for example, a favourite with first
        // names "Ana" and last names "Ruiz" gives "Ana Ruiz_on".
        GoogleAnalyticsHelper.trackEvent("Speakers", "spe_fav_button_tap", speaker.getFirstNames() + " " + speaker.getLastNames() + "_" + (speaker.isFavourite() ? "on" : "off"));

    }

    public void setFavourite(ViewHolderSpeakFilter viewHolder, SpeakerHome speaker) {

        // Flips the local flag before the icon is set, because setFavouriteIcon reads the flag to
        // choose the drawable and the event.
        speaker.setFavourite(!speaker.isFavourite());
        setFavouriteIcon(viewHolder, speaker);

    }

    /**
     * The server-side toggle runs first. An exception there is printed, and the local flag
     * and icon then stay as they were.
     */
    private void toggleIcon(SpeakerHome speaker, ViewHolderSpeakFilter viewHolder) {
        try {
            // The factory singleton is given this context before the toggle call, so the toggle
            // runs with the adapter's context.
            GetSpeakersHomeFactory.getInstance().setContext(context);
            GetSpeakersHomeFactory.getInstance().toggleFavourite(speaker.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        setFavourite(viewHolder, speaker);
    }

    @Override
    public void onBindViewHolder(final ViewHolderSpeakFilter viewHolder, int position) {

        // The speaker is final so the click handlers below capture this row's item; handlers are
        // replaced on each bind, so a recycled view never keeps a previous speaker.
        final SpeakerHome speaker = items.get(position);

        if (speaker.isFavourite()) {
            viewHolder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_on, null));
        } else {
            viewHolder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_off,null));
        }

        viewHolder.speakerName.setText(speaker.getFirstNames() + " " + speaker.getLastNames());
        // Picks one of four job-line forms. With job "Engineer" and company "Labs", the line is
        // "Engineer at <b>Labs</b>", rendered with the company in bold. With a company only, the
        // bold company alone is shown. With a job only, the plain job is shown. With neither, the
        // line is empty. Both getters must return non-null, since isEmpty is called on them.
        if (!speaker.getJobTitle().isEmpty() && !speaker.getCompanyName().isEmpty()) {
            viewHolder.speakerJobTitle.setText(Html.fromHtml(speaker.getJobTitle().concat(" at <b>").concat(speaker.getCompanyName()).concat("</b>")));
        } else {
            if (speaker.getJobTitle().isEmpty() && !speaker.getCompanyName().isEmpty()) {
                viewHolder.speakerJobTitle.setText(Html.fromHtml("<b>".concat(speaker.getCompanyName()).concat("</b>")));
            } else if (!speaker.getJobTitle().isEmpty() && speaker.getCompanyName().isEmpty()) {
                viewHolder.speakerJobTitle.setText(speaker.getJobTitle());
            } else {
                // The line is cleared explicitly so that a recycled row does not keep text from an
                // earlier speaker.
                viewHolder.speakerJobTitle.setText("");
            }
        }

        // thumb_contact is passed as the fallback image, and the row's progress bar is handed over
        // for the load.
        uiUtils.setImage(speaker.getMugShotUrl(), viewHolder.speakerPhoto, viewHolder.progressBar, R.drawable.thumb_contact, false);


        viewHolder.clickableLayoutSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpeakerDetailActivity.class);
                intent.putExtra("idSpeaker", speaker.getId());
                // This flag lets startActivity launch from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MOCAUtils.track("search_view", "speaker", speaker.getId());
                context.startActivity(intent);
            }
        });

        viewHolder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in state is read at tap time, not at bind time, so signing in later
                // takes effect without rebinding.
                if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                    toggleIcon(speaker, viewHolder);
                } else {
                    goToLogin();
                }
            }

        });

        // The notes marker is set on every bind so that recycled rows reflect the current speaker.
        setNotesIcon(viewHolder, speaker);
    }

    private void goToLogin() {
        // The SpeakerListActivity intent goes to the dialog along with the hosting activity.
        Intent intent = new Intent(context, SpeakerListActivity.class);
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(activity, intent);
        notSignedInDialog.loginDialog();
    }

    @Override
    public long getItemId(int position) {
        // Uses the speaker's id as the row id, not the position.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
