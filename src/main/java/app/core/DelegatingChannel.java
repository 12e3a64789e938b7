/*
 * Wraps a channel in a job. Every send, receive, close, iteration and select call goes straight to
 * the delegate. The three cancel overloads all funnel into cancelImpl, which cancels the delegate
 * first and only then runs this job's own onCancelled hook.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;

/**
 * Sends and receives elements to/from the underlying [delegate] channel.
 * All channel operations delegate directly to [delegate]; cancelling this job cancels it too.
 */
public class DelegatingChannel extends JobCoroutine implements ChannelApi {

  public final ChannelApi delegate;

  public DelegatingChannel(ContextChain parent, ChannelApi delegate,
      boolean initParentJob, boolean active) {
    super(parent, initParentJob, active);
    this.delegate = delegate;
  }

  public final ChannelApi getChannel() {
    // Returns this wrapper rather than the delegate, so cancelling through the returned channel
    // also cancels the job.
    return this;
  }

  public final ChannelApi getDelegate() {
    return delegate;
  }

  @Override
  public Object receive(Continuation2 continuation2) {
    var r = delegate.receive(continuation2);
    // The value of getCoroutineSuspended is discarded, and the delegate's result, which may be a
    // suspension marker, is passed back unchanged.
    CoroutineSupport.getCoroutineSuspended();
    return r;
  }

  @Override
  public boolean close(Throwable cause) {
    return delegate.close(cause);
  }

  @Override
  public SelectClause onReceive() {
    return delegate.onReceive();
  }

  @Override
  public Object tryReceive() {
    return delegate.tryReceive();
  }

  @Override
  public FilterSource getOnSend() {
    return delegate.getOnSend();
  }

  @Override
  public Object receiveOrClosed(Continuation2 continuation2) {
    return delegate.receiveOrClosed(continuation2);
  }

  @Override
  public void invokeOnClose(UnaryCallback handler) {
    delegate.invokeOnClose(handler);
  }

  @Override
  public boolean isClosedForSend() {
    return delegate.isClosedForSend();
  }

  @Override
  public ValueIterator iterator() {
    return delegate.iterator();
  }

  @Override
  public boolean offer(Object element) {
    return delegate.offer(element);
  }

  @Override
  public Object send(Object element, Continuation2 continuation2) {
    return delegate.send(element, continuation2);
  }

  @Override
  public Object trySend_JP2dKIU(Object element) {
    return delegate.trySend_JP2dKIU(element);
  }

  @Override
  public final boolean cancel(Throwable cause) {
    cancelImpl(new JobCancellationException(
        AbstractCoroutineNode.describeJob(this), null, this
    ));
    return true;
  }

  @Override
  public final void cancel(CancellationException cause) {
    // Returns early on an already-cancelled job, so a second call does not cancel the delegate
    // again.
    if (isCancelled()) {
      return;
    }
    // A null cause is replaced by a fresh JobCancellationException that describes this job.
    cancelImpl(cause != null ? cause :
            new JobCancellationException(AbstractCoroutineNode.describeJob(this), null, this)
    );
  }

  @Override
  public void cancel() {
    cancelImpl(new JobCancellationException(
        AbstractCoroutineNode.describeJob(this), null, this));
  }

  /**
   * Cancels the delegate channel with the given cause and then notifies this job.
   */
  @Override
  public void cancelImpl(Throwable cause) {
    CancellationException cause1 = AbstractCoroutineNode.toCancellationException(this, cause, null, 1, null);
    // The delegate is cancelled before this job's onCancelled hook runs, using the converted
    // cancellation exception for both.
    delegate.cancel(cause1);
    onCancelled(cause1);
  }
}
