/*
 * Wraps a sink and turns IOExceptions from close, flush and write into a failed flag plus a
 * callback. Timeouts pass straight through to the wrapped sink.
 */
package app.core;

import java.io.IOException;

public final class ErrorTrappingSink implements ByteBuffer {
   public final ByteBuffer delegate;
   public final UnaryCallback onException;
   public boolean failed;

   public ErrorTrappingSink(ByteBuffer delegate, UnaryCallback onException) {
      this.delegate = delegate;
      this.onException = onException;
   }

   @Override
   public void close() {
      try {
         this.delegate.close();
      } catch (IOException e) {
         this.failed = true;
         this.onException.invoke(e);
      }

   }

   @Override
   public void flush() {
      try {
         this.delegate.flush();
      } catch (IOException e) {
         this.failed = true;
         this.onException.invoke(e);
      }

   }

   @Override
   public SinkTimeout timeout() {
      return this.delegate.timeout();
   }

   @Override
   public void write(ByteBuffer2 source, long byteCount) {
      // Once any call has failed, writes skip byteCount bytes of the source, so the caller's
      // buffer still drains. Close and flush still reach the delegate.
      if (this.failed) {
         source.skip(byteCount);
      } else {
         try {
            this.delegate.write(source, byteCount);
         } catch (IOException e) {
            this.failed = true;
            this.onException.invoke(e);
         }

      }
   }
}
