/*
 * Ties a dependency scope to a ViewModel's lifetime. When the ViewModel is cleared, an open scope
 * is logged and closed, and then the reference is dropped.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import org.koin.core.logger.Logger;
import org.koin.core.scope.Scope;

public final class ScopeViewModel extends ViewModel {
   public Scope scope;

   public final Scope getScope() {
      return this.scope;
   }

   public final void setScope(Scope scope) {
      this.scope = scope;
   }

   @Override
   public void onCleared() {
      super.onCleared();
      Scope current = this.scope;
      // An already closed scope is left alone; a null scope skips straight to the reset.
      if (current != null && !current.getClosed()) {
         Logger logger = current.getLogger();
         StringBuilder builder = new StringBuilder();
         logger.info(builder.append("Closing scope ").append(this.scope).toString());
         current.close();
      }

      this.scope = null;
   }
}
