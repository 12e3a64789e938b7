/*
 * Base for controllers built from ControllerArgs. Each starts with a fresh ControllerStore and
 * EmptyStateController and can hold one Stoppable scheduler. Subclasses supply createState.
 */
package app.core;

import android.content.Context;

public abstract class BaseController extends ViewFactory3 {
   /**
    * Null until setScheduler is called. cancelScheduler stops it but keeps the reference, so
    * isSchedulerActive then reports whatever the stopped object's isActive returns.
    */
   public Stoppable scheduler;
   public ControllerArgs args;
   public ControllerStore store;
   public EmptyStateController registry;

   public BaseController(Context context, ControllerArgs args) {
      super();
      this.args = args;
      this.store = new ControllerStore();
      this.registry = new EmptyStateController();
   }

   public ControllerStore getStore() {
      return this.store;
   }

   public ControllerArgs getArgs() {
      return this.args;
   }

   public abstract ViewOptions createState();

   public EmptyStateController getRegistry() {
      return this.registry;
   }

   public void setStore(ControllerStore store) {
      this.store = store;
   }

   public void setScheduler(Stoppable value) {
      this.scheduler = value;
   }

   public void cancelScheduler() {
      Stoppable current = this.scheduler;
      if (current != null) {
         current.stop();
      }

   }

   public boolean isSchedulerActive() {
      Stoppable current = this.scheduler;
      return current != null && current.isActive();
   }
}
