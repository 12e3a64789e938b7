/*
 * Shows a restaurant's food-availability icons, one square image view per item, filled from the
 * list given to setItems; each row's icon is loaded from its URL and named by the item's name for
 * accessibility.
 */
package common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.domainentities.entities.FoodAvailability;

import java.util.ArrayList;
import java.util.List;

import app.core.ImageLoader;
import app.core.UiHelpers;

/**
 * The food-availability icons of a restaurant (RestaurantDetailActivity's horizontal strip), in the
 * 40 dp box the restaurant list uses for them.
 */
public class FoodAvailabilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FoodAvailability> items = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row, since no
     * item-level change is reported.
     */
    public void setItems(List<FoodAvailability> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(UiHelpers.dpToPx(context, 40), UiHelpers.dpToPx(context, 40)));
        // 4 dp of padding on each side leaves a 32 dp area for the image inside the 40 dp box.
        int paddingPx = UiHelpers.dpToPx(context, 4);
        icon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the image
        // view; onBindViewHolder casts itemView back to ImageView.
        return new RecyclerView.ViewHolder(icon) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodAvailability availability = items.get(position);
        holder.itemView.setContentDescription(availability.getName());
        ImageLoader.loadUrl(availability.getIconUrl(), (ImageView) holder.itemView);
    }
}
