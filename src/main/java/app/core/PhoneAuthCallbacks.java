/*
 * Base callbacks for phone verification. Subclasses must handle completion and failure, onCodeSent
 * does nothing, and the auto-retrieval timeout only logs an error.
 */
package app.core;

import com.google.firebase.FirebaseException;

public abstract class PhoneAuthCallbacks {
    private static final TaggedLogger logger = new TaggedLogger("PhoneAuthProvider");

    public abstract void onVerificationCompleted(PhoneCredential phoneAuthCredential);

    public abstract void onVerificationFailed(FirebaseException e);

    public void onCodeSent(String verificationId, EmptyParcelable forceResendingToken) {
    }

    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        logger.e("Sms auto retrieval timed-out.");
    }
}
