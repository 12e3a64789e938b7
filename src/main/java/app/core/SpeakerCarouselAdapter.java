/*
 * Shows a fixed list of speakers as recommendation cards in a RecyclerView. Each row inflates a
 * generic event-stream item, fills its content stub with the speaker sub-layout and hides the
 * item-type label. Binding hands the speaker to RecommendationBinder as a Recommendable.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.features.eventstream.model.Recommendable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SpeakerCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemClickListener itemListener;
    public final List<? extends Speaker> speakers;


    public SpeakerCarouselAdapter(List<? extends Speaker> speakers, ItemClickListener itemListener) {
        super();
        Intrinsics.checkNotNullParameter(speakers, "speakers");
        Intrinsics.checkNotNullParameter(itemListener, "itemListener");
        this.speakers = speakers;
        this.itemListener = itemListener;
    }

    public final RecommendableViewHolder createSpeakerViewHolder(View itemView, ItemClickListener itemListener) {
        // The stub is filled before the holder is constructed, so the speaker sub-layout is
        // already in place when the holder is built.
        inflateStub(itemView, R.layout.subitem_carrousel_speaker_attendee_event_stream);
        RecommendableViewHolder holder = new RecommendableViewHolder(itemView, itemListener);
        holder.getItemTypeView().setVisibility(View.GONE);
        return holder;
    }

    /**
     * A ViewStub can be inflated only once, because inflating replaces it in its parent. Call this
     * once per freshly inflated item view.
     */
    public final void inflateStub(View view, int layout) {
        ViewStub stub = view.findViewById(R.id.contentStub);
        stub.setLayoutResource(layout);
        stub.inflate();
    }

    @Override
    public int getItemCount() {
        return speakers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Speaker speaker = speakers.get(position);
        // Each Speaker must also implement Recommendable, or this cast throws ClassCastException.
        RecommendationBinder.bindRecommendation(holder, (Recommendable) speaker);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layout = R.layout.item_generic_eventstream;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        Intrinsics.checkNotNull(itemLayoutView);
        return createSpeakerViewHolder(itemLayoutView, itemListener);
    }
}
