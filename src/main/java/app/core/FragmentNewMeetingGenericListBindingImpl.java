package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the fragment_new_meeting_generic_list layout, as the data-binding compiler makes it.
 * No code reaches a view of this layout through a binding class, so it has no binding base class:
 * it binds the root alone.
 */
public class FragmentNewMeetingGenericListBindingImpl extends RootBindingImpl {
    public FragmentNewMeetingGenericListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
