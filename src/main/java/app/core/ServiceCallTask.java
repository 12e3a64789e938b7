/*
 * Runs a request on the host's helper as a Callable: prepare is called first, then execute with
 * the request and the extras, and execute's result becomes the task's result.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
   public final ActionRequest request;
   public final Bundle extras;
   public final CacheSyncer host;

   public ServiceCallTask(CacheSyncer host, ActionRequest request, Bundle extras) {
      this.request = request;
      this.extras = extras;
      this.host = host;
   }

   @Override
   public final Object call() {
      CacheSyncer host = this.host;
      CacheSyncer.getHelper(host).prepare();
      return CacheSyncer.getHelper(host).execute(this.request, this.extras);
   }
}
