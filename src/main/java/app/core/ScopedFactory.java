/*
 * Defers building a SessionState3 value: each invoke calls SessionState3.Companion.create again
 * with the stored factory and qualifier.
 */
package app.core;

public class ScopedFactory implements NoArgFunction {
   public final SessionState3 factory;
   public final Qualifier2 qualifier;
   public ScopedFactory(SessionState3 factory, Qualifier2 qualifier) {
      this.factory = factory;
      this.qualifier = qualifier;
   }

   @Override
   public Object invoke() {
      return SessionState3.Companion.create(factory, qualifier);
   }
}
