/*
 * Generic reply envelope holding an element count, a success flag, a timestamp, optional
 * BonaErrorData and a payload of type T. On its failure paths, BonaResponseDeserializer sets
 * errorData and leaves responseData null.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import com.google.gson.annotations.Expose;

@Deprecated
public class BonaResponse<T> {

    private int elements;
    @Expose(deserialize = false)
    private BonaErrorData errorData;
    @Expose(deserialize = false)
    private T responseData;
    private boolean success;
    private long timestamp;

    public int getElements() {
        return elements;
    }

    public BonaErrorData getErrorData() {
        return errorData;
    }

    public T getResponseData() {
        return responseData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setElements(int elements) {
        this.elements = elements;
    }

    public void setErrorData(BonaErrorData bonaErrorData) {
        this.errorData = bonaErrorData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
