/*
 * Lists location search results and passes the tapped Venue to a ResultHandler. Rows are inflated
 * through data binding into LocationViewHolder. bindLocation either shows a MULTIPLE entry with a
 * fixed subtext from StringResources, or shows a name, with the building name added for POI
 * entries, plus a formatted subtext. Both paths load the icon through loadIcon, which falls back
 * to a placeholder. A location repository is resolved lazily through the container this class
 * exposes via getKoin.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;

import java.util.ArrayList;
import java.util.List;

import app.core.Dy1;
import app.core.EA1;
import app.core.HC1;
import app.core.Py1;
import app.core.mX3;
import app.core.ty1;

public final class LocationSearchAdapter extends RecyclerView.Adapter implements Dy1 {
    /**
     * Built with HC1.b from Py1.a.b() and a LocationServiceLazy bound to this adapter, with null
     * qualifier and parameters.
     */
    public final EA1 locationService = HC1.b(Py1.a.b(), new LocationServiceLazy(this, null, null));
    /**
     * Starts empty, so getItemCount is 0 before any results are set.
     */
    public List<Venue> locations = new ArrayList<>();

    public Context context;
    /**
     * May be null, in which case clicks are ignored.
     */
    public ResultHandler listener;

    public final void clearLocations() {
        // Assigns a new list instead of clearing the old one, so a list passed to setLocations is
        // left as it was.
        this.locations = new ArrayList<>();
        notifyDataSetChanged();
    }

    public final void bindMultipleLocation(final Venue location, LocationViewHolder holder) {
        loadIcon(location.getImageUrl(), holder);
        holder.getNameView().setText(location.getName());
        // This path sets the subtext visible but never sets the icon view's visibility.
        holder.getSubtextView().setText(StringResources.getString("zendabex_multiple_locations"));
        holder.getSubtextView().setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> onMultipleLocationClick(location, v));
    }

    public void bindLocation(LocationViewHolder holder, int position) {
        Venue location = this.locations.get(position);
        // MULTIPLE rows return early and skip bindSubtext, so their subtext is never hidden.
        if (location.getType() == SearchResultType.MULTIPLE) {
            bindMultipleLocation(location, holder);
            return;
        }

        loadIcon(location.getImageUrl(), holder);

        String locationName;
        switch (location.getType()) {
            case POI:
                // Example: name Hall and building name North give the text Hall North.
                locationName = location.getName() + " " + location.getBuildingName();
                break;
            default:
                locationName = location.getName();
                break;
        }

        holder.getNameView().setText(locationName);
        bindSubtext(location, holder);
        holder.getIconView().setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> onLocationClick(location, v));
    }

    @Override
    public int getItemCount() {
        return this.locations.size();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LocationItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_search_item, parent, false);
        return new LocationViewHolder(binding);
    }

    public final void loadIcon(String url, LocationViewHolder holder) {
        // Any URL for which mX3.u0 returns true is treated like a null URL and gets the
        // placeholder without a load.
        if (mX3.u0(url)) {
            url = null;
        }

        if (url != null) {
            ImageLoader.loadWithPlaceholder(holder.getIconView(), url, R.drawable.ic_placeholder_nopic);
        } else {
            holder.getIconView().setImageResource(R.drawable.ic_placeholder_nopic);
        }
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView subtextView;

        public ImageView getIconView() {
            return this.iconView;
        }

        public TextView getNameView() {
            return this.nameView;
        }

        public TextView getSubtextView() {
            return this.subtextView;
        }

        public LocationViewHolder(LocationItemBinding binding) {
            super(binding.getRoot());
            this.iconView = binding.locationIconView;
            this.nameView = binding.locationName;
            this.subtextView = binding.locationSubtext;
        }

		@Override
        public String toString() {
            // Appends the current subtext in single quotes to the default holder text.
            return super.toString() + " '" + this.subtextView.getText() + "'";
        }
    }

    public final void bindSubtext(Venue location, LocationViewHolder holder) {
        // The subtext comes from LocationFormatter; if mX3.u0 is true for it the view is hidden,
        // otherwise the view shows that text.
        String subtext = LocationFormatter.formatSubtext((location));
        if (mX3.u0(subtext)) {
            holder.getSubtextView().setVisibility(View.GONE);
        } else {
            holder.getSubtextView().setText(subtext);
            holder.getSubtextView().setVisibility(View.VISIBLE);
        }
    }

    public final void setLocations(List<Venue> locations) {
        // Does not notify the adapter, so the caller must trigger a refresh such as
        // notifyDataSetChanged for the new list to appear.
        this.locations = locations;
    }

    private void onLocationClick(Venue location, View view) {
        ResultHandler handler = this.listener;
        if (handler != null) {
            handler.handle(location);
        }
    }

    /**
     * Behaves like onLocationClick: the whole MULTIPLE entry is handed to the handler.
     */
    private void onMultipleLocationClick(Venue location, View view) {
        ResultHandler handler = this.listener;
        if (handler != null) {
            if (handler != null) {
                handler.handle(location);
            }
        }
    }

    public final void setOnLocationSelectedListener(ResultHandler onLocationSelectedListener) {
        this.listener = onLocationSelectedListener;
    }

    @Override
    public ty1 getKoin() {
        // Uses the default getKoin from Dy1, which LocationServiceLazy calls to resolve the
        // repository.
        return Dy1.super.getKoin();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only LocationViewHolder instances.
        bindLocation((LocationViewHolder)holder, position);
    }
}
