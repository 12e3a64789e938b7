/*
 * A data-binding class for the layout fragment_zendabex_multiple_locations. It exposes that
 * layout's close button, coordinator, divider, location list, map preview and title as public
 * fields. Instances are created through the static inflate methods, which go through the androidx
 * ViewDataBinding inflation path.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

public abstract class MultipleLocationsBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final CoordinatorLayout coordinator;
    public final View divider;
    public final RecyclerView locationList;
    public final ImageView mapPreview;

    public final CustomMWCTextView title;

    /**
     * The view arguments arrive in a different order than the fields are declared. When changing
     * this signature, match the argument to the field by type and position, not by field order.
     */
    public MultipleLocationsBinding(Object obj, View view, int i, ImageButton imageButton, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, ImageView imageView, View view2, CustomMWCTextView customMWCTextView) {
        super(obj, view, i);
        this.closeButton = imageButton;
        this.coordinator = coordinatorLayout;
        this.locationList = recyclerView;
        this.mapPreview = imageView;
        this.divider = view2;
        this.title = customMWCTextView;
    }

    public static MultipleLocationsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses the process-wide default binding component. The boolean is ViewDataBinding's
        // attach-to-parent flag.
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static MultipleLocationsBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds only when the inflated layout's generated binding subclasses this type.
        return (MultipleLocationsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_zendabex_multiple_locations, viewGroup, z, obj);
    }
}
