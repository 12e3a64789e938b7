/*
 * ChannelResponder whose handlers are ChannelDataSource2 instances for open channels, built with
 * the requested sort order; the optional override goes unchanged to the parent constructor.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorResponder extends ChannelResponder {
    public ErrorResponder(@NonNull String sortBy, @Nullable ChannelDataSourceContract queryOverrider) {
        super(sortBy, queryOverrider);
    }

    @Override
    public ChannelDataSourceContract createHandler(String sortBy) {
        return new ChannelDataSource2(ChannelType.OPEN, sortBy);
    }
}
