/*
 * Static helper that builds Android's ClearCredentialStateRequest from the given Bundle, passing
 * the bundle through unchanged.
 */
package app.core;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

public abstract class CredentialRequests {
    public static ClearCredentialStateRequest createClearCredentialStateRequest(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }
}
