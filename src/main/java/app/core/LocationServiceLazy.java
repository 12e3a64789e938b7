/*
 * Lazily resolves a LocationRepository: each invoke asks the container from the stored Dy1's
 * getKoin for that class, using the stored qualifier and parameters.
 */
package app.core;

import app.core.Dy1;
import app.core.E41;
import app.core.S33;
import app.core.ua3;

public final class LocationServiceLazy implements E41 {
   public final Dy1 $this_inject;
   public final S33 $qualifier;
   public final E41 $parameters;

   public LocationServiceLazy(Dy1 $receiver, S33 $qualifier, E41 $parameters) {
      this.$this_inject = $receiver;
      this.$qualifier = $qualifier;
      this.$parameters = $parameters;
   }

   @Override
   public final Object invoke() {
      return this.$this_inject.getKoin().k().e().e(ua3.b(LocationRepository.class), this.$qualifier, this.$parameters);
   }
}
