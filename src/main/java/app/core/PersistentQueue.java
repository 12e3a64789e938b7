/*
 * Keeps an in-memory queue of strings mirrored to one SharedPreferences entry, where each item is
 * followed by the separator. create loads the stored entry. remove updates memory and, unless
 * writes are deferred, schedules a background write of the whole queue on the given executor.
 * Reads and writes lock on the deque itself.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class PersistentQueue {
    // While set, changes are not written back to the preferences.
    public boolean writesDeferred = false;
    public final SharedPreferences preferences;
    public final Executor executor;
    public final String queueName;
    public final String itemSeparator;
    public final ArrayDeque queue = new ArrayDeque();

    public PersistentQueue(SharedPreferences sharedPreferences, String queueName, String itemSeparator, Executor executor) {
        this.preferences = sharedPreferences;
        this.queueName = queueName;
        this.itemSeparator = itemSeparator;
        this.executor = executor;
    }

    /**
     * Use this factory instead of the constructor, which leaves the queue empty until load runs.
     */
    public static PersistentQueue create(SharedPreferences sharedPreferences, String queueName, String itemSeparator, Executor executor) {
        PersistentQueue persistentQueue = new PersistentQueue(sharedPreferences, queueName, itemSeparator, executor);
        persistentQueue.load();
        return persistentQueue;
    }

    /**
     * Returns its argument unchanged, so a caller can pass on the changed result in the same
     * expression that triggers the write.
     */
    public final boolean syncIfChanged(boolean changed) {
        if (changed && !this.writesDeferred) {
            scheduleWrite();
        }
        return changed;
    }

    public final void load() {
        synchronized (this.queue) {
            this.queue.clear();
            String string = this.preferences.getString(this.queueName, "");
            // A stored value without the separator is treated as empty, because serialize ends
            // every item with one. String.split reads the separator as a regular expression. For
            // example, "a," with separator "," loads one item, while "a" loads none.
            if (TextUtils.isEmpty(string) || !string.contains(this.itemSeparator)) {
                return;
            }
            // Limit -1 keeps trailing empty strings, and those and any other empty pieces are
            // skipped below.
            String[] items = string.split(this.itemSeparator, -1);
            if (items.length == 0) {
                Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String item : items) {
                if (!TextUtils.isEmpty(item)) {
                    this.queue.add(item);
                }
            }
        }
    }

    public final void scheduleWrite() {
        this.executor.execute(new Runnable() {
            public final void run() {
                PersistentQueue.this.writeToPreferences();
            }
        });
    }

    /**
     * commit runs synchronously on the executor thread. Holding the lock keeps serialize from
     * reading the deque while another thread changes it.
     */
    public final void writeToPreferences() {
        synchronized (this.queue) {
            this.preferences.edit().putString(this.queueName, serialize()).commit();
        }
    }

    public String serialize() {
        StringBuilder sb = new StringBuilder();
        Iterator it = this.queue.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            sb.append(this.itemSeparator);
        }
        return sb.toString();
    }

    public String peek() {
        String str;
        synchronized (this.queue) {
            str = (String) this.queue.peek();
        }
        return str;
    }

    public boolean remove(Object obj) {
        synchronized (this.queue) {
            return syncIfChanged(this.queue.remove(obj));
        }
    }
}
