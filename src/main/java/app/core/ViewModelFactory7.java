/*
 * Makes a ViewModelHolder for the given store owner and key.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import app.core.Hc2;

public interface ViewModelFactory7 {
    ViewModelHolder create(ViewModelStoreOwner viewModelStoreOwner, String key, Hc2 params);
}
