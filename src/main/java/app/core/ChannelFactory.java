/*
 * Picks a channel class from a capacity and an rA overflow setting, with the special capacities
 * -2, -1, 0 and Integer.MAX_VALUE checked first. rA.SUSPEND mostly yields a BufferChannel and
 * other settings an OverflowChannel. The $default variant fills in omitted arguments from a bit
 * mask before delegating.
 */
package app.core;

import app.core.rA;

public abstract class ChannelFactory {
    public static final ChannelApi createWithDefaults(int capacity, rA bufferOverflow, UnaryCallback unaryCallback) {
        // For -2, rA.SUSPEND takes its size from ChannelApi.FACTORY.defaultCapacity(), and any
        // other setting gets a one-slot OverflowChannel.
        if (capacity == -2) {
            return bufferOverflow == rA.SUSPEND ? new BufferChannel(ChannelApi.FACTORY.defaultCapacity(), unaryCallback) : new OverflowChannel(1, bufferOverflow, unaryCallback);
        }
        // -1 accepts only rA.SUSPEND and then builds a one-slot OverflowChannel with
        // rA.DROP_OLDEST. Any other rA value throws.
        if (capacity == -1) {
            if (bufferOverflow != rA.SUSPEND) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            return new OverflowChannel(1, rA.DROP_OLDEST, unaryCallback);
        }
        // For 0, rA.SUSPEND gives a zero-capacity BufferChannel, and other settings give a
        // one-slot OverflowChannel.
        if (capacity == 0) {
            return bufferOverflow != rA.SUSPEND ? new OverflowChannel(1, bufferOverflow, unaryCallback) : new BufferChannel(0, unaryCallback);
        }
        if (capacity != Integer.MAX_VALUE) {
            return bufferOverflow == rA.SUSPEND ? new BufferChannel(capacity, unaryCallback) : new OverflowChannel(capacity, bufferOverflow, unaryCallback);
        }
        // Integer.MAX_VALUE ignores bufferOverflow and always yields a BufferChannel.
        return new BufferChannel(Integer.MAX_VALUE, unaryCallback);
    }

    /**
     * Mask bits 1, 2 and 4 reset capacity to 0, bufferOverflow to rA.SUSPEND and the callback to
     * null. For example, mask 6 keeps the given capacity and defaults the other two.
     */
    public static ChannelApi createWithDefaults$default(int capacity, rA bufferOverflow, UnaryCallback onUndeliveredElement, int mask, Object marker) {
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            bufferOverflow = rA.SUSPEND;
        }
        if ((mask & 4) != 0) {
            onUndeliveredElement = null;
        }
        return createWithDefaults(capacity, bufferOverflow, onUndeliveredElement);
    }
}
