/*
 * Abstract node bound to one es1 job: setJob must be called before getJob, dispose or toString,
 * since each of them reads the job field. Subclasses decide whether they are cancellable and how
 * they react in onCancelled.
 */
package app.core;

import app.core.Gk1;
import app.core.Qy0;
import app.core.VJ1;
import app.core.Wv2;
import app.core.es1;
import app.core.pp1;
import app.core.rk0;

public abstract class JobNode extends VJ1 implements Qy0, Gk1 {

   public es1 job;

   @Override
   public Wv2 b() {
      return null;
   }

   @Override
   public void dispose() {
      this.getJob().p0(this);
   }

   /**
    * When job is still null, this calls pp1.D with the field name and, should that return, yields
    * null instead of a job.
    */
   public final es1 getJob() {
      es1 job = this.job;
      if (job == null) {
         pp1.D("job");
         return null;
      } else {
         return job;
      }
   }

   @Override
   public boolean isActive() {
      return true;
   }

   public abstract boolean isCancellable();

   public abstract void onCancelled(Throwable cause);

   public final void setJob(es1 job) {
      this.job = job;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(rk0.a(this));
      builder.append('@');
      builder.append(rk0.b(this));
      builder.append("[job@");
      builder.append(rk0.b(this.getJob()));
      builder.append(']');
      return builder.toString();
   }
}
