/*
 * Holds one identity-document record as a serializable bean that starts empty and is filled field
 * by field. Each getter and setter reads or replaces one field with no validation, so any mix of
 * nulls and values can be stored and read back.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * The identity document data the user sends for the visa letter (/updateVisa), or keeps until it can be sent.
 */
public class Visa implements Serializable {

    /**
     * Kept fixed at 1L, so data serialized before a field change still matches this class by id;
     * an incompatible field type change then fails only when that older data is read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is an object type, so each reads null until set, and unboxing a Long getter
     * result that was never set throws NullPointerException.
     */
    private Long bonaEventId;
    private Long modifiedDate;
    /**
     * process and validated are free strings; the class gives them no fixed set of values.
     */
    private String process;
    private String validated;
    private String name;
    private String gender;
    private String nationality;
    /**
     * The date fields are plain Long numbers: the class applies no unit or time zone, and it does
     * not check that expeditionDate comes before expirationDate.
     */
    private Long bornDate;
    private String bornCountry;
    private String documentType;
    private String documentNumber;
    private String expeditionCountry;
    private Long expeditionDate;
    private Long expirationDate;

    public Visa() {
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getValidated() {
        return validated;
    }

    public void setValidated(String validated) {
        this.validated = validated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public Long getBornDate() {
        return bornDate;
    }

    public void setBornDate(Long bornDate) {
        this.bornDate = bornDate;
    }

    public String getBornCountry() {
        return bornCountry;
    }

    public void setBornCountry(String bornCountry) {
        this.bornCountry = bornCountry;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getExpeditionCountry() {
        return expeditionCountry;
    }

    public void setExpeditionCountry(String expeditionCountry) {
        this.expeditionCountry = expeditionCountry;
    }

    public Long getExpeditionDate() {
        return expeditionDate;
    }

    public void setExpeditionDate(Long expeditionDate) {
        this.expeditionDate = expeditionDate;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Long expirationDate) {
        this.expirationDate = expirationDate;
    }
}
