/*
 * Error details for a BonaResponse: an int code, an exception class name and a message. The
 * deserializer either sets only code (parsed, -997 or -998) or fills all three from responseData.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class BonaErrorData {

    private int code;
    private String exceptionClassName;
    private String message;

    public int getCode() {
        return code;
    }

    public String getExceptionClassName() {
        return exceptionClassName;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExceptionClassName(String exceptionClassName) {
        this.exceptionClassName = exceptionClassName;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
