/*
 * Holds a category's key, display value, optional data fields and child keys, as read from JSON
 * through the SerializedName mappings. Values are compared loosely so that spacing and case
 * differences still match.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MPCategory {

    @NonNull
    @SerializedName("key")
    String key;

    @NonNull
    @SerializedName("value")
    String value;

    @SerializedName("fields")
    @Nullable HashMap<String, MPDataField> fields;

    @SerializedName("childKeys")
    @Nullable
    List<String> childKeys;

    int depth;

    public boolean isEqualTo( @NonNull MPCategory c ) {
        return this.isEqualTo(c.value);
    }

    /**
     * Both sides are lower-cased and have spaces turned into hyphens before the compare, so
     * "Meeting Room" matches "meeting-room". A null value is never equal.
     */
    public boolean isEqualTo(@Nullable String value) {
        return ( value != null ) && value.toLowerCase(Locale.ROOT)
                .replace(" ", "-")
                .equalsIgnoreCase(this.value.toLowerCase(Locale.ROOT).replace(" ", "-"));
    }

    /// Replaces an empty fields map with null.
    public void normalizeFields() {
        if( this.fields != null ) {
            if( this.fields.isEmpty() ) {
                this.fields = null;
            }
        }
    }

    @Nullable
    public List<String> getChildKeys() {
        return this.childKeys;
    }

    /**
     * Returns null when there are no fields, including after normalizeFields has replaced an empty
     * map, or when the key is null.
     */
    @Nullable
    public MPDataField getField( @Nullable String key ) {
        return ( this.fields != null && key != null) ? this.fields.get(key) : null;
    }

    @Nullable
    public HashMap<String,MPDataField> getFields() {
        return this.fields;
    }

    @NonNull
    public String getKey() {
        return this.key;
    }

    @NonNull
    public String getValue() {
        return this.value;
    }

    @Override
    @NonNull
    public String toString() {
        if( MPDebugLog.isDeveloperMode() ) {
            return this.key + " - " + this.value;
        } else {
            return super.toString();
        }

    }

}
