/*
 * Holds a map style's folder and display name, which Gson reads and writes under the serialized
 * field names. Two styles are equal when both strings match ignoring case, and hashCode folds case
 * the same way so that equal styles hash alike.
 */
package com.quadarix.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quadarix.core.MPDebugLog;

/**
 * Data class for holding the style options
 */
public class MPMapStyle {
    @SerializedName("folder")
    @NonNull
    private String folder;
    @SerializedName("displayName")
    @NonNull
    private String displayName;

    public MPMapStyle(@NonNull String folder, @NonNull String displayName) {
        this.folder = folder;
        this.displayName = displayName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MPMapStyle) {
            return this.folder.equalsIgnoreCase(((MPMapStyle) obj).folder) && this.displayName.equalsIgnoreCase(((MPMapStyle) obj).displayName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The folder hash is weighted by 31 and the display-name hash is added, the usual way of
        // combining two fields.
        return 31 * caseInsensitiveHash(this.folder) + caseInsensitiveHash(this.displayName);
    }

    private static int caseInsensitiveHash(@NonNull String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Upper-casing and then lower-casing each char folds case the way equalsIgnoreCase
            // compares chars, so "Dark" and "DARK" get the same hash.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    @NonNull
    public String getDisplayName() {
        return this.displayName;
    }

    @NonNull
    public String getFolder() {
        return this.folder;
    }

    public void setDisplayName(@NonNull String displayName) {
        this.displayName = displayName;
    }

    public void setFolder(@NonNull String folder) {
        this.folder = folder;
    }

    @NonNull
    @Override
    public String toString() {
        // The fields are shown only in developer mode; otherwise Object's default
        // class-name-and-hash string is returned.
        if(MPDebugLog.isDeveloperMode()) {
            return "displayName: " + this.displayName + ", folder: " + this.folder;
        } else {
            return super.toString();
        }
    }
}
