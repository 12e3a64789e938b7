package com.quadarix.core;

/** How an image is anchored on its point. */
public enum MPAlign {
    CENTER, CENTER_TOP, CENTER_BOTTOM, CENTER_LEFT, CENTER_RIGHT, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM;
}
