/*
 * Creates view models that need a key and an optional MessageListParams, and falls back to the
 * default no-argument creation for other classes.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory10 extends ViewModelProvider.NewInstanceFactory {

    public MessageListParams handle;
    public final String key;

    public ViewModelFactory10(@NonNull String key) {
        this(key, null);
    }

    public ViewModelFactory10(@NonNull String key, @Nullable MessageListParams handle) {
        this.key = key;
        // handle may be null, and create passes whatever the field holds when it runs.
        this.handle = handle;
    }

    @Override
    public ViewModel create(Class viewModel) {
        // isAssignableFrom is true when the requested class is KeyedViewModel or any supertype of
        // it, so a request for a shared supertype gets a KeyedViewModel because this check runs
        // first.
        if (viewModel.isAssignableFrom(KeyedViewModel.class)) {
            return new KeyedViewModel(this.key, this.handle);
        }
        if (viewModel.isAssignableFrom(ViewModelHolder2.class)) {
            return new ViewModelHolder2(this.key, this.handle);
        }
        return super.create(viewModel);
    }
}
