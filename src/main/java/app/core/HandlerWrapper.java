/*
 * Adapts an Android Handler to the Scheduler interface, forwarding queries, removals and posts
 * directly and wrapping each obtained Message in a PooledMessage job. Jobs come from a static pool
 * shared by all instances: obtainMessage takes one from the pool and fills it. Sending a job to
 * its target or to the front of a queue clears it and returns it to the pool, so a job must not be
 * used again after it is sent.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class HandlerWrapper implements Scheduler {
    /**
     * Holds at most 50 spare jobs, and every access synchronizes on the list itself.
     */
    public static final List<PooledMessage> messagePool = new ArrayList(50);
    public final Handler handler;

    public static final class PooledMessage implements Scheduler.Job {
        public Message message;
        public HandlerWrapper wrapper;

        public PooledMessage() {
        }

        public PooledMessage init(Message message, HandlerWrapper wrapper) {
            this.message = message;
            this.wrapper = wrapper;
            return this;
        }

        @Override
        public void sendToTarget2() {
            ((Message) Preconditions6.checkNotNull(this.message)).sendToTarget();
            // The Message goes to its handler first, then clear recycles this job, so any
            // reference the caller still holds now points at a pooled object.
            clear();
        }

        /**
         * Nulls both references before recycling, so a pooled job keeps no Message or wrapper
         * alive.
         */
        public final void clear() {
            this.message = null;
            this.wrapper = null;
            HandlerWrapper.recycle(this);
        }

        public boolean sendToFront(Handler handler) {
            // Queues on the handler passed in, which sendAtFrontOfQueue supplies as its own.
            boolean success = handler.sendMessageAtFrontOfQueue((Message) Preconditions6.checkNotNull(this.message));
            clear();
            return success;
        }
    }

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public static PooledMessage obtainPooledMessage() {
        PooledMessage message;
        List<PooledMessage> list = messagePool;
        synchronized (list) {
            if (list.isEmpty()) {
                message = new PooledMessage();
            } else {
                // Takes the last element, which removes from an ArrayList without shifting; an
                // empty pool yields a fresh job instead.
                message = list.remove(list.size() - 1);
            }
        }
        return message;
    }

    public static void recycle(PooledMessage message) {
        List<PooledMessage> list = messagePool;
        synchronized (list) {
            // When the pool already holds 50 jobs, the returned one is simply dropped.
            if (list.size() < 50) {
                list.add(message);
            }
        }
    }

    @Override
    public Scheduler.Job obtainMessage(int what) {
        return obtainPooledMessage().init(this.handler.obtainMessage(what), this);
    }

    @Override
    public Scheduler.Job obtainMessage(int what, Object obj) {
        return obtainPooledMessage().init(this.handler.obtainMessage(what, obj), this);
    }

    @Override
    public Scheduler.Job obtainMessage(int what, int arg1, int arg2) {
        return obtainPooledMessage().init(this.handler.obtainMessage(what, arg1, arg2), this);
    }

    @Override
    public Scheduler.Job obtainMessage(int what, int arg1, int arg2, Object obj) {
        return obtainPooledMessage().init(this.handler.obtainMessage(what, arg1, arg2, obj), this);
    }

    @Override
    public boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }

    @Override
    public void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }

    @Override
    public Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    @Override
    public boolean sendEmptyMessageAtTime(int what, long uptimeMs) {
        return this.handler.sendEmptyMessageAtTime(what, uptimeMs);
    }

    @Override
    public boolean sendAtFrontOfQueue(Scheduler.Job job) {
        // The cast requires a job created by this class's obtainMessage; any other Scheduler.Job
        // implementation throws ClassCastException.
        return ((PooledMessage) job).sendToFront(this.handler);
    }

    @Override
    public boolean post(Runnable r) {
        return this.handler.post(r);
    }
}
