/*
 * Holds one remote parameter as a key, a string value and an int version, as a Serializable value.
 * It can be built empty and filled through setters, or built whole with the three-argument
 * constructor.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * One remote parameter of /bona/version/getParams (params_devices row): key, value and version.
 */
public class BonaParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String paramKey;
    private String paramValue;
    /**
     * Plain int; this class neither compares versions nor decides which value wins.
     */
    private int version;

    /**
     * Leaves key and value null and version 0 until they are set.
     */
    public BonaParam() {
    }

    public BonaParam(String paramKey, String paramValue, int version) {
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.version = version;
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
