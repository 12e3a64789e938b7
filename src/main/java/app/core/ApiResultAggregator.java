/*
 * Collects one connection result per API key and completes a single Task once every key has
 * reported. The constructor maps each key to null and sets pendingCount to the number of distinct
 * keys. Each onResult call stores the result and message for its key and counts down by one. At
 * zero, the task fails with an AvailabilityException carrying resultsByKey if any result returned
 * false from t(); otherwise it succeeds with the message map.
 */
package app.core;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.Set;

public final class ApiResultAggregator
{
    public final ArrayMap messages = new ArrayMap();
    public final TaskCompletionSource completionSource = new TaskCompletionSource();
    public int pendingCount;
    public boolean hasFailure;

    public final ArrayMap resultsByKey = new ArrayMap();

    public ApiResultAggregator(Iterable iterable)
    {
        hasFailure = false;
        Iterator iterator = iterable.iterator();
        while(iterator.hasNext())
        {
            com.google.android.gms.common.api.d api = (com.google.android.gms.common.api.d)iterator.next();
            resultsByKey.put(api.getApiKey(), null);
        }
        // Uses the map's key count, not the iterable's length, so keys A, A, B give 2.
        pendingCount = resultsByKey.keySet().size();
    }

    public final Task getTask() {
        return completionSource.getTask();
    }

    public final Set getApiKeys()
    {
        return resultsByKey.keySet();
    }

    public final void onResult(ApiKey key, ConnectionResult connectionResult,String s)
    {
        resultsByKey.put(key, connectionResult);
        messages.put(key, s);
        pendingCount--;
        if(!connectionResult.t())
        {
            hasFailure = true;
        }
        if(pendingCount == 0)
        {
            if(hasFailure)
            {
                completionSource.setException(new AvailabilityException(resultsByKey));
            } else
            {
                completionSource.setResult(messages);
                return;
            }
        }
    }
}
