/*
 * Task continuation that takes the Bundle a task produced and reads its "notification_data"
 * Intent. It wraps that Intent in a FirebaseRemoteMessage, or yields null when the Bundle holds
 * none.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NotificationDataExtractor implements Continuation {
    public static final NotificationDataExtractor INSTANCE = new NotificationDataExtractor();

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new FirebaseRemoteMessage(intent);
        }
        return null;
    }
}
