package com.quadarix.core;

/** The display rules the solution itself defines, beside those of types and locations. */
public enum MPSolutionDisplayRule {
    BUILDING_OUTLINE, SELECTION, HIGHLIGHT, SELECTION_HIGHLIGHT, POSITION_INDICATOR
}
