/*
 * Function0 that resolves the held StateHolder through StateHolder.Companion.resolve on each
 * invoke.
 */
package app.core;

public class StateProvider implements Function0 {
   public final StateHolder state;

   public StateProvider(StateHolder cameraState) {
      this.state = cameraState;
   }

   @Override
   public Object invoke() {
      return StateHolder.Companion.resolve(this.state);
   }
}
