/*
 * Builds a new zzt on each call, wrapping the owner's snapshotData as it stands at call time
 * rather than at construction.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzt;

import java.util.concurrent.Callable;

public final class SnapshotCallable implements Callable {
   public final SnapshotSource owner;

   public SnapshotCallable(SnapshotSource owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() {
      SnapshotSource owner = this.owner;
      return new zzt(owner.snapshotData);
   }
}
