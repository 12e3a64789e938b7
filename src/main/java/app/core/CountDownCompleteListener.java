package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down a latch when a task completes.
 */
public final class CountDownCompleteListener implements OnCompleteListener {

    /** The latch. */
    public final CountDownLatch latch;

    /**
     * Creates a new instance of this class.
     *
     * @param latch The latch.
     */
    public CountDownCompleteListener(CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * Notifies about completing the task. This method decrements the count.
     *
     * @param task The task.
     */
    @Override
    public final void onComplete(Task task) {
        // Counts down on every completion: success, failure or cancellation. Waiters must inspect
        // the task themselves. Calls after zero have no effect.
        latch.countDown();
    }
}
