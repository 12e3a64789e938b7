/*
 * Indexes user roles by key so a role can be looked up directly. A later role with the same key
 * replaces an earlier one, and the roles list must not be null.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MPUserRoleCollection {

    private HashMap rolesByKey = new HashMap();


    public MPUserRoleCollection( List roles )
    {
        for ( MPUserRole curRole : (List<MPUserRole>) roles )
        {
            rolesByKey.put( curRole.getKey(), curRole );
        }
    }

    /**
     * Get UserRole by a key
     *
     * @param key role key
     * @return MPUserRole object or null
     */
    @Nullable
    public MPUserRole getUserRole(String key)
    {
        return (MPUserRole)rolesByKey.get( key );
    }


    public @NonNull
    List<MPUserRole> getUserRoles( )
    {
        // Returns a new list, so changes to it do not reach the map; the order follows the
        // HashMap's iteration order.
        return new ArrayList<MPUserRole>( rolesByKey.values() );
    }


}
