/*
 * Runs cleanup actions for registered objects. Each registration creates a reference tied to one
 * shared queue and keeps it in a synchronized set. create starts a daemon thread that runs
 * ReferenceCleaner2 over that same queue and set.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceCleaner {
   public final ReferenceQueue referenceQueue = new ReferenceQueue();
   /**
    * The set keeps each reference object reachable until it is handled. Otherwise the reference
    * itself could be collected and never enqueued. The set is synchronized because the caller
    * threads and the cleaner thread both touch it.
    */
   public final Set cleanables = Collections.synchronizedSet(new HashSet());

   public static ReferenceCleaner create() {
      ReferenceCleaner cleaner = new ReferenceCleaner();
      cleaner.register(cleaner, new NoOpTask());
      ReferenceQueue queue = cleaner.referenceQueue;
      Set cleanables = cleaner.cleanables;
      ReferenceCleaner2 loop = new ReferenceCleaner2(queue, cleanables);
      Thread thread = new Thread(loop, "MlKitCleaner");
      // As a daemon, the cleaner thread does not keep the JVM alive.
      thread.setDaemon(true);
      thread.start();
      return cleaner;
   }

   public Cleanable register(Object referent, Runnable action) {
      ReferenceQueue queue = this.referenceQueue;
      Set cleanables = this.cleanables;
      CleanablePhantomRef ref = new CleanablePhantomRef(referent, queue, cleanables, action, null);
      // The caller gets the same reference object back, as the Cleanable handle.
      this.cleanables.add(ref);
      return ref;
   }

   public interface Cleanable {
      void clean();
   }
}
