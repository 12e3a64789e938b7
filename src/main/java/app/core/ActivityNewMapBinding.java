package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_new_map layout: the container the map fragment is placed in.
 */
public abstract class ActivityNewMapBinding extends ViewDataBinding {
    public final FrameLayout mapFragmentContainer;

    public ActivityNewMapBinding(Object obj, View view, int i, FrameLayout mapFragmentContainer) {
        super(obj, view, i);
        this.mapFragmentContainer = mapFragmentContainer;
    }
}
