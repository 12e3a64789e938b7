/*
 * Declares one method that yields a ChannelDescriptor from an owner, key, channel type and
 * contract.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelFactory8 {
    ChannelDescriptor create(
            ViewModelStoreOwner storeOwner,
            String key,
            ChannelType channelType,
            ChannelDataSourceContract contract);
}
