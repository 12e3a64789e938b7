/*
 * Creates a Store from a view-model store owner, a key and message-list params.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface StoreFactory {
    
    Store create(ViewModelStoreOwner owner, String key, final MessageListParams params);
}
