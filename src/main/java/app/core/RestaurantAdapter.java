/*
 * Lists points of interest as restaurant rows. Each row shows category, name, image, building name
 * and a strip of food-availability icons filled 100 ms after binding; tapping a row navigates to a
 * PoiDetail destination. Positions map onto the list through overflowIndex: that position returns
 * no item and later positions shift back by one. While overflowIndex stays at Integer.MAX_VALUE,
 * positions and list indices coincide. Views are looked up in holders by the string keys
 * registered in onCreateViewHolder.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.FoodAvailability;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;

import java.util.List;

public class RestaurantAdapter extends RecyclerView.Adapter
{

    public List items;
    /**
     * Overwritten with the container's width on each populateFoodAvailabilities call.
     */
    public Integer containerWidth = null;
    public ScreenNavigator navigator;
    public int overflowIndex;

    public RestaurantAdapter(List<PointOfInterest> items)
    {
        navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
        this.items = items;
        this.overflowIndex = Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindRestaurant((BindableViewHolder) holder, position);
    }

    /**
     * For example, with overflowIndex 3 and five items getItemCount is 6: position 3 gives null,
     * position 4 gives items[3] and position 2 gives items[2].
     */
    public PointOfInterest getItem(int position)
    {
        if (position == overflowIndex)
        {
            return null;
        }
        else if (position > overflowIndex)
        {
            return (PointOfInterest) items.get(position - 1);
        }
        else
        {
            // With the default overflowIndex this returns items[position] inside the list and null
            // beyond it.
            if (items.size() > overflowIndex || position < items.size())
            {
                return (PointOfInterest) items.get(position);
            }
            return null;
        }
    }

    public final void updateFoodLayout(BindableViewHolder holder, PointOfInterest restaurant)
    {
        populateFoodAvailabilities(holder, restaurant);
    }

    public final void onItemClick(BindableViewHolder holder, View view)
    {
        // NO_POSITION means the holder is not currently bound to an adapter position, so the click
        // is dropped.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
        {
            return;
        }
        PointOfInterest restaurant = getItem(position);
        navigator.navigate(view.getContext(), new Destination.PoiDetail(restaurant));
    }

    public void bindRestaurant(BindableViewHolder holder, int position)
    {
        PointOfInterest restaurant = getItem(position);

        ((TextView) holder.getViewAs("restaurantType", TextView.class)).setText(restaurant.getCategory()
                                                                             .getDescription());
        ((TextView) holder.getViewAs("restaurantName", TextView.class)).setText(restaurant.getName());
        ImageLoader.loadWithPlaceholder((ImageView) holder.getViewAs("restaurantImage", ImageView.class), restaurant.getIcon(), R.drawable.ic_placeholder_nopic);
        ((TextView) holder.getViewAs("restaurantDistance", TextView.class)).setText(restaurant.getBuilding() != null ? restaurant.getBuilding()
                                                                                                                        .getName() : "");

        // The icon strip is built 100 ms later on the main looper, so it reads the container width
        // at that time rather than during binding.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> updateFoodLayout(holder, restaurant);
        handler.postDelayed(runnable, 100L);

        // The listener reads the holder's position at click time, so it follows items that have
        // moved since binding.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    /**
     * The string keys registered here must match the ones bindRestaurant and
     * populateFoodAvailabilities look up.
     */
    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_restaurant, parent, false);

        BindableViewHolder holder = new BindableViewHolder(view);

        holder.putView("restaurantName", view.findViewById(R.id.item_restaurant_name));
        holder.putView("restaurantImage", view.findViewById(R.id.item_restaurant_image));
        holder.putView("restaurantType", view.findViewById(R.id.item_restaurant_type));
        holder.putView("restaurantDistance", view.findViewById(R.id.item_restaurant_distance_text));
        holder.putView("restaurantFoodAvailabilities", view.findViewById(R.id.item_restaurant_food_availabilities_list));

        return holder;
    }

    @Override
    public int getItemCount()
    {
        // One extra position is counted only when the list has more items than overflowIndex.
        if (items.size() <= overflowIndex)
        {
            return items.size();
        }

        return items.size() + 1;
    }

    public final void populateFoodAvailabilities(BindableViewHolder holder, PointOfInterest poi)
    {
        ViewGroup container = (ViewGroup) holder.getView("restaurantFoodAvailabilities");
        // Clearing first keeps repeated binds of a recycled holder from stacking icons.
        container.removeAllViews();

        containerWidth = container.getWidth();
        List<FoodAvailability> foodAvailabilities = poi.getFoodAvailabilities();
        Context context = container.getContext();

        // 44 dp is the slot width used for the fit check, while each icon view is 40 dp.
        int iconSizeDp = 44;
        int iconSizePx = UiHelpers.dpToPx(context, iconSizeDp);

        // The test uses one fewer icon than the list holds. For example, with 132 px slots and a
        // 300 px container, four items need 396 px, so 300 / 132 = 2 icons plus the "..." label
        // are shown; three items need 264 px, so all three are drawn. An empty list or a single
        // item never truncates, and a zero-width container with two or more items shows only the
        // label.
        if (iconSizePx * (foodAvailabilities.size() - 1) > containerWidth)
        {
            int visibleIconsCount = containerWidth / iconSizePx;
            for (int i = 0; i < visibleIconsCount; i++)
            {
                addFoodIcon(context, container, foodAvailabilities.get(i));
            }

            addMoreLabel(context, container);
        }
        else
        {
            for (FoodAvailability foodAvailability : foodAvailabilities)
            {
                addFoodIcon(context, container, foodAvailability);
            }
        }
    }

    public final void addFoodIcon(Context context, ViewGroup container, FoodAvailability foodAvailability)
    {
        ImageView foodIcon = new ImageView(context);
        // Each icon is a 40 dp square with 4 dp padding on every side.
        foodIcon.setLayoutParams(new LinearLayout.LayoutParams(UiHelpers.dpToPx(context, 40), UiHelpers.dpToPx(context, 40)));

        int paddingPx = UiHelpers.dpToPx(context, 4);

        foodIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        String iconUrl = foodAvailability.getIconUrl();
        ImageLoader.loadUrl(iconUrl, foodIcon);
        container.addView(foodIcon);
    }

    public final void addMoreLabel(Context context, ViewGroup container)
    {
        TextView moreLabel = new TextView(context);
        moreLabel.setLayoutParams(new LinearLayout.LayoutParams(UiHelpers.dpToPx(context, 40), UiHelpers.dpToPx(context, 40)));
        int paddingPx = UiHelpers.dpToPx(context, 4);
        moreLabel.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        moreLabel.setGravity(Gravity.BOTTOM);

        Typeface typeface = ResourcesCompat.getFont(context, R.font.inter_medium);
        moreLabel.setTypeface(typeface);

        // setTextSize with a plain number uses sp units.
        moreLabel.setTextSize(18);
        moreLabel.setText("...");
        container.addView(moreLabel);
    }
}
