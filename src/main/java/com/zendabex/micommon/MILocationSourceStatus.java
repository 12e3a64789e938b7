package com.zendabex.micommon;

/** The status of the location source the location index reads. */
public enum MILocationSourceStatus {
    NOT_INITIALIZED, INITIALISING, AVAILABLE, UNAVAILABLE;
}
