/*
 * Holds a country's id, its name, two ISO code strings and a nullable EU flag, with plain getters
 * and setters.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestCountry implements Serializable {
    private long id;
    private String isoAlpha2;
    private String isoAlpha3;
    private String name;

    /**
     * A boxed Boolean, so null (not given) stays distinct from false. The getEU/setEU pair names
     * the bean property EU, because JavaBeans leaves a name with two leading capitals unchanged.
     */
    private Boolean isEU;

    public Boolean getEU() {
        return isEU;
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

    public String getName() {
        return name;
    }

    public void setEU(Boolean EU) {
        isEU = EU;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsoAlpha2(String isoAlpha2) {
        this.isoAlpha2 = isoAlpha2;
    }

    public void setIsoAlpha3(String isoAlpha3) {
        this.isoAlpha3 = isoAlpha3;
    }

    public void setName(String name) {
        this.name = name;
    }
}
