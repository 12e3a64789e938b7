/*
 * Wraps a StateHolder3 as a no-argument function whose invoke returns ValueOwner.resolveValue for
 * it.
 */
package app.core;

public class ProviderFactory3 implements NoArgFunction {
   public final StateHolder3 provider;
   public ProviderFactory3(StateHolder3 provider){ this.provider = provider; }
   @Override
   public Object invoke() {
      return ValueOwner.resolveValue(provider);
   }

}
