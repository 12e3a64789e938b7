package com.quadarix.core;

/** Where a label stands beside its icon. */
public enum MPLabelPosition {
    TOP, BOTTOM, LEFT, RIGHT;
}
