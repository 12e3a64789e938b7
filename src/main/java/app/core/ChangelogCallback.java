/*
 * Passes a changelog upsert result from the thread that receives it to a thread blocked on the
 * latch: the result goes into a shared holder, then the latch is released.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class ChangelogCallback extends LambdaBase implements UnaryCallback {
    public final ObjectHolder holder;
    public final CountDownLatch latch;

    public ChangelogCallback(ObjectHolder holder, CountDownLatch latch) {
        super(1);
        this.holder = holder;
        this.latch = latch;
    }

    public final void onChangelogApplied(GroupChannelCacheUpsertResults a) {
        // Stored before countDown, so the thread woken by the latch sees the value; a null result,
        // sent on failure, still releases the latch.
        this.holder.value = a;
        this.latch.countDown();
    }

    @Override
    public Object invoke(Object arg) {
        onChangelogApplied((GroupChannelCacheUpsertResults) arg);
        return Unit.INSTANCE;
    }
}
