// Stand-in for the Sendbird Chat SDK (not served by any registry): the error type of every chat call.
package com.sendbird.android.exception;

public class SendbirdException extends Exception {
    private final int code;

    public SendbirdException(String message) {
        this(message, 0);
    }

    public SendbirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public SendbirdException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
