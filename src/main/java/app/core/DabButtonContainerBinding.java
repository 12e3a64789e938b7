package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.garvivan.mwcapp.components.DABView;

/**
 * Binding for the dab_button_container layout: the floating DAB button and the frame it sits in.
 */
public abstract class DabButtonContainerBinding extends ViewDataBinding {
    public final DABView dabFloating;
    public final FrameLayout rootLayout;

    public DabButtonContainerBinding(Object obj, View view, int i, DABView dabFloating, FrameLayout rootLayout) {
        super(obj, view, i);
        this.dabFloating = dabFloating;
        this.rootLayout = rootLayout;
    }
}
