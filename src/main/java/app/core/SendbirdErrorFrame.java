/*
 * Turns an error command payload into a SendbirdException. The code and message are read from
 * getJson(), defaulting to 0 and an empty string when absent. The exception is built once in the
 * constructor and returned unchanged by getException.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import kotlin.jvm.internal.Intrinsics;

public final class SendbirdErrorFrame extends ReceiveCommand {

    public final SendbirdException exception;

    public final int code;

    public final String message;

    public SendbirdErrorFrame(String str) {
        super(MessageType.EROR, str, false, 4, null);
        Intrinsics.checkNotNullParameter(str, "payload");
        this.code = JsonUtils2.getInt(getJson(), "code", 0);
        String strG = JsonUtils2.getString(getJson(), "message", "");
        this.message = strG;
        this.exception = new SendbirdException(strG, this.code);
    }

    public final SendbirdException getException() {
        return this.exception;
    }
}
