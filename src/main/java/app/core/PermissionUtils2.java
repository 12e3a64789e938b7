/*
 * Holds permission sets chosen by SDK level, plus helpers that check grants, find permissions
 * needing a rationale and pick denied entries out of a result map. The static arrays are computed
 * from Build.VERSION.SDK_INT when the class initializes, so they match the running device.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PermissionUtils2 {
    public static final String[] cameraPermissions = buildCameraPermissions();
    public static final String[] storagePermissions = buildStoragePermissions();
    public static final String[] audioPermissions = buildAudioPermissions();

    public static String[] buildCameraPermissions() {
        String[] legacy = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        // Up to SDK 28, camera use also asks for external storage read and write; newer levels ask
        // only for the camera.
        return Build.VERSION.SDK_INT <= 28 ? legacy : new String[]{"android.permission.CAMERA"};
    }

    public static String[] buildStoragePermissions() {
        String[] legacy = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        // SDK 33 and above gets an empty array, SDK 29 to 32 only read access, and SDK 28 or lower
        // both read and write.
        return Build.VERSION.SDK_INT >= 33 ? new String[0] : Build.VERSION.SDK_INT <= 28 ? legacy : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    public static String[] buildAudioPermissions() {
        return new String[]{"android.permission.RECORD_AUDIO"};
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String str : permissions) {
            // Zero is PackageManager.PERMISSION_GRANTED, so the first permission not granted
            // returns false; an empty argument list returns true.
            if (ContextCompat.checkSelfPermission(context, str) != 0) {
                return false;
            }
        }
        return true;
    }

    public static List findRationalePermissions(Activity activity, Collection permissions) {
        ArrayList rationaleRequired = new ArrayList();
        for (String permission : (Collection<String>) permissions) {
            // The result keeps the input order and holds only permissions for which the activity
            // should show a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                rationaleRequired.add(permission);
            }
        }
        return rationaleRequired;
    }

    public static List findRationalePermissionsIn(Activity activity, String... permissions) {
        return findRationalePermissions(activity, Arrays.asList(permissions));
    }

    public static List findDeniedPermissions(Map permissionResults) {
        Set<String> permissions = permissionResults.keySet();
        List denied = new ArrayList();
        for (String permission : permissions) {
            DebugLog.debug("permissionResults.get(%s) : %s", new Object[]{permission, permissionResults.get(permission)});
            // Only an explicit Boolean.FALSE counts as denied; a null value or any non-Boolean is
            // ignored.
            if (Boolean.FALSE.equals(permissionResults.get(permission))) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
