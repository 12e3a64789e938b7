package com.quadarix.core;

/** How a building or floor becomes the selected one. */
public enum MPSelectionMode {
    AUTOMATIC, MANUAL;
}
