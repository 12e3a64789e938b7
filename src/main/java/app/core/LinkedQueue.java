/*
 * Singly linked FIFO queue. enqueue links new nodes after the tail and dequeue removes them from
 * the head. head and tail are either both null or both set.
 */
package app.core;

public final class LinkedQueue {
   public QueueNode head;

   public QueueNode tail;

   public final Object dequeue() {
      // Returns null when the queue is empty, which looks the same as dequeuing a null item.
      Object value = null;
      QueueNode first = this.head;
      if (first != null) {
         value = first.getValue();
         // When the last node is removed, tail is cleared as well, so the next enqueue takes the
         // empty-queue branch.
         if ((this.head = first.getNext()) == null) {
            this.tail = null;
         }
      }

      return value;
   }

   public final void enqueue(Object item) {
      QueueNode node = new QueueNode(item);
      // With an empty queue the new node becomes both head and tail.
      if (this.head == null) {
         this.head = node;
         this.tail = node;
      } else {
         QueueNode last = this.tail;
         last.setNext(node);
         this.tail = node;
      }

   }

   public static final class QueueNode {
      public QueueNode next;
      public Object value;

      public QueueNode(Object value) {
         this.value = value;
      }

      public final Object getValue() {
         return this.value;
      }

      public final QueueNode getNext() {
         return this.next;
      }

      public final void setNext(QueueNode next) {
         this.next = next;
      }
   }
}
