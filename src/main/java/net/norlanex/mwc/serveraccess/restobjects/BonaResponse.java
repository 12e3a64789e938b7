package net.norlanex.mwc.serveraccess.restobjects;

/**
 * The envelope of every Bona answer: success, the server time, the number of elements and the
 * data of type T, or errorData when success is false.
 */
public class BonaResponse<T> {

    private boolean success;
    private long timestamp;
    private int elements;
    private T responseData;
    private BonaErrorData errorData;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getElements() {
        return elements;
    }

    public void setElements(int elements) {
        this.elements = elements;
    }

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public BonaErrorData getErrorData() {
        return errorData;
    }

    public void setErrorData(BonaErrorData errorData) {
        this.errorData = errorData;
    }
}
