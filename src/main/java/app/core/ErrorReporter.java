package app.core;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

/**
 * Shows the error of a failed login: the text the strings hold for its code ("errorcode." + (code +
 * 10000), as ErrorMessages keys them), else the generic unsuccessful text with the code.
 */
public final class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();

    private ErrorReporter() {
    }

    /** headers: the response headers of the failed call, when the caller has them. */
    public void report(Activity activity, int code, Map<?, ?> headers) {
        DialogFactory.create(activity, message(code)).show();
    }

    public static String message(int code) {
        String text = StringResources.getString("errorcode." + (code + 10000));
        // A missing string comes back empty or as "$$key$$".
        if (TextUtils.isEmpty(text) || text.startsWith("$$")) {
            text = StringResources.getString("network.operation.unsuccessful.message") + ". Error code: " + code;
        }
        return text;
    }
}
