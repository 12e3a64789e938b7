/*
 * Deferred call binding a provider and a storage manager; every invoke passes both to
 * MapOwner.provide and returns its result.
 */
package app.core;

public class ProviderInvoker3 implements Function0 {
   public final MapOwner provider;
   public final StorageManager parameter;

   public ProviderInvoker3(MapOwner provider, StorageManager parameter) {
      this.provider = provider;
      this.parameter = parameter;
   }

   @Override
   public Object invoke() {
      return MapOwner.provide(this.provider, this.parameter);
   }
}
