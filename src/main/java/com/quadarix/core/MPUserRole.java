/*
 * Pairs a role's "id" (the key) with its "name" (the value). Equality checks compare names only,
 * after lower-casing and turning spaces into hyphens, so "Front Desk" and "front-desk" count as
 * the same role.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class MPUserRole
{

    @SerializedName("id")
    private final String key;
    @SerializedName("name")
    private final String value;

    public boolean isEqualTo( @NonNull MPUserRole role )
    {
        // Compares by name, so two roles with different keys but equivalent names are equal.
        return isEqualTo( role.getValue() );
    }

    public boolean isEqualTo( @Nullable String role )
    {
        if ( role != null )
        {
            // Both sides are normalized the same way before comparing; a null argument is never
            // equal.
            String myRole = getValue().toLowerCase( Locale.ROOT ).replace( " ", "-" );
            String otherRole = role.toLowerCase( Locale.ROOT ).replace( " ", "-" );
            return myRole.equalsIgnoreCase( otherRole );
        }
        return false;
    }

    public MPUserRole( @NonNull String key, @NonNull String value )
    {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey()
    {
        return key;
    }

    @NonNull
    public String getValue()
    {
        return value;
    }
}
