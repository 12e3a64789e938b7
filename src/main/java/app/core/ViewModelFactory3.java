package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import app.core.Ra1;

/**
 * Creates a ViewModelInstance from a ViewModelStoreOwner and an Ra1 argument.
 */
public interface ViewModelFactory3 {
    ViewModelInstance create(ViewModelStoreOwner viewModelStoreOwner, Ra1 query);
}
