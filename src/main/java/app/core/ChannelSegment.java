/*
 * Stores a fixed number of channel slots in one AtomicReferenceArray, with each slot taking two
 * adjacent cells: cell 2i holds its element and cell 2i+1 holds its state. The accessors translate
 * a slot index into these cells. State changes go through compareAndSet or getAndSet, so
 * concurrent threads update the state cell atomically. cleanupSlot moves a slot that holds a
 * waiter to a resumed or cancelled state, clears its element, counts the slot as closed and may
 * hand the element to the channel's onUndeliveredElement callback.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends ConcurrentSegment {
   public final Channel channel;
   public final AtomicReferenceArray slots;

   public ChannelSegment(long id, ChannelSegment prev, Channel channel, int initialPointers) {
      super(id, prev, initialPointers);
      this.channel = channel;
      // Holds twice SEGMENT_SIZE cells because every slot needs both an element cell and a state
      // cell.
      this.slots = new AtomicReferenceArray<>(ChannelConstants.SEGMENT_SIZE * 2);
   }

   public final Object getKey(int index) {
      return getSlots().get(index * 2);
   }

   public final Object getValue(int index) {
      return getSlots().get(index * 2 + 1);
   }

   /**
    * When wasClosed is true, reports the slot's global index to the channel as the segment index
    * times SEGMENT_SIZE plus the slot index; for example, if SEGMENT_SIZE were 32, segment 3 slot
    * 5 would give 101. The pointer increment happens in both cases.
    */
   public final void onSlotClosed(int index, boolean wasClosed) {
      if (wasClosed) {
         getChannel().releaseElement(this.index * ChannelConstants.SEGMENT_SIZE + index);
      }

      this.incrementPointers();
   }

   /**
    * Reads the element and then nulls it as two separate writes, not as one atomic swap.
    */
   public final Object consumeKey(int index) {
      Object key = getKey(index);
      clearKey(index);
      return key;
   }

   public final void setKey(int index, Object value) {
      getSlots().set(index * 2, value);
   }

   public final void setValue(int index, Object value) {
      getSlots().set(index * 2 + 1, value);
   }

   public final void initKey(int index, Object value) {
      setKey(index, value);
   }

   @Override
   public int getNumberOfSlots() {
      return ChannelConstants.SEGMENT_SIZE;
   }

   @Override
   public void cleanupSlot(int index, Throwable cause, ContextChain context) {
      // Indices past the segment size address the sender side of the same slot.
      boolean processingSender;
      if (index >= ChannelConstants.SEGMENT_SIZE) {
         processingSender = true;
      } else {
         processingSender = false;
      }
      if (processingSender) {
         // Maps a sender-side index back to its slot; for example, SEGMENT_SIZE + 4 becomes 4.
         index -= ChannelConstants.SEGMENT_SIZE;
      }

      // The element is read once before the loop so it can still be handed to the undelivered
      // callback after clearKey nulls the cell.
      Object elem = this.getKey(index);

      while (true) {
         Object state = this.getValue(index);

         // Waiter states (ItemListener or WaiterEventBox) must be replaced by CAS; every other
         // state is handled below without writing the state cell.
         if (!(state instanceof ItemListener) && !(state instanceof WaiterEventBox)) {
            if (state != ChannelConstants.getResumedState() && state != ChannelConstants.getCancelledState()) {
               // Pending and reserved states are transient, so the loop keeps re-reading until
               // another thread moves the slot on.
               if (state == ChannelConstants.getPendingState() || state == ChannelConstants.getReservedState()) {
                  continue;
               }
               // Empty, buffered and waiting states need no cleanup, and any state outside the
               // known set throws.
               if (state != ChannelConstants.getEmptyState() && state != ChannelConstants.BUFFERED && state != ChannelConstants.getWaitingState()) {
                  throw new IllegalStateException(("unexpected state: " + state).toString());
               }
            } else {
               // The slot is already resumed or cancelled, so only the element is dropped; on the
               // sender side it goes to the undelivered callback if one is set.
               this.clearKey(index);
               if (processingSender) {
                  UnaryCallback onUndeliveredElement = this.getChannel().onUndeliveredElement;
                  if (onUndeliveredElement != null) {
                     ChannelUtils.callUndelivered(onUndeliveredElement, elem, context);
                     return;
                  }
               }
            }
         } else {
            // The sender side becomes resumed and the receiver side cancelled. A failed CAS means
            // another thread changed the state, so the loop retries with the fresh value.
            if (!this.casState(index, state, processingSender ? ChannelConstants.getResumedState() : ChannelConstants.getCancelledState())) {
               continue;
            }

            this.clearKey(index);
            // Only the receiver side reports the slot to the channel as closed.
            this.onSlotClosed(index, !processingSender);
            if (processingSender) {
               UnaryCallback onUndeliveredElement = this.getChannel().onUndeliveredElement;
               if (onUndeliveredElement != null) {
                  ChannelUtils.callUndelivered(onUndeliveredElement, elem, context);
               }
            }
         }
         return;
      }
   }

   public final boolean casState(int index, Object expected, Object updated) {
      return getSlots().compareAndSet(index * 2 + 1, expected, updated);
   }

   public final void clearKey(int index) {
      setKey(index, null);
   }

   public final Object exchangeState(int index, Object updated) {
      return getSlots().getAndSet(index * 2 + 1, updated);
   }

   public final Channel getChannel() {
      Channel channel = this.channel;
      Intrinsics.checkNotNull(channel);
      return channel;
   }

   public final AtomicReferenceArray getSlots() {
      return this.slots;
   }
}
