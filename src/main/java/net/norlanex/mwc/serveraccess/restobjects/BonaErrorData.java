package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * Error part of a Bona response: the server's code (or the HTTP status, -999 timeout, -998 auth failure) and message.
 */
public class BonaErrorData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String exceptionClassName;

    public BonaErrorData() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExceptionClassName() {
        return exceptionClassName;
    }

    public void setExceptionClassName(String exceptionClassName) {
        this.exceptionClassName = exceptionClassName;
    }
}
