/*
 * A Runnable that, when run, looks up the Firebase auth instance for the app found by packageName.
 * If a user is signed in, it requests a forced token refresh, logs the start and attaches a
 * failure listener. With no signed-in user it does nothing. The package name is checked once, in
 * the constructor.
 */
package app.core;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

public final class TokenRefreshTask implements Runnable {
    public final FirebaseAuthLogger owner;
    public final String packageName;

    public TokenRefreshTask(FirebaseAuthLogger owner, String packageName) {
        this.owner = owner;
        this.packageName = Preconditions4.checkValue(packageName);
    }

    @Override
    public final void run() {
        FirebaseAuth instance = FirebaseAuth.getInstance(AppFactory.getApp(this.packageName));
        if (instance.getCurrentUser() != null) {
            Task<GetTokenResult> tokenTask = instance.getAccessToken(true);
            FirebaseAuthLogger.getLogger().log("Token refreshing started");
            tokenTask.addOnFailureListener(new TokenRefreshFailureListener(this));
        }
    }
}
