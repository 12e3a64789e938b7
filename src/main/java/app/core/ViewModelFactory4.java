/*
 * Creates a view model holder from a store owner, a key, message list params and extras.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelFactory4 {
   ViewModelHolder createViewModel(ViewModelStoreOwner owner, String key, MessageListParams params, ViewModelExtras extras);
}
