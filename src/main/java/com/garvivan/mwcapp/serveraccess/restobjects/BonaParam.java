/*
 * Serializable parameter entry made of a String key and value, an int version and a privateParam
 * flag, each readable and writable.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.io.Serializable;

public class BonaParam implements Serializable {
    private String paramKey;
    private String paramValue;
    private int version;
    private boolean privateParam;

    /**
     * The no-arg form leaves key and value null, version 0 and privateParam false, for code that
     * fills the fields through setters.
     */
    public BonaParam() {
    }

    /**
     * Sets all four fields at once with no checks, storing a null key or value as given.
     */
    public BonaParam(String paramKey, String paramValue, int version, boolean privateParam) {
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.version = version;
        this.privateParam = privateParam;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public int getVersion() {
        return version;
    }

    public boolean isPrivateParam() {
        return privateParam;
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
