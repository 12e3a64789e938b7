package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the fragment_sessions layout, as the data-binding compiler makes it.
 * The tree's MainLayoutBinding (bound by AgendaBinding) is for another form of this layout (a NestedScrollView
 * with the search bar included); the sessions screen finds its views by id, so this binds the root alone.
 */
public class FragmentSessionsBindingImpl extends RootBindingImpl {
    public FragmentSessionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
