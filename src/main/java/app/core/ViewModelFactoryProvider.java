/*
 * Builds a GroupChannelCreator for a ViewModelStoreOwner and a RequestHandler.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelFactoryProvider {
    GroupChannelCreator create(ViewModelStoreOwner owner, RequestHandler requestHandler);
}
