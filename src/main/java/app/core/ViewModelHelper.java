package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelHelper {
    public static ExhibitorDetailViewModel getViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // Fetches the exhibitor detail view model from the owner's store.
        return (ExhibitorDetailViewModel) ViewModelProviderUtils.get(viewModelStoreOwner, ExhibitorDetailViewModel.class);
    }
}
