/*
 * Binds the fragment_direction_step layout to typed fields for its icon and its title, subtitle
 * and detail text views. Callers obtain instances through the static inflate methods rather than
 * building them directly.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvivan.mwcapp.R;

public abstract class DirectionStepBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;

    public DirectionStepBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, TextView title, TextView subtitle, TextView detail) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    /**
     * Falls back to the data binding library's default component, so callers without a custom
     * component share the same inflation path.
     */
    public static DirectionStepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DirectionStepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The cast holds only because inflateInternal returns the binding generated for this
        // layout; passing another layout ID here would break it.
        return (DirectionStepBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_direction_step, viewGroup, attachToParent, component);
    }
}
