/*
 * Exposes a descriptor's element set through SerialDescriptorUtils after a non-null check.
 */
package app.core;

import java.util.Set;

public abstract class SetConverters {
   public static final Set toSet(SerialDescriptor descriptor) {
      Intrinsics.checkNotNullParameter(descriptor, "<this>");
      return SerialDescriptorUtils.elementSet(descriptor);
   }
}
