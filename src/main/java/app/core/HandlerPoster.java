/*
 * Delivers posted events to subscribers on the thread of the given Looper. onResult wraps each
 * subscription and event in a PendingPost, enqueues it, and sends a handler message if no drain is
 * active. handleMessage then drains the queue, invoking each subscriber through the EventBus, and
 * yields by sending a fresh message once it has run for maxMillisInHandler, so the looper can
 * handle other work. handlerActive records whether a drain is pending or running, and onResult
 * reads and sets it under the instance lock.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class HandlerPoster extends Handler implements ResultListener4 {
    public boolean handlerActive;
    public final EventBus eventBus;
    public final int maxMillisInHandler;
    public final PendingPostQueue queue;

    public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInHandler) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInHandler = maxMillisInHandler;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void onResult(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized (this) {
            this.queue.enqueue(pendingPost);
            // Only a post that finds no active drain sends a message; later posts are picked up by
            // the drain already scheduled.
            if (!this.handlerActive) {
                this.handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Stays active only when another message was sent to keep draining the queue
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = this.queue.poll();
                if (pendingPost == null) {
                    synchronized (this) {
                        // Polling again under the lock means a post enqueued after the unlocked
                        // empty poll is either seen here or finds handlerActive still true, so it
                        // is not stranded.
                        pendingPost = this.queue.poll();
                        if (pendingPost == null) {
                            this.handlerActive = false;
                            return;
                        }
                    }
                }
                this.eventBus.invokeSubscriber(pendingPost);
                // With maxMillisInHandler 10 and a start at uptime 1000, the drain yields after
                // the first event that finishes at or after 1010, leaving the rest for the next
                // message.
                if (SystemClock.uptimeMillis() - started >= ((long) this.maxMillisInHandler)) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // This runs on every exit, including an exception from a subscriber, so the next post
            // can schedule a new message unless one was just sent.
            this.handlerActive = rescheduled;
        }
    }
}
