/*
 * RecyclerView adapter that shows one icon per BuildingIcon item. Each row inflates
 * item_map_venue_list, and the holder finds its ImageView. On bind, the icon URL is loaded or the
 * image is cleared. A click passes the item's building to the callback.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;

import java.util.ArrayList;

public final class VenueListAdapter extends RecyclerView.Adapter {
	public final UnaryCallback onItemClick;
	public ArrayList items;

	public VenueListAdapter(UnaryCallback onItemClick) {
		this.onItemClick = onItemClick;
		this.items = new ArrayList();
	}

	/**
	 * Replaces the backing list by reference. getItemCount and bindItem then read from the new
	 * list.
	 */
	public final void setItems(ArrayList items) {
		Intrinsics.checkNotNullParameter(items, "<set-?>");
		this.items = items;
	}

	@Override
	public VenueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_venue_list, parent, false);
		// The holder wraps the inflated root and looks up the icon view in it, so the view with this id
		// must be an ImageView or the holder's cast fails.
		View iconView = view.findViewById(R.id.map_icon_venue_item);
		Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
		return new VenueViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder is the only place holders are created, and it
		// creates only VenueViewHolder.
		bindItem((VenueViewHolder) holder, position);
	}

	/**
	 * A null callback means clicks are ignored.
	 */
	public static final void onItemClicked(VenueListAdapter adapter, BuildingIcon building, View v) {
		UnaryCallback callback = adapter.onItemClick;
		if (callback != null) {
			callback.invoke(building.getBuilding());
		}
	}

	public void bindItem(VenueViewHolder holder, int i) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// Each item in the list must be a BuildingIcon, or this cast fails.
		BuildingIcon building = (BuildingIcon)this.items.get(i);
		ImageView icon = holder.getIcon();
		// With no icon view there is no context, so nothing is loaded, cleared or wired up.
		Context context = null;
		if (icon != null) {
			context = icon.getContext();
		}
		// Loads only for a non-blank URL and a known context; otherwise clears an image left from an
		// earlier bind.
		if (!StringUtils.isBlank(building.getIconUrl()) && context != null) {
			ImageLoader.load(holder.getIcon(), building.getIconUrl());
		} else if (icon != null) {
			icon.setImageDrawable(null);
		}

		if (icon != null) {
			icon.setClickable(true);
		}

		// The listener is replaced on every bind, so a recycled holder reports the building it
		// currently shows rather than an earlier one.
		if (icon != null) {
			View.OnClickListener listener = (v) -> {
				onItemClicked(this, building, v);
			};


			icon.setOnClickListener(listener);
		}

	}

	/**
	 * Holds the row's icon, looked up once when the holder is created.
	 */
	public final class VenueViewHolder extends RecyclerView.ViewHolder {
		public ImageView icon;

		public VenueViewHolder( View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
			this.icon = (ImageView)view.findViewById(R.id.map_icon_venue_item);
		}

		public final ImageView getIcon() {
			return this.icon;
		}
	}
}
