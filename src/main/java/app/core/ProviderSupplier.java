package app.core;

import app.core.E41;

/**
 * Defers to ValueOwner.compute on each invoke; nothing is stored here.
 */
public class ProviderSupplier implements E41 {
   public final StateHolder3 provider;

   public ProviderSupplier(StateHolder3 provider) {
      this.provider = provider;
   }

   @Override
   public Object invoke() {
      return ValueOwner.compute(this.provider);
   }
}
