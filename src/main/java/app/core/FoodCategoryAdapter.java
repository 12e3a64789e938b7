/*
 * Binds a list of POI categories to a RecyclerView of plain TextView chips built in code. Each
 * chip's activated state is worked out again on every bind from selectedIds. Callers therefore
 * replace the set through setSelectedIds, which rebinds every chip. A click only hands the
 * category to the listener; the adapter never changes the selection itself.
 */
package app.core;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.domainentities.entities.PoiCategory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The food screen's strip of food categories: one chip per category, activated while its id is
 * selected; a tap hands the category to the listener (which toggles it in the filter).
 */
public class FoodCategoryAdapter extends RecyclerView.Adapter<FoodCategoryAdapter.ChipHolder> {

    public interface OnCategoryClick {
        void onCategoryClick(Object category);
    }

    public final List<PoiCategory> categories;
    public final OnCategoryClick listener;
    /**
     * Starts empty, so no chip is activated until a set is given; a given set is held by
     * reference.
     */
    public Set<Long> selectedIds = new HashSet<>();

    public FoodCategoryAdapter(List<PoiCategory> categories, OnCategoryClick listener) {
        this.categories = categories;
        this.listener = listener;
    }

    public void setSelectedIds(Set<Long> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        int padding = UiHelpers.dpToPx(parent.getContext(), 8);
        // The horizontal padding is twice the vertical: 8 dp gives 16 dp at the sides and 8 dp at
        // the top and bottom.
        chip.setPadding(2 * padding, padding, 2 * padding, padding);
        chip.setGravity(Gravity.CENTER);
        return new ChipHolder(chip);
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        PoiCategory category = categories.get(position);
        holder.chip.setText(category.getDescription());
        holder.chip.setActivated(selectedIds.contains(category.getId()));
        holder.chip.setOnClickListener(v -> listener.onCategoryClick(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ChipHolder extends RecyclerView.ViewHolder {
        public final TextView chip;

        public ChipHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }
    }
}
