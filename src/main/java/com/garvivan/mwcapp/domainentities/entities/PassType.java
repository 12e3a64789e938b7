/*
 * Serializable holder for a pass type: id, name, three boolean flags (exclusion, fastTrack,
 * canBeUpgrade) and a free-form parameters string. The class only stores values; what the flags
 * mean is decided by the code that reads them.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PassType implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    @NonNull
    private String name;

    @NonNull
    private boolean exclusion;

    private String parameters;

    @NonNull
    private boolean fastTrack;

    @NonNull
    private boolean canBeUpgrade;

    public PassType(long id, @NonNull String name, boolean exclusion,
            String parameters, boolean fastTrack, boolean canBeUpgrade) {
        this.id = id;
        this.name = name;
        this.exclusion = exclusion;
        this.parameters = parameters;
        this.fastTrack = fastTrack;
        this.canBeUpgrade = canBeUpgrade;
    }

    /**
     * Leaves id at 0, every flag false, and name and parameters null until setters run.
     */
    public PassType() {
    }

    public boolean getCanBeUpgrade() {
        return canBeUpgrade;
    }

    public boolean getExclusion() {
        return exclusion;
    }

    public boolean getFastTrack() {
        return fastTrack;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParameters() {
        return parameters;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setExclusion(boolean exclusion) {
        this.exclusion = exclusion;
    }

    public void setFastTrack(boolean fastTrack) {
        this.fastTrack = fastTrack;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
}
