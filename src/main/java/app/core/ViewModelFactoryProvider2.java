/*
 * Factory contract that builds an ErrorResponder from a ViewModelStoreOwner, a channel URL and a
 * data source.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewModelFactoryProvider2 {
    ErrorResponder create(
            ViewModelStoreOwner owner,
            String channelUrl,
            ChannelDataSourceContract dataSource
    );
}
