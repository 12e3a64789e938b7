/*
 * Starts a platform GetCredentialRequest.Builder from a Bundle through one static call.
 */
package app.core;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class CredentialRequestFactory {
    public static GetCredentialRequest.Builder newBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }
}
