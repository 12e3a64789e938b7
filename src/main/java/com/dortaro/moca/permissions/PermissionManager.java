/*
 * Checks runtime permissions through ContextCompat against the MOCA application context. It
 * returns false rather than throwing when no context exists or when the check itself fails.
 */
package com.dortaro.moca.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.utils.MLog;

public class PermissionManager {
    /**
     * All-or-nothing check. With {A, B}, where A is granted and B is not, the loop logs B and
     * returns false. An empty array yields true when a context exists, and a null array raises an
     * exception inside the try, which is caught, so the result is false.
     */
    public static boolean isPermitted(String[] permissions) {
        boolean hasPermissions = false;
        Context ctx = MOCA.getApplicationContext();
        if(ctx != null) {
            try {
                for (String permission : permissions) {
                    int permissionCheck = ContextCompat.checkSelfPermission(ctx, permission);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        MLog.i("Permission " + permission + " not granted by user.");
                        return false;
                    }
                }
                hasPermissions = true;
            } catch (Exception ex) {
                MLog.e("Check for user permissions failed. Assuming no permissions.", ex);
            }
        }
        return hasPermissions;
    }

    /**
     * Single-permission form with the same null-context and exception handling; it returns true
     * only when the result equals PERMISSION_GRANTED.
     */
    public static boolean isPermitted(String permission) {
        boolean hasPermission = false;
        Context ctx = MOCA.getApplicationContext();
        if(ctx != null) {
            try {
                int permissionCheck = ContextCompat.checkSelfPermission(ctx, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    MLog.i("Permission " + permission + " not granted by user.");
                } else {
                    hasPermission = true;
                }
            } catch (Exception ex) {
                MLog.e("Check for user permission '" + permission + "' failed. Assuming no permissions.", ex);
            }
        }
        return hasPermission;
    }
}
