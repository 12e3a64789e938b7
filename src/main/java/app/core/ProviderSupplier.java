/*
 * Function0 that calls ValueOwner.compute(provider) afresh on every invoke and keeps no result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ProviderSupplier implements Function0 {
   public final StateHolder3 provider;

   public ProviderSupplier(StateHolder3 provider) {
      this.provider = provider;
   }

   @Override
   public Object invoke() {
      return ValueOwner.compute(this.provider);
   }
}
