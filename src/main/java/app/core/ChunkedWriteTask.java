/*
 * Captures the arguments of one Holder.write call so it can run later, for example on an executor;
 * run passes the stored holder, both chunks, value and flag, with null as the final argument.
 */
package app.core;

public final class ChunkedWriteTask
    implements Runnable {

   private final Chunk first;

   private final Chunk second;

   final long value;

   final boolean flag;

   final Holder holder;

   public ChunkedWriteTask(Holder holder, Chunk first, Chunk second, long value,
           boolean flag) {
      this.first = first;
      this.second = second;
      this.value = value;
      this.flag = flag;
      this.holder = holder;
   }

   @Override
   public final void run() {
      Holder.write(holder, first, second, value, flag, null);
   }
}
