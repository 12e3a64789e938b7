package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The permission requester supports requesting a runtime permission from a fragment.
 */
public class PermissionRequester2 {

    /**
     * Requests a runtime permission from the fragment if it is not granted yet. The result is
     * received via {@link Fragment#onRequestPermissionsResult(int, String[], int[])}.
     *
     * @param activity    The activity.
     * @param fragment    The fragment requesting the permission.
     * @param permission  The permission to request.
     * @param requestCode The request code.
     * @return True if the permission was already granted.
     */
    public static boolean requestPermission(Activity activity, Fragment fragment, String permission, int requestCode) {
        // Permission state belongs to the app, so the application context gives the same answer as
        // the activity.
        int permissionState = ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // Requesting through the fragment routes the answer to its onRequestPermissionsResult
            // with this requestCode. False means the answer comes later.
            fragment.requestPermissions(new String[]{permission}, requestCode);
            return false;
        }

        return true;
    }
}
