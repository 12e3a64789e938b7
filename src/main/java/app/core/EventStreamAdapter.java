/*
 * Shows a list of people in a RecyclerView, one row per entry, and reports a tap by the person's
 * id. The constructor drops non-null entries whose id is null but keeps null entries, which
 * bindSpeaker hides with GONE. Each row is a generic event-stream layout whose ViewStub is swapped
 * for the speaker layout before the holder looks up its views. Binding then fills image, name,
 * position, company and type, setting each optional view's visibility.
 */
package app.core;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

import java.util.List;
import java.util.stream.Collectors;

public class EventStreamAdapter extends RecyclerView.Adapter {

    /**
     * Holds the views of one row; the ids are found in the inflated stub content, so the stub must
     * be inflated before this holder is built.
     */
    public class EventStreamViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CustomMWCTextView titleView;
        public CustomMWCTextView positionView;
        public CustomMWCTextView companyView;
        public CustomMWCTextView typeView;

        public EventStreamViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.eventStreamImage);
            titleView = itemView.findViewById(R.id.eventStreamSpeakerTitle);
            positionView = itemView.findViewById(R.id.eventStreamSpeakerPosition);
            companyView = itemView.findViewById(R.id.eventSpeakerCompany);
            typeView = itemView.findViewById(R.id.itemType);
        }

        /**
         * Every branch sets visibility explicitly, because a recycled holder may still have a
         * hidden row or hidden fields from an earlier item.
         */
        public void bindSpeaker(PersonItemUi speakerAttendee, Resources resources){
            if(speakerAttendee != null){
                itemView.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(v  -> onItemClick(speakerAttendee, v));
                if(speakerAttendee.getImageUrl() != null){
                    // A non-null URL loads with the placeholder shown meanwhile; a null URL gets
                    // the same placeholder drawable directly.
                    ImageLoader.loadWithPlaceholder(imageView, speakerAttendee.getImageUrl(), R.drawable.ic_placeholder_nopic);
                } else{
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_placeholder_nopic, null));
                }

                if(speakerAttendee.getPosition() != null){
                    positionView.setVisibility(View.VISIBLE);
                    positionView.setText(speakerAttendee.getPosition());
                }else{
                    positionView.setVisibility(View.GONE);
                }
                titleView.setText(speakerAttendee.getName());
                if(speakerAttendee.getCompany() != null){
                    companyView.setVisibility(View.VISIBLE);
                    companyView.setText(speakerAttendee.getCompany());
                }else{
                    companyView.setVisibility(View.GONE);
                }
                // The type label also hides for an empty string, unlike position and company,
                // which hide only on null.
                if(speakerAttendee.getType() != null && !speakerAttendee.getType().isEmpty()){
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText(speakerAttendee.getType());
                }else{
                    typeView.setVisibility(View.GONE);
                }
            }else{
                itemView.setVisibility(View.GONE);
            }
        }

        public final void onItemClick(PersonItemUi speakerAttendee, View view){
            // The id is non-null here because the constructor removed every non-null item with a
            // null id.
            listener.onItemClick(speakerAttendee.getId());
        }

    }



    public List<PersonItemUi> items;
    public ItemClickListener listener;
    public EventStreamAdapter(List<PersonItemUi> items, ItemClickListener clickListener) {
        this.items = items;
        this.listener = clickListener;
        if(items != null){
            // Example: [a with id 1, b with id null, null] becomes [a, null]; the null slot still
            // counts in getItemCount and binds as a hidden row.
            this.items = items.stream().filter(item -> item == null || item.getId() != null).collect(Collectors.toList());
        }
    }

    /**
     * Replaces the contentStub placeholder with the speaker layout; it is called once for each
     * newly inflated view.
     */
    public final void inflateContentStub(View view){
        final ViewStub contentStub = view.findViewById(R.id.contentStub);
        contentStub.setLayoutResource(R.layout.subitem_carrousel_speaker_attendee_event_stream);
        contentStub.inflate();
    }
    @NonNull
    @Override
    public EventStreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generic_eventstream, parent, false);
        // Must run before the holder is built, because the holder's findViewById calls need the
        // stub's views.
        inflateContentStub(view);
        return new EventStreamAdapter.EventStreamViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(EventStreamViewHolder holder, int position){
        // The row view's Resources supply the placeholder drawable for entries without an image
        // URL.
        holder.bindSpeaker(items.get(position), holder.itemView.getResources());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindItem((EventStreamViewHolder) holder, position);
    }
}
