/*
 * Holds one literal record, a key, locale, value and device string tied to an optional
 * bonaEventId, as a Serializable bean whose accessors copy values in and out without checks.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestLiteral implements Serializable {

    private long id;
    /**
     * A boxed Long, unlike id, so an unset bonaEventId reads as null rather than 0, and callers
     * that unbox it must check for null first.
     */
    private Long bonaEventId;
    private String literalKey;
    private String locale;
    private String literalValue;
    private String device;

    public String getDevice() {
        return this.device;
    }

    public long getId() {
        return this.id;
    }

    public String getLiteralKey() {
        return this.literalKey;
    }

    public String getLiteralValue() {
        return this.literalValue;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLiteralKey(String literalKey) {
        this.literalKey = literalKey;
    }

    public void setLiteralValue(String literalValue) {
        this.literalValue = literalValue;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }
}
