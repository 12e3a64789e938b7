package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_search_item layout: a location row of the map's search list, with its
 * icon, name, subtext and separator.
 */
public abstract class LocationItemBinding extends ViewDataBinding {
    public final ImageView locationIconView;
    public final TextView locationName;
    public final TextView locationSubtext;
    public final View separator;

    public LocationItemBinding(Object obj, View view, int i, ImageView locationIconView, TextView locationName,
            TextView locationSubtext, View separator) {
        super(obj, view, i);
        this.locationIconView = locationIconView;
        this.locationName = locationName;
        this.locationSubtext = locationSubtext;
        this.separator = separator;
    }
}
