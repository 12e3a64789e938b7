/*
 * Serializable data holder for one text entry, identified by literalKey together with locale and
 * device, that carries its literalValue and a bonaEventId. It has no logic. The full constructor
 * sets every field, and the empty constructor with setters allows building it field by field. The
 * @NonNull marks are static hints for tooling; neither the constructor nor the setters check for
 * null at runtime.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Literal implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    @NonNull
    private String literalKey;

    @NonNull
    private String locale;

    @NonNull
    private String literalValue;

    @NonNull
    private String device;

    @NonNull
    private Long bonaEventId;

    public Literal(long id, @NonNull String literalKey, @NonNull String locale,
            @NonNull String literalValue, @NonNull String device,
            Long bonaEventId) {
        this.id = id;
        this.literalKey = literalKey;
        this.locale = locale;
        this.literalValue = literalValue;
        this.device = device;
        this.bonaEventId = bonaEventId;
    }

    /**
     * Leaves id at 0 and every reference field null until the setters are called.
     */
    public Literal() {
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }


    public String getDevice() {
        return device;
    }

    public long getId() {
        return id;
    }

    public String getLiteralKey() {
        return literalKey;
    }

    public String getLiteralValue() {
        return literalValue;
    }

    public String getLocale() {
        return locale;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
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
}
