package com.quadarix.core;

/** The settings of a positioning service, as the solution names them. */
public interface MPPositionProviderConfig {
    int getPriority();
}
