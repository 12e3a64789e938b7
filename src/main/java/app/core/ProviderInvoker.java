/*
 * No-argument function that calls ProviderUtils.createProvider with the stored source on every
 * invoke.
 */
package app.core;

public class ProviderInvoker implements Function0 {
   public final SourceWithType provider;

   public ProviderInvoker(SourceWithType sourceWithType) {
      this.provider = sourceWithType;
   }

   @Override
   public Object invoke() {
      return ProviderUtils.createProvider(this.provider);
   }
}
