/*
 * Describes a group by its int id, a list of alias strings, a list of MITextProperty values and an
 * EnumSet of MILocationStatus flags. All are fixed at construction and exposed through getters.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.EnumSet;

@Keep
public class MIGroup {
    // CHECKSTYLE:OFF
    int groupId;
    ArrayList<String> aliases;
    ArrayList<MITextProperty> properties;
    /**
     * An EnumSet lets a group carry several status values at once, or none when the set is empty.
     */
    EnumSet<MILocationStatus> status;
    // CHECKSTYLE:ON

    public MIGroup(
            int groupId,
            @androidx.annotation.NonNull ArrayList<String> aliases,
            @androidx.annotation.NonNull ArrayList<MITextProperty> properties,
            @androidx.annotation.NonNull EnumSet<MILocationStatus> status) {
        // The lists and the set are kept by reference, so a caller that mutates them afterwards
        // changes this group too.
        this.groupId = groupId;
        this.aliases = aliases;
        this.properties = properties;
        this.status = status;
    }

    @androidx.annotation.NonNull
    public ArrayList<String> getAliases() {
        return aliases;
    }

    public int getGroupId() {
        return groupId;
    }

    @androidx.annotation.NonNull
    public ArrayList<MITextProperty> getProperties() {
        return properties;
    }

    @androidx.annotation.NonNull
    public EnumSet<MILocationStatus> getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // status prints its members in enum declaration order inside brackets, as EnumSet does.
        return "MIGroup{" +
                "groupId=" + groupId +
                ",aliases=" + aliases +
                ",properties=" + properties +
                ",status=" + status +
                "}";
    }
}
