/*
 * Wraps another JsonApi so that calls with the same dedup key inside a time window share one
 * FutureTask instead of each reaching the delegate. fetchJson checks ongoingRequests while holding
 * its monitor and drops an expired entry. It then registers a new task or reuses the stored one,
 * and runs and awaits that task after the lock is released. reset empties the map before resetting
 * the delegate, while cancel and setToken pass straight through.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ApiRequestDeduplicator implements JsonApi{
  @NonNull
  public final JsonApi delegate;
  @NonNull
  public final Function0 dedupIntervalProvider;
  @NonNull
  public final ConcurrentHashMap ongoingRequests;
  @NonNull
  public static final Companion Companion = new Companion(null);

  public ApiRequestDeduplicator(@NonNull JsonApi jsonApi, @NonNull Function0 dedupIntervalProvider) {
    Intrinsics.checkNotNullParameter(jsonApi, "apiClient");
    Intrinsics.checkNotNullParameter(dedupIntervalProvider, "requestDedupIntervalInMillis");
    this.delegate = jsonApi;
    this.dedupIntervalProvider = dedupIntervalProvider;
    this.ongoingRequests = new ConcurrentHashMap<>();
  }

  /**
   * FutureTask.run does nothing once the task has started or finished, so only the first caller
   * runs the delegate call. Later callers block in get and receive the same result or exception.
   */
  public final Object awaitTask(FutureTask futureTask) throws InterruptedException, ExecutionException {
    futureTask.run();
    return futureTask.get();
  }

  @Override
  @NonNull
  public JsonObject fetchJson(@NonNull BaseRequest2 baseRequest2, String str) {
        Intrinsics.checkNotNullParameter(baseRequest2, "request");
        Logger4.log("send(request: " + baseRequest2.getClass().getSimpleName() + ", key: " + baseRequest2.getDedupKey() + ", interval: " + getDedupIntervalMillis() + ", skipApiDedup: " + baseRequest2.isSkipApiDedup() + ")");
        if (getDedupIntervalMillis() == 0) {
            return delegate.fetchJson(baseRequest2, str);
        }
        String rawDedupKey = baseRequest2.getDedupKey();
        if (rawDedupKey == null) {
            return delegate.fetchJson(baseRequest2, str);
        }
        OngoingRequest ongoingRequest;
        synchronized (ongoingRequests) {
            OngoingRequest ongoingRequest2 = (OngoingRequest) ongoingRequests.get(rawDedupKey);
            // Expiry needs strictly more than the window. With a 1000 ms window, an entry made at
            // t=0 is reused at t=1000 and replaced at t=1001. The provider is invoked again here,
            // so its value may differ from the earlier check.
            if (ongoingRequest2 != null && System.currentTimeMillis() - ongoingRequest2.getRequestedAt() > getDedupIntervalMillis()) {
                Logger4.log("send(request: " + baseRequest2.getClass().getSimpleName() + " removed expired request");
                ongoingRequests.remove(rawDedupKey);
            }
            ongoingRequest = (OngoingRequest) ongoingRequests.get(rawDedupKey);
            // A skip-dedup request always gets a fresh task and overwrites the entry, so later
            // callers with that key share the new task.
            if (ongoingRequest == null || baseRequest2.isSkipApiDedup()) {
                Logger4.log("send(request: " + baseRequest2.getClass().getSimpleName() + ") creates new ongoing request");
                FutureTask futureTask = new FutureTask(() -> delegate.fetchJson(baseRequest2, str));
                ongoingRequest = new OngoingRequest(System.currentTimeMillis(), futureTask);
                ongoingRequests.put(rawDedupKey, ongoingRequest);
            } else {
                Logger4.log("send(request: " + baseRequest2.getClass().getSimpleName() + ") has cached request");
            }
        }
        try {
            return (JsonObject) awaitTask(ongoingRequest.getFuture());
        } catch (Exception exception) {
            Throwable cause = exception.getCause();
            if (cause instanceof SendbirdException) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(new SendbirdException(exception, 0, 2, null));
        }
    }

  @Override
  public void reset() {
    Logger4.log(">> ApiRequestDeduplicator::cancelAllRequests()");
    synchronized (this.ongoingRequests) {
      this.ongoingRequests.clear();
    }
    this.delegate.reset();
  }

  @Override
  public void cancel() {
    this.delegate.cancel();
  }

  /**
   * A null value, or one of zero or less, gives 0, which disables dedup. Positive values are
   * raised to at least 50: 20 becomes 50 and 300 stays 300.
   */
  public final long getDedupIntervalMillis() {
    final Long l = (Long) this.dedupIntervalProvider.invoke();
    if (l != null) {
      long longValue = l.longValue();
      if (longValue <= 0) {
        return 0;
      }

      return Math.max(longValue,  50L);
    }
    return 0;
  }

  @Override
  public void setToken(@NonNull String s) {
    Intrinsics.checkNotNullParameter(s, "<set-?>");
    this.delegate.setToken(s);
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public Companion() {
    }
  }
}
