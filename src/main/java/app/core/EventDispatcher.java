/*
 * Sends a Command to registered listeners, each with its own executor, and can wait for them to
 * acknowledge. Writes to the listener map and the snapshot taken in dispatch2 both lock on the
 * map, so one dispatch works on a fixed set of listeners. Each listener gets the command plus an
 * action that counts down a latch shared by that dispatch, and dispatch2 reports whether the latch
 * reached zero before the timeout.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public final class EventDispatcher {
  public final Map listeners = new ConcurrentHashMap();

  // Bits of the mask select which arguments take their default values.
  public static boolean dispatchWithDefaults(EventDispatcher eventDispatcher, Command command, boolean z, long j, int i, Object obj) {
    // Mask bit 2 forces z to false and bit 4 sets a 10-second timeout; e.g. mask 6 calls
    // dispatch2(command, false, 10000).
    if ((i & 2) != 0) {
      z = false;
    }
    if ((i & 4) != 0) {
      j = TimeUnit.SECONDS.toMillis(10);
    }
    return eventDispatcher.dispatch2(command, z, j);
  }

  public final boolean dispatch2(Command command, boolean z, long j) {
    Intrinsics.checkNotNullParameter(command, "command");
    Map snapshot;
    synchronized (this.listeners) {
      snapshot = MapUtils.toMap(this.listeners);
    }
    StringBuilder sb = new StringBuilder();
    sb.append("dispatch(command: ");
    sb.append(command.getClass());
    sb.append(" listeners: ");
    Collection arrayList = new ArrayList(snapshot.size());
    for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
      arrayList.add((EventListener3) entry.getKey());
    }
    sb.append(ListUtils3.joinToString(arrayList, null, null, null, 0, null, null, 63, null));
    Logger4.debug(sb.toString());
    // With z false the latch starts at zero, so await returns true at once without waiting; with z
    // true it needs one countdown per listener in the snapshot.
    CountDownLatch countDownLatch = new CountDownLatch(z ? snapshot.size() : 0);
    for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
      ExecutorService executorService = (ExecutorService) entry.getValue();
      // A listener whose executor is unavailable or rejects the task is counted down right away,
      // so it does not hold the wait until the timeout.
      if (ExecutorServiceExt.isServiceAvailable(executorService)) {
        try {
          ExecutorServiceExt.executeSafely(executorService, () -> notifyListener(entry, command, countDownLatch));
        } catch (RejectedExecutionException unused) {
          countDownLatch.countDown();
        }
      } else {
        countDownLatch.countDown();
      }
    }
    try {
      // Returns false when the timeout passes first or the wait is interrupted.
      return countDownLatch.await(j, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Logger4.error(e);
      return false;
    }
  }

  /**
   * Runs on the listener's own executor. The latch drops only when the listener invokes the
   * supplied action, so a listener that never invokes it makes a waiting dispatch run to its
   * timeout.
   */
  public static final void notifyListener(Map.Entry entry, Command command, CountDownLatch countDownLatch) {
    Intrinsics.checkNotNullParameter(entry, "$entry");
    Intrinsics.checkNotNullParameter(command, "$command");
    Intrinsics.checkNotNullParameter(countDownLatch, "$lock");
    ((EventListener3) entry.getKey()).onEvent(command, new CountDownAction() {
      @Override
      public Object invoke() {
        countDown();
        return Unit.INSTANCE;
      }

      public final void countDown() {
        countDownLatch.countDown();
      }
    });
  }

  public final void addListener(EventListener3 eventListener3) {
    Intrinsics.checkNotNullParameter(eventListener3, "eventListener");
    // Adding a listener that is already registered does nothing, so it keeps its existing
    // executor.
    if (!this.listeners.containsKey(eventListener3)) {
      synchronized (this.listeners) {
        // The executor is named "el-" followed by the listener's toString.
        this.listeners.put(eventListener3, ExecutorProvider2.INSTANCE.newExecutor("el-" + eventListener3));
        Unit unit = Unit.INSTANCE;
      }
    }
  }

  public final void removeListener(EventListener3 eventListener3) {
    Intrinsics.checkNotNullParameter(eventListener3, "eventListener");
    synchronized (this.listeners) {
      // Removing a listener shuts its executor down; removing one that was never added changes
      // nothing.
      ExecutorService executorService = (ExecutorService) this.listeners.remove(eventListener3);
      if (executorService != null && !executorService.isShutdown()) {
        executorService.shutdown();
      }
      Unit unit = Unit.INSTANCE;
    }
  }
}
