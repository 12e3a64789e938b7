/*
 * Holds one country as a read-only record: the all-argument constructor is the only way to set
 * values, since there are no setters. The no-argument constructor leaves name and codes null, id
 * zero and isEU false.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A country (sync entity "country") with its ISO codes and whether it is in the EU.
 */
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the only boxed field, so it alone can be null.
     */
    private Long modifiedDate;
    private String name;
    private long id;
    private String isoAlpha2;
    private String isoAlpha3;
    private boolean isEU;

    public Country() {
    }

    public Country(Long modifiedDate, String name, long id, String isoAlpha2, String isoAlpha3, boolean isEU) {
        this.modifiedDate = modifiedDate;
        this.name = name;
        this.id = id;
        this.isoAlpha2 = isoAlpha2;
        this.isoAlpha3 = isoAlpha3;
        this.isEU = isEU;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getIsoAlpha2() {
        return isoAlpha2;
    }

    public String getIsoAlpha3() {
        return isoAlpha3;
    }

    public boolean isEU() {
        return isEU;
    }
}
