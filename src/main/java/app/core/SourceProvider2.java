/*
 * Function0 that calls SourceOwner.compute(source) afresh on every invoke and stores no result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class SourceProvider2 implements Function0 {
   public final SourceOwner source;

   public SourceProvider2(SourceOwner source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return SourceOwner.compute(this.source);
   }
}
