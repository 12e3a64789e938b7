/*
 * Packs several DecoderInputBuffer samples into one buffer by copying their bytes into c.
 * canAppend decides whether another sample fits, append copies it and updates sampleCount and both
 * timestamps, and g() clears the count so the buffer can be reused. The first appended sample's e
 * becomes this buffer's e, which getFirstTimeUs returns, while lastTimeUs follows the latest
 * sample.
 */
package app.core;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * DecoderInputBuffer to support writing multiple samples to one buffer
 */
public final class BatchBuffer extends DecoderInputBuffer {
   public long lastTimeUs;
   public int sampleCount;
   /**
    * Limit checked by canAppend: with the default, the 33rd append is refused and returns false.
    */
   public int maxSampleCount = 32;

   public BatchBuffer() {
      super(2);
   }

   public long getLastTimeUs() {
      return this.lastTimeUs;
   }

   public int getSampleCount() {
      return this.sampleCount;
   }

   public boolean hasSamples() {
      return this.sampleCount > 0;
   }

   public void setMaxSampleCount(int value) {
      Preconditions6.checkArgument(value > 0);
      this.maxSampleCount = value;
   }

   @Override
   public void g() {
      super.g();
      this.sampleCount = 0;
   }

   public boolean append(DecoderInputBuffer buffer) {
      Preconditions6.checkArgument(!buffer.u());
      Preconditions6.checkArgument(!buffer.k());
      Preconditions6.checkArgument(!buffer.m());
      if (!this.canAppend(buffer)) {
         return false;
      } else {
         // The post-increment compares the old count, so only the first sample copies e and is
         // checked with o().
         if (this.sampleCount++ == 0) {
            this.e = buffer.e;
            if (buffer.o()) {
               this.q(1);
            }
         }

         if (buffer.l()) {
            this.q(Integer.MIN_VALUE);
         }

         // Bytes are copied only when the incoming sample has data; s receives the remaining byte
         // count before the put.
         ByteBuffer byteBuffer = buffer.c;
         if (byteBuffer != null) {
            this.s(byteBuffer.remaining());
            this.c.put(byteBuffer);
         }

         this.lastTimeUs = buffer.e;
         return true;
      }
   }

   public final boolean canAppend(DecoderInputBuffer buffer) {
      // An empty batch accepts any sample, even one larger than the byte cap.
      if (!this.hasSamples()) {
         return true;
      } else if (this.sampleCount >= this.maxSampleCount) {
         return false;
      } else if (buffer.l() != this.l()) {
         return false;
      } else {
         Buffer source = buffer.c;
         Buffer targetBuffer = this.c;
         // the batched sample data is capped at 3072000 bytes
         return source == null || targetBuffer == null || targetBuffer.position() + source.remaining() <= 3072000;
      }
   }

   public long getFirstTimeUs() {
      return this.e;
   }
}
