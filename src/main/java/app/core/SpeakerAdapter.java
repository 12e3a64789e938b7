/*
 * Shows a list of Speaker entries in a RecyclerView. onCreateViewHolder inflates item_speaker and
 * registers its child views under string keys in a BindableViewHolder. bindSpeaker later looks
 * those views up by the same keys to fill in name, photo, job title, company, and the favorite and
 * bookmark indicators. Clicking a row notifies the optional listener and then navigates to that
 * speaker's destination.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Speaker;

import java.util.List;

public class SpeakerAdapter extends RecyclerView.Adapter {
    private final List<Speaker> speakers;
    private SpeakerAdapter.OnSpeakerClickListener listener = null;
    /**
     * Resolved once when the adapter is constructed, so ScreenNavigator must already be available
     * from ServiceLocator at that point.
     */
    private final ScreenNavigator router = (ScreenNavigator) ServiceLocator.inject(ScreenNavigator.class).getValue();

    /**
     * The list is held by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public SpeakerAdapter(List<Speaker> speakers) {
        this.speakers = speakers;
    }

    @Override
    public int getItemCount() {
        return speakers.size();
    }

    /**
     * Every key passed to holder.get must match one registered in onCreateViewHolder exactly, or
     * the lookup fails at bind time.
     */
    public void bindSpeaker(BindableViewHolder holder, int position) {
        final Speaker speaker = speakers.get(position);

        ((TextView) holder.get("speakerName", TextView.class))
                .setText(UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames()));

        ImageView photoView = (ImageView) holder.get("speakerPhoto", ImageView.class);
        ImageLoader.loadWithOptions(speaker.getMugShotUrl(), photoView, R.drawable.ic_placeholder_nopic,
                R.drawable.ic_placeholder_nopic, null, null, null, true);

        // Job title and company go through setTextOrHide, so the helper decides the view's
        // visibility from each value.
        UiHelpers.setTextOrHide(
                (TextView) holder.get("speakerPosition", TextView.class),
                speaker.getJobTitle()
        );
        UiHelpers.setTextOrHide(
                (TextView) holder.get("speakerCompany", TextView.class),
                speaker.getCompanyName()
        );
        //Add binding between all view's and object's attributes

        EntityViews.bindFavoriteButton((ImageView) holder.get("speakerFavorite", ImageView.class), speaker, false);
        EntityViews.showIfBookmarkedAsync(holder.getView("speakerNotes"), speaker);
        EntityViews.hideIfBookmarkedAsync(holder.getView("speakerRecommended"), speaker);

        // A new click listener is set on every bind and replaces the one from the view's previous
        // position, so a click always refers to the speaker currently shown. The listener field is
        // read at click time, so setListener also affects rows already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onSpeakerClick(speaker);
                // Navigation runs whether or not a click listener is set.
                router.navigate(view.getContext(), new Destination.Duration2(speaker.getId()));
            }
        });
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speaker, parent, false);
        BindableViewHolder holder = new BindableViewHolder(itemView);
        //Create new bindings here with this syntax
        holder.bind("speakerName", itemView.findViewById(R.id.item_speaker_name));
        holder.bind("speakerPhoto", itemView.findViewById(R.id.item_speaker_image));
        holder.bind("speakerPosition", itemView.findViewById(R.id.item_speaker_position));
        holder.bind("speakerCompany", itemView.findViewById(R.id.item_speaker_company_name));
        holder.bind("speakerFavorite", itemView.findViewById(R.id.item_speaker_favorite));
        holder.bind("speakerNotes", itemView.findViewById(R.id.item_speaker_notes));
        holder.bind("speakerRecommended", itemView.findViewById(R.id.item_recommended));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The cast holds because onCreateViewHolder only ever creates BindableViewHolder
        // instances.
        bindSpeaker((BindableViewHolder)holder, position);
    }

    public void setListener(OnSpeakerClickListener newListener) {
        this.listener = newListener;
    }

    public interface OnSpeakerClickListener {
        void onSpeakerClick(Speaker speaker);
    }
}
