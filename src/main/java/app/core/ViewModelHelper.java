/*
 * Returns the ExhibitorDetailViewModel scoped to the given owner, reusing the instance already
 * held in its store.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelHelper {
    public static ExhibitorDetailViewModel getViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        return new ViewModelProvider(viewModelStoreOwner).get(ExhibitorDetailViewModel.class);
    }
}
