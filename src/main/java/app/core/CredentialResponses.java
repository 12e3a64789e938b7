/*
 * Wraps a single Credential in a GetCredentialResponse from the Android credentials API.
 */
package app.core;

import android.credentials.Credential;
import android.credentials.GetCredentialResponse;

public abstract class CredentialResponses {
    public static GetCredentialResponse wrapCredential(Credential credential) {
        return new GetCredentialResponse(credential);
    }
}
