/*
 * Turns a finished token Task into a call on XJ4.c, always supplying a string.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.core.RT2;
import app.core.XJ4;

public final class RecaptchaContinuation implements Continuation {
    public XJ4 tokenProvider;

    public RecaptchaContinuation(XJ4 provider) {
        this.tokenProvider = provider;

    }

    @Override
    public final Object then(Task task) {
        String result;
        XJ4 provider = this.tokenProvider;
        // On failure the error is logged and the literal "NO_RECAPTCHA" is passed on instead, so
        // provider.c runs on both outcomes and never receives the exception.
        if (!task.isSuccessful()) {
            Log.e("RecaptchaCallWrapper",
                    "Failed to get Recaptcha token, error - " + ((Exception) RT2.l(task.getException())).getMessage() + "\n\n Failing open with a fake token.");
            result = "NO_RECAPTCHA";
        } else {
            result = (String) task.getResult();
        }
        return provider.c(result);
    }
}
