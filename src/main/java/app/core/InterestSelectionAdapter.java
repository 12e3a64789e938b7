/*
 * Lists interests as rows with a tick and a border. A row is ticked when selectedIds contains its
 * id. A tap calls the listener's select or deselect callback and redraws the row at once. The
 * adapter never changes selectedIds; it reads the same list the caller passed, so the listener
 * must add or remove the id for the next bind or tap to see it.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Interest;

import java.util.List;

/**
 * Interests to tick on and off; the ticked ones are those whose ids are in the selection, which the
 * listener keeps.
 */
public class InterestSelectionAdapter extends RecyclerView.Adapter<BindableViewHolder> {

    public interface OnSelectionChangedListener {
        void onInterestSelected(Interest interest);

        void onInterestDeselected(Interest interest);
    }

    private final List<Interest> interests;
    private final List<?> selectedIds;
    private final OnSelectionChangedListener listener;

    /**
     * context and parent are accepted but not kept.
     */
    public InterestSelectionAdapter(Context context, Interest parent, List<Interest> interests, List<?> selectedIds, OnSelectionChangedListener listener) {
        this.interests = interests;
        this.selectedIds = selectedIds;
        this.listener = listener;
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_item_second_level_filter_checkbox, parent, false);
        BindableViewHolder holder = new BindableViewHolder(view);
        // The name and tick views are stored under the keys "name" and "check", which
        // onBindViewHolder and bindSelected look up.
        holder.putView("name", view.findViewById(R.id.interest_description));
        holder.putView("check", view.findViewById(R.id.interest_checked));
        return holder;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        Interest interest = interests.get(position);
        holder.getView("name", TextView.class).setText(interest.getLabel());
        // A null selection ticks nothing.
        bindSelected(holder, selectedIds != null && selectedIds.contains(interest.getId()));
        holder.itemView.setOnClickListener(view -> {
            // Membership is read again at tap time, not taken from the bind, so a list changed
            // since the bind decides which callback runs.
            boolean selected = selectedIds != null && selectedIds.contains(interest.getId());
            if (selected) {
                listener.onInterestDeselected(interest);
            } else {
                listener.onInterestSelected(interest);
            }
            // The row is redrawn with the opposite state without waiting for the list to change.
            bindSelected(holder, !selected);
        });
    }

    private static void bindSelected(BindableViewHolder holder, boolean selected) {
        holder.getView("check").setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(selected ? R.drawable.linear_layout_selected_border : R.drawable.linear_layout_unselected_border);
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }
}
