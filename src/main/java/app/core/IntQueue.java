/*
 * First-in, first-out queue of ints kept in a circular array whose length stays a power of two,
 * starting at 16 and doubling when full. head indexes the oldest element and tail the newest, and
 * both wrap by and-ing with mask.
 */
package app.core;

import java.util.NoSuchElementException;

public final class IntQueue {
    public int[] elements;
    public int head;
    public int mask;
    public int size;
    public int tail;

    public IntQueue() {
        this.head = 0;
        // tail starts at -1 so that the first addLast stores at (-1 + 1) & mask = 0.
        this.tail = -1;
        this.size = 0;
        this.elements = new int[16];
        this.mask = this.elements.length - 1;
    }

    public final void grow() {
        int[] elements = this.elements;
        // Called only when the array is full; doubling past 2^30 overflows to a negative length
        // and throws.
        int length = elements.length << 1;
        if (length < 0) {
            throw new IllegalStateException();
        }
        else {
            int[] dst = new int[length];
            int i = elements.length;
            int h = head;
            length = i - h;
            // Copies from head to the end, then the wrapped part before head, so the oldest
            // element lands at 0. With 16 slots and head 5, slots 5–15 fill dst 0–10, slots 0–4
            // fill dst 11–15, and tail becomes 15.
            System.arraycopy(elements, h, dst, 0, length);
            System.arraycopy(this.elements, 0, dst, length, this.head);
            this.head = 0;
            this.tail = this.size - 1;
            this.elements = dst;
            this.mask = dst.length - 1;
        }
    }

    public void addLast(int value) {
        if(size == this.elements.length) {
            this.grow();
        }
        // + binds tighter than &, so this is (tail + 1) & mask, which wraps 15 to 0 with 16 slots.
        this.tail = this.tail + 1 & this.mask;
        this.elements[this.tail] = value;
        ++this.size;
    }

    public void clear() {
        this.head = 0;
        this.tail = -1;
        this.size = 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int removeFirst() {
        int size = this.size;
        if(size != 0) {
            int i = this.elements[this.head];
            this.head = this.head + 1 & this.mask;
            this.size = size - 1;
            return i;
        }
        throw new NoSuchElementException();
    }
}
