/*
 * Creates a fresh ComponentInstance on every call and ignores the container argument.
 */
package app.core;

import app.core.xW;

public final class ObjectCreator implements ComponentFactoryContract {
   @Override
   public final Object create(xW container) {
      return new ComponentInstance();
   }
}
