package com.zendabex.micommon;

/** Flags of a location's state: active, forced inactive, searchable. */
public enum MILocationStatus {
    ACTIVE, FORCEINACTIVE, SEARCHABLE;
}
