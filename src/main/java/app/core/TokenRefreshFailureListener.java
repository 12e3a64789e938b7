/*
 * Reacts to a failed token refresh. Only a FirebaseNetworkException logs a message through sI4.a()
 * and calls d() on the owner's b field; any other failure is ignored.
 */
package app.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseNetworkException;

import app.core.FI4;
import app.core.sI4;

public final class TokenRefreshFailureListener implements OnFailureListener {
  public final FI4 owner;

  public TokenRefreshFailureListener(FI4 tokenRefreshTask) {
    this.owner = tokenRefreshTask;
  }

  @Override // com.google.android.gms.tasks.OnFailureListener
  public final void onFailure(Exception exc) {
    if (exc instanceof FirebaseNetworkException) {
      sI4.a().g("Failure to refresh token; scheduling refresh after failure");
      this.owner.b.d();
    }
  }
}
