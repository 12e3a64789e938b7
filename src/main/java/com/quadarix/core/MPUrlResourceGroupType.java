package com.quadarix.core;

/** The kind of files a resource group holds. */
public enum MPUrlResourceGroupType {
    TYPE_JSON(null), TYPE_IMAGES("images"), TYPE_EXT_IMAGES("images"), TYPE_TILES("tiles");

    private final String directoryName;

    MPUrlResourceGroupType(String directoryName) {
        this.directoryName = directoryName;
    }

    /** The subdirectory of the data set's directory the group's files go to; null for the data set's own. */
    public String getDirectoryName() {
        return directoryName;
    }
}
