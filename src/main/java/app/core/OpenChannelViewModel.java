/*
 * View model that connects and reports plain success or failure, and creates open channels one at
 * a time.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class OpenChannelViewModel extends BaseViewModel {
    public final AtomicBoolean isCreatingChannel = new AtomicBoolean();

    @Override
    public void onEvent(final ConnectResultHandler handler) {
        connect((user, e) -> {
            if (user != null) {
                handler.onSuccess();
            } else {
                handler.onFailure();
            }
        });
    }

    public void createOpenChannel(OpenChannelCreateParams openChannelCreateParams, final OpenChannelCreateCallback callback) {
        Logger.d("++ createOpenChannel isCreatingChannel : " + this.isCreatingChannel.get());
        // Only the caller that flips the flag from false to true starts a creation. Calls made
        // while one is running return without invoking their callback.
        if (this.isCreatingChannel.compareAndSet(false, true)) {
            OpenChannel.createChannel(openChannelCreateParams, (openChannel, e) -> {
                // The flag is reset before the result is forwarded, so the callback may start
                // another creation.
                isCreatingChannel.set(false);
                if (callback != null) {
                    callback.onResult(openChannel, e);
                }
            });
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
