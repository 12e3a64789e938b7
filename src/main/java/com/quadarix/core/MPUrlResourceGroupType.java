package com.quadarix.core;

/** The kind of files a resource group holds. */
public enum MPUrlResourceGroupType {
    TYPE_JSON, TYPE_IMAGES, TYPE_EXT_IMAGES, TYPE_TILES
}
