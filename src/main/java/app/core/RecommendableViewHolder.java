/*
 * Binds a recycled list row to a Recommendable. A Speaker is shown as a speaker; any other value
 * is shown as a RestProfile under the Attendee class name. The constructor looks up the row's
 * views once, and bind fills them on every reuse and rewires the image click so it reports the
 * item currently bound to the ItemClickListener.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.domainentities.entities.Attendee;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.features.eventstream.model.Recommendable;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RecommendableViewHolder extends RecyclerView.ViewHolder {

    public final ItemClickListener itemListener;
    public final ImageView eventImage;
    public final CustomMWCTextView itemTypeView, speakerTitle, jobTitleView, companyView;

    public RecommendableViewHolder(View view, ItemClickListener itemClickListener) {
        super(view);
        itemListener = itemClickListener;
        eventImage = view.findViewById(R.id.eventStreamImage);
        itemTypeView = view.findViewById(R.id.itemType);
        speakerTitle = view.findViewById(R.id.eventStreamSpeakerTitle);
        jobTitleView = view.findViewById(R.id.eventStreamSpeakerPosition);
        companyView = view.findViewById(R.id.eventSpeakerCompany);
    }

    /**
     * Static bridge called by the click lambda in bind; it forwards only the item and ignores the
     * clicked view.
     */
    public static final void onItemClick(RecommendableViewHolder holder, Recommendable recommendable, View view) {

        holder.itemListener.onItemClick(recommendable);
    }

    public final CustomMWCTextView getItemTypeView() {

        return this.itemTypeView;
    }

    public final void bind(Recommendable recommendable) {

        // A null item throws here, and the message names the parameter attendeeSpeaker.
        Intrinsics.checkNotNullParameter(recommendable, "attendeeSpeaker");
        this.eventImage.setClickable(true);
        this.eventImage.setFocusable(true);
        // Each bind replaces the previous listener, so a recycled row never reports the item it
        // showed before.
        this.eventImage.setOnClickListener(view -> onItemClick(this, recommendable, view));
        if (recommendable instanceof Speaker) {
            // The label is the Kotlin simple class name, so this row reads Speaker.
            this.itemTypeView.setText(Reflection.getOrCreateKotlinClass(Speaker.class).getSimpleName());
            ImageView imageView = this.eventImage;
            Speaker speaker = (Speaker) recommendable;
            ImageLoader.loadWithPlaceholder(imageView, speaker.getMugShotUrl(), R.drawable.ic_placeholder_nopic);
            this.speakerTitle.setText(UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames()));
            // A null or empty job title hides the row. Otherwise it is shown.
            if (speaker.getJobTitle() != null) {
                CharSequence jobTitle = speaker.getJobTitle();
                Intrinsics.checkNotNullExpressionValue(jobTitle, "getJobTitle(...)");
                // Visibility is set both ways because a recycled row may still carry GONE or
                // VISIBLE from its previous item.
                if (jobTitle.length() != 0) {
                    this.jobTitleView.setVisibility(View.VISIBLE);
                    this.jobTitleView.setText(speaker.getJobTitle());
                } else {
                    this.jobTitleView.setVisibility(View.GONE);
                }
            } else {
                this.jobTitleView.setVisibility(View.GONE);
            }

            this.companyView.setText(speaker.getCompanyName());
        } else {
            // Every non-Speaker item is cast to RestProfile just below, so a Recommendable of any
            // other type throws ClassCastException; the label reads Attendee.
            this.itemTypeView.setText(Reflection.getOrCreateKotlinClass(Attendee.class).getSimpleName());
            RestProfile restProfile = (RestProfile) recommendable;
            ImageLoader.loadWithPlaceholder(this.eventImage, restProfile.getPhotoUrl(), R.drawable.ic_placeholder_nopic);
            CustomMWCTextView titleView = this.speakerTitle;
            RestProfileMinimal minimal = restProfile;
            titleView.setText(UiHelpers.joinTwoParts(minimal.getFirstName(), minimal.getLastName()));
            // Visibility is forced back to VISIBLE because a Speaker bound to this row earlier may
            // have hidden it; an attendee's job title stays shown even when it is null or empty.
            this.jobTitleView.setVisibility(View.VISIBLE);
            this.jobTitleView.setText(minimal.getJobTitle());
            this.companyView.setText(minimal.getCompanyName());
        }
    }


}
