/*
 * Holds one pass type record, its id, name, a parameters string and three yes-or-no flags, as a
 * Serializable bean with one getter and setter per field and no logic.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestPassType implements Serializable {

    private long id;
    private String name;
    /**
     * fastTrack, exclusion and canBeUpgrade are primitive booleans, so an instance whose setters
     * never ran reports false for each, never null.
     */
    private boolean fastTrack;
    private boolean exclusion;
    private boolean canBeUpgrade;
    /**
     * Kept as one raw string; nothing here parses or checks its contents.
     */
    private String parameters;

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getParameters() {
        return this.parameters;
    }

    public boolean isCanBeUpgrade() {
        return this.canBeUpgrade;
    }

    public boolean isExclusion() {
        return this.exclusion;
    }

    public boolean isFastTrack() {
        return this.fastTrack;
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
