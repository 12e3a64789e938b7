/*
 * Kotlin zero-argument function; each invoke calls LazyOwner.resolve on the stored owner again.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class LazyInvoker implements Function0 {
   public final LazyOwner owner;

   public LazyInvoker(LazyOwner owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return LazyOwner.resolve(this.owner);
   }
}
