/*
 * Singleton success continuation that casts the previous task's result to a Map and returns an
 * already-completed task with a null result.
 */
package app.core;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class SuccessTaskContinuation implements SuccessContinuation {
    public static final SuccessTaskContinuation INSTANCE = new SuccessTaskContinuation();

    @Override
    public final Task then(Object obj) {
        Map map = (Map) obj;
        int i = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        return Tasks.forResult(null);
    }
}
