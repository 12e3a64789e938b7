package com.quadarix.core;

/** What the map does where labels and icons collide. */
public enum MPCollisionHandling {
    REMOVE_ICON_FIRST, REMOVE_LABEL_FIRST, REMOVE_ICON_AND_LABEL, ALLOW_OVERLAP;
}
