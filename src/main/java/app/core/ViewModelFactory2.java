/*
 * Declares a factory that creates a ViewModelHolder for a ViewModelStoreOwner and a string.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelFactory2 {
    ViewModelHolder createViewModel(ViewModelStoreOwner viewModelStoreOwner, String str);
}
