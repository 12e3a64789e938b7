/*
 * Runnable that takes references off the queue and cleans each one until the tracked set is empty.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Cleans up enqueued {@link CleanablePhantomRef} objects while the tracked set is not empty.
 */
public final class ReferenceCleaner2 implements Runnable {
  public final ReferenceQueue referenceQueue;
  public final Set references;

  public ReferenceCleaner2(ReferenceQueue referenceQueue, Set references) {
    this.referenceQueue = referenceQueue;
    this.references = references;
  }

  @Override
  public final void run() {
    ReferenceQueue refQueue = this.referenceQueue;

    while(true) {
      // The set is checked only between removals, so even if the set empties meanwhile, the thread
      // stays blocked in remove until one more reference arrives; interrupts are ignored.
      if (!this.references.isEmpty()) {
        try {
          CleanablePhantomRef reference = (CleanablePhantomRef) refQueue.remove();
          reference.clean();
          continue;
        } catch (InterruptedException e) {
          continue;
        }
      }

      return;
    }
  }
}
