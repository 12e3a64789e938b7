/*
 * Holds a process-wide queue of topic operations persisted in SharedPreferences. getInstance
 * reuses the store through a weak reference, so once nothing else holds it, a later call builds a
 * new one and reloads the queue from preferences. Queue access synchronizes on the store instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class TopicOperationStore {


  /**
   * The weak reference lets an unused store be garbage-collected instead of being pinned by this
   * static field.
   */
  public static WeakReference<TopicOperationStore> instance;
  public PersistentQueue operationQueue;
  public final SharedPreferences preferences;
  public final Executor executor;

  public TopicOperationStore(SharedPreferences sharedPreferences, Executor executor) {
    this.executor = executor;
    this.preferences = sharedPreferences;
  }

  /**
   * Class-level synchronization means two callers can't both create and load a store at once.
   */
  public static synchronized TopicOperationStore getInstance(Context context, Executor executor) {
    TopicOperationStore store;
    if (instance == null) {
      store = null;
    } else {
      store = instance.get();
    }
    if (store == null) {
      store =
          new TopicOperationStore(
              context.getSharedPreferences(
                  "com.google.android.gms.appid", Context.MODE_PRIVATE),
              executor);
      // The queue is null until loadQueue runs, so it must be loaded before the store is handed
      // out.
      store.loadQueue();
      instance = new WeakReference<>(store);
    }
    return store;
  }


  public synchronized TopicOperationEntry peekOperation() {
    return TopicOperationEntry.parse(operationQueue.peek());
  }


  public synchronized boolean addOperation(TopicOperationEntry operation) {
    return operationQueue.remove(operation.encode());
  }


  public final synchronized void loadQueue() {
    // The queue uses preference key "topic_operation_queue" with "," as its separator and receives
    // the store's executor.
    this.operationQueue =
        PersistentQueue.create(preferences, "topic_operation_queue", ",", executor);
  }
}
