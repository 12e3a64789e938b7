/*
 * Serializable holder for one key/value pair, paramKey to paramValue, plus an integer version and
 * a boolean privateParam flag. The constructor or the setters fill it, and nothing here validates
 * or compares the values.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Parameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String paramKey;

    @NonNull
    private String paramValue;

    /**
     * version and privateParam are primitives, so they can never be null and read 0 and false
     * after the empty constructor.
     */
    @NonNull
    private int version;

    @NonNull
    private boolean privateParam;

    public Parameter(String paramKey, @NonNull String paramValue, int version,
            boolean privateParam) {
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.version = version;
        this.privateParam = privateParam;
    }

    public Parameter() {
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public boolean getPrivateParam() {
        return privateParam;
    }

    public int getVersion() {
        return version;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setPrivateParam(boolean privateParam) {
        this.privateParam = privateParam;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
