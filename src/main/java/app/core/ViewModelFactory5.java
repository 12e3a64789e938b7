/*
 * Declares one method that builds a view-model result from an owner and two keys.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelFactory5 {
   ViewModelResult create(ViewModelStoreOwner owner, String key, ViewModelKey viewModelKey);
}
