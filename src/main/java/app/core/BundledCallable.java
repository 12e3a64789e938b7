/*
 * Wraps a request and its bundle of extras as a Callable. When it runs, it first calls prepare on
 * the owner's backend and then hands the request and extras to that backend's handle method,
 * returning whatever handle produces.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BundledCallable implements Callable {
   public final ActionRequest service;
   public final Bundle extras;
   public final CacheSyncer owner;

   public BundledCallable(CacheSyncer owner, ActionRequest service, Bundle extras) {
      this.service = service;
      this.extras = extras;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      CacheSyncer syncer = this.owner;
      CacheSyncer.getBackend(syncer).prepare();
      return CacheSyncer.getBackend(syncer).handle(this.service, this.extras);
   }
}
