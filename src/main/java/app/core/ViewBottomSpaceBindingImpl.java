package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the view_bottom_space layout, as the data-binding compiler makes it.
 * No code reaches a view of this layout through a binding class, so it has no binding base class:
 * it binds the root alone.
 */
public class ViewBottomSpaceBindingImpl extends RootBindingImpl {
    public ViewBottomSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
