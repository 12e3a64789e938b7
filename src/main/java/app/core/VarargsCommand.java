package app.core;

public abstract class VarargsCommand extends AsyncTaskBase {
   /**
    * Runs nothing: the params go into slot 1 and this is returned for chaining.
    */
   @Override
   public AsyncTaskBase execute(Object... params) {
      this.getSlot(1).setValues(params);
      return this;
   }
}
