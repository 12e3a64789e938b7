/*
 * No-argument function that calls DescriptorOwner.Descriptor.compute on the descriptor captured at
 * construction.
 */
package app.core;

public class LazyValueWrapper implements NoArgFunction {
   public final DescriptorOwner.Descriptor descriptor;

   public LazyValueWrapper(DescriptorOwner.Descriptor value) {
       descriptor = value;
   }

   @Override
   public Object invoke() {
        return DescriptorOwner.Descriptor.compute(descriptor);
   }
}
