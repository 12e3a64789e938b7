/*
 * Pages through messages relative to a parent message in both directions from a fixed anchor time,
 * keeping a separate cursor and "more available" flag for each direction. loadNext and
 * loadPrevious hand the current cursor, params and a callback to the parent's k0, then block on a
 * one-count latch until the callback stores either the page or the error. The callbacks,
 * onNextLoaded and onPreviousLoaded, update the shared atomic cursor and flag so the following
 * call resumes where the last page ended. A stored SendbirdException is rethrown to the caller.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.core.Tm0;
import app.core.hq;
import app.core.l94;
import app.core.pp1;

public final class MessagePager {
    /**
     * Starting point for both cursors; it never changes after construction, while the cursors move
     * away from it as pages load.
     */
    public final long anchorTime;
    public final AtomicBoolean nextAvailable;
    public final AtomicLong nextCursor;
    public final int pageSize;
    public final hq parentMessage;
    public final AtomicBoolean previousAvailable;
    public final AtomicLong previousCursor;

    public MessagePager(hq parentMessage) {
        this(parentMessage, 0L, 2, null);
    }

    public MessagePager(hq parentMessage, long anchorTime) {
        pp1.l(parentMessage, "parentMessage");
        this.parentMessage = parentMessage;
        this.anchorTime = anchorTime;
        this.previousAvailable = new AtomicBoolean();
        this.nextAvailable = new AtomicBoolean();
        this.previousCursor = new AtomicLong();
        this.nextCursor = new AtomicLong();
        // Fixed at 20 for every instance; a callback treats a page as full, meaning more may
        // follow, only when it holds at least this many items.
        this.pageSize = 20;
        this.previousCursor.set(anchorTime);
        this.nextCursor.set(anchorTime);
        // With the default anchor of 0 only next pages are available, and with Long.MAX_VALUE
        // only previous pages.
        this.nextAvailable.set(anchorTime < Long.MAX_VALUE);
        this.previousAvailable.set(anchorTime > 0);
    }

    public MessagePager(hq parentMessage, long anchorTime, int mask, Tm0 $constructor_marker) {
        // Bit 2 of mask replaces the given anchor with 0, so the one-argument constructor, which
        // passes mask 2, always starts at 0: both cursors 0, next pages available, previous pages
        // not.
        this(parentMessage, (mask & 2) != 0 ? 0 : anchorTime);
    }

    // Stores the loaded page or the error, then moves the previous cursor to the first message.
    public static final void onPreviousLoaded(AtomicReference result, AtomicReference exceptionAtomicReference, MessagePager pager, CountDownLatch latch, hq message, List list, SendbirdException sendbirdException) {
        pp1.l(result, "$result");
        pp1.l(exceptionAtomicReference, "$exceptionAtomicReference");
        pp1.l(pager, "this$0");
        pp1.l(latch, "$latch");
        try {
            // An error leaves the cursor and previousAvailable untouched, so a retry asks again
            // from the same cursor.
            if (sendbirdException != null) {
                result.set(new ArrayList());
                exceptionAtomicReference.set(sendbirdException);
            } else if (list != null) {
                result.set(list);
                // With pageSize 20, a page of 20 keeps previousAvailable true and a page of 19
                // sets it false, after which loadPrevious returns empty lists without asking
                // again.
                pager.previousAvailable.set(list.size() >= pager.pageSize);
                if (!list.isEmpty()) {
                    pager.previousCursor.set(((hq) list.get(0)).x());
                }
            } else {
                result.set(new ArrayList());
            }
        } finally {
            // Counting down in finally releases the thread waiting in loadPrevious even if storing
            // the result throws.
            latch.countDown();
        }
    }

    // Stores the loaded page or the error, then moves the next cursor to the last message.
    public static final void onNextLoaded(AtomicReference result, AtomicReference exceptionAtomicReference, MessagePager pager, CountDownLatch latch, hq message, List list, SendbirdException sendbirdException) {
        pp1.l(result, "$result");
        pp1.l(exceptionAtomicReference, "$exceptionAtomicReference");
        pp1.l(pager, "this$0");
        pp1.l(latch, "$latch");
        try {
            if (sendbirdException != null) {
                result.set(new ArrayList());
                exceptionAtomicReference.set(sendbirdException);
            } else if (list != null) {
                result.set(list);
                pager.nextAvailable.set(list.size() >= pager.pageSize);
                if (!list.isEmpty()) {
                    // The last element's x() becomes the cursor, mirroring onPreviousLoaded, which
                    // takes the first element's.
                    pager.nextCursor.set(((hq) list.get(list.size() - 1)).x());
                }
            } else {
                result.set(new ArrayList());
            }
        } finally {
            latch.countDown();
        }
    }

    public final long getAnchorTime() {
        return this.anchorTime;
    }

    public final boolean hasNext() {
        return this.nextAvailable.get();
    }

    public final boolean hasPrevious() {
        return this.previousAvailable.get();
    }

    public final List loadNext(l94 params) {
        try {
            pp1.l(params, "params");
            // Once the flag is false no request is made and a fresh empty list is returned on
            // every call.
            if (!hasNext()) {
                return new ArrayList();
            }
            // The values given to r and q are swapped relative to loadPrevious (20 and 0 here, 0
            // and 20 there); params is mutated, so a reused object carries whichever settings were
            // set last.
            params.n(true);
            params.r(this.pageSize);
            params.q(0);
            final CountDownLatch latch = new CountDownLatch(1);
            final AtomicReference result = new AtomicReference();
            final AtomicReference exceptionAtomicReference = new AtomicReference();
            this.parentMessage.k0(this.nextCursor.get(), params, (message, list, error) -> onNextLoaded(result, exceptionAtomicReference, this, latch, message, list, error));
            // The calling thread blocks until the callback counts down, and result and error are
            // read only afterwards, so the callback's writes are visible here.
            latch.await();
            SendbirdException sendbirdException = (SendbirdException) exceptionAtomicReference.get();
            if (sendbirdException != null) {
                throw sendbirdException;
            }
            Object obj = result.get();
            pp1.k(obj, "result.get()");
            return (List) obj;
        } catch (Throwable thrown) {
            // Any throwable, including the stored SendbirdException or an InterruptedException
            // from await, propagates unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final List loadPrevious(l94 params) {
        try {
            pp1.l(params, "params");
            if (!hasPrevious()) {
                return new ArrayList();
            }
            params.n(true);
            params.r(0);
            params.q(this.pageSize);
            final CountDownLatch latch = new CountDownLatch(1);
            final AtomicReference result = new AtomicReference();
            final AtomicReference exceptionAtomicReference = new AtomicReference();
            // The cursor is read once at call time; the callback moves it for the following call.
            this.parentMessage.k0(this.previousCursor.get(), params, (message, list, error) -> onPreviousLoaded(result, exceptionAtomicReference, this, latch, message, list, error));
            latch.await();
            SendbirdException sendbirdException = (SendbirdException) exceptionAtomicReference.get();
            if (sendbirdException != null) {
                throw sendbirdException;
            }
            Object obj = result.get();
            pp1.k(obj, "result.get()");
            return (List) obj;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); the
        // method never returns normally.
        throw (T) thrown;
    }
}
