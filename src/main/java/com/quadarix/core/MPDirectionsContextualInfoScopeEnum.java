package com.quadarix.core;

/** What a route step's contextual information may name: the icon and name of a nearby location, or only one of them. */
public enum MPDirectionsContextualInfoScopeEnum {
    ICON_NAME, ICON, NAME
}
