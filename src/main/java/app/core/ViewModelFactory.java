/*
 * Returns a ViewModelHolder for a given ViewModelStoreOwner and string key.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelFactory {
   ViewModelHolder get(ViewModelStoreOwner owner, String key);
}
