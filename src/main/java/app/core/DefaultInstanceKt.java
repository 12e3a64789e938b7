/*
 * Returns whatever ServiceInstance.getInstance() provides.
 */
package app.core;

public abstract class DefaultInstanceKt {
   public static final ServiceInstance defaultInstance(ApiHost host) {
      ServiceInstance instance = ServiceInstance.getInstance();
      return instance;
   }
}
