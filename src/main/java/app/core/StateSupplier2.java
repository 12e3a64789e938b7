/*
 * Function0 that returns whatever StateOwner.provideState yields for the owner bound at
 * construction, calling it again on each invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class StateSupplier2 implements Function0<Object> {
  public final StateOwner owner;

  public StateSupplier2(StateOwner owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return StateOwner.provideState(this.owner);
  }
}
