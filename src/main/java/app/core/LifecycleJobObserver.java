/*
 * Ties a coroutine job to an Android Lifecycle. start registers this observer, onDestroy cancels
 * the job, and complete unregisters the observer so that a later destroy no longer cancels
 * anything.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleJobObserver implements Awaitable, DefaultLifecycleObserver {
  public final Lifecycle lifecycle;
  
  public final CoroutineJobKey job;
  
  public LifecycleJobObserver(Lifecycle lifecycle, CoroutineJobKey job) {
    this.lifecycle = lifecycle;
    this.job = job;
  }
  
  public Object awaitStarted(Continuation $completion) {
    Object object = LifecycleAwaiter.awaitStarted(this.lifecycle, $completion);
    // Passes the suspension marker through when the wait suspends; otherwise it reports completion
    // as Unit.
    return (object == CoroutineSupport.getCoroutineSuspended()) ? object : Unit.INSTANCE;
  }
  
  public void complete() {
    this.lifecycle.removeObserver(this);
  }
  
  public void cancelJob() {
    // Calls the default-argument bridge with mask 1, so cancel runs with its optional cause left
    // at the default.
    CoroutineJobKey.JobDefaultImpls.cancel$default(this.job, null, 1, null);
  }
  
  public void onDestroy(LifecycleOwner owner) {
    cancelJob();
  }
  
  public void start() {
    this.lifecycle.addObserver(this);
  }
}
