package app.core;

import androidx.lifecycle.ViewModel;

public final class ScopeViewModel extends ViewModel {
   public Scope2 scope;

   public final Scope2 getScope() {
      return this.scope;
   }

   public final void setScope(Scope2 scope) {
      this.scope = scope;
   }

   /**
    * Closes the scope once, only if still open, then drops it so it is never reused.
    */
   @Override
   public void onCleared() {
      super.onCleared();
      Scope2 current = this.scope;
      if (current != null && !current.isClosed()) {
         Logger logger = current.getLogger();
         StringBuilder builder = new StringBuilder();
         logger.info(builder.append("Closing scope ").append(this.scope).toString());
         current.close();
      }

      this.scope = null;
   }
}
