/*
 * Base fragment for runtime permission requests, with two result launchers: one for the system
 * permission prompt and one for the app's settings screen. requestPermissions stores the listener.
 * It then calls the listener at once if every permission is already held, shows a rationale dialog
 * leading to settings for the first permission that needs an explanation, or opens the system
 * prompt. The listener is called only when every requested permission ends up granted. Both
 * launchers are registered as field initializers, so they exist before the fragment is created, as
 * registerForActivityResult requires.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract class for requesting runtime permissions.
 */
public abstract class PermissionRequestFragment extends BaseFragment2 {
    public interface PermissionGrantedListener {
        void onPermissionGranted();
    }

    /**
     * On return from settings, only the permission carried by the SettingsRequest is checked. The
     * request's callback is the retry lambda from requestPermissions, which checks the whole set
     * again.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new SettingsContract(), result -> {
        // A null context means the fragment is detached, and the result is dropped.
        if (getContext() != null) {
            boolean granted = PermissionUtils2.hasPermission(getContext(), SettingsRequest.getPermission(result));
            Logger6.log("___ hasPermission=%s", new Object[]{granted});
            if (granted) {
                notifyGranted(SettingsRequest.getCallback(result));
            }
        }
    });

    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {

                    if (getContext() != null) {
                        // An empty denied list means everything was granted; otherwise no listener
                        // runs and the stored one is kept.
                        if (PermissionUtils2.findDeniedPermissions(result).isEmpty()) {
                            notifyCallback(PermissionRequestFragment.this, callback);
                            // Cleared so that one successful request calls the listener only once.
                            callback = null;
                        }
                    }
                }
            });
    /**
     * Set by requestPermissions and read by the permission launcher's result handler; each new
     * request overwrites the previous listener.
     */
    public PermissionGrantedListener callback;

    public void requestPermissions(String[] permissions, PermissionGrantedListener callback) {
        // When the fragment is detached, nothing happens and the listener is not stored.
        if (getContext() == null || getActivity() == null) {
            return;
        }
        this.callback = callback;

        // When every permission is already granted, the listener is called directly, while the
        // field still holds it.
        if (PermissionUtils2.hasPermissions(getContext(), permissions)) {
            notifyGranted(callback);
            return;
        }

        List<String> rationalePermissions = PermissionUtils2.findRationalePermissionsIn(getActivity(), permissions);

        // Only show the rationale for the first permission that needs one.
        if (!rationalePermissions.isEmpty()) {
            // After settings, the whole set is checked again and any still missing are requested.
            showRationaleDialog(rationalePermissions.get(0), () -> requestPermissions(permissions, callback));
        } else {
            // The system prompt is given the whole array, including permissions already granted.
            permissionLauncher.launch(permissions);
        }
    }

    public final void showRationaleDialog(String permission, PermissionGrantedListener callback) {
        // The icon can be null, and the dialog is then shown without one.
        Drawable icon = getPermissionIcon(requireActivity(), permission);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(requireContext().getString(MentionLimitString.permissionDialogTitle));
        builder.setMessage(getPermissionRationale(requireContext(), permission));

        if (icon != null) {
            builder.setIcon(icon);
        }

        // The dialog has only a positive button, so dismissing it ends the flow without calling
        // any listener.
        builder.setPositiveButton(MentionLimitString.openSettings, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package: URI opens this app's own details page in settings.
            intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
            // These flags keep the settings screen out of the back stack and out of recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            // The request carries the permission and the retry callback through SettingsContract,
            // so the result handler knows what to check again.
            settingsLauncher.launch(new SettingsRequest(intent, permission, callback));
        });

        AlertDialog alert = builder.create();
        alert.show();

        // The button can only be fetched after show(), because the dialog's buttons do not exist
        // until it is shown.
        alert.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), BackgroundIds.dialogButtonColor));
    }

    public final void notifyGranted(PermissionGrantedListener callback) {
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }

    public static String getPermissionRationale(Context context, String permission) {
        // Camera and audio have their own texts; every other permission uses the default
        // rationale.
        int resIdRationale = MentionLimitString.defaultPermissionRationale;

        if (Manifest.permission.CAMERA.equals(permission)) {
            resIdRationale = MentionLimitString.cameraPermissionRationale;
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            resIdRationale = MentionLimitString.audioPermissionRationale;
        }

        // The rationale resource is a format string with one slot, which is filled with the app
        // name.
        return String.format(Locale.US,
                context.getString(resIdRationale),
                ToastHelper.getAppName(context));
    }

    public static Drawable getPermissionIcon(Activity activity, String permission) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // A permission with no group has no icon, and the method returns null.
            String group = packageManager.getPermissionInfo(permission, 0).group;

            if (group == null) {
                return null;
            }

            PermissionGroupInfo permissionGroupInfo =
                    packageManager.getPermissionGroupInfo(group, 0);

            // The group's icon id belongs to the framework package "android", so the drawable is
            // loaded from that package's resources.
            return ResourcesCompat.getDrawable(
                    packageManager.getResourcesForApplication("android"), permissionGroupInfo.icon, activity.getTheme());
        } catch (Exception ex) {
            // Any lookup failure, such as an unknown permission name, is logged and gives null.
            Logger6.logException(ex);
            return null;
        }
    }

    public static void notifyCallback(PermissionRequestFragment context, PermissionGrantedListener callback) {
        context.notifyGranted(callback);
    }

    public static final class SettingsRequest {
        public SettingsRequest(
                @NonNull Intent intent, @NonNull String permission, @NonNull PermissionGrantedListener callback) {
            this.intent = intent;
            this.permission = permission;
            this.callback = callback;
        }

        /**
         * Not final, because parseResult replaces it with the intent returned from settings.
         */
        public Intent intent;
        public final String permission;
        public final PermissionGrantedListener callback;

        public static Intent getIntent(SettingsRequest request) {
            return request.intent;
        }

        public static Intent setIntent(SettingsRequest request, Intent intent) {
            request.intent = intent;
            return intent;
        }

        public static String getPermission(SettingsRequest request) {
            return request.permission;
        }

        public static PermissionGrantedListener getCallback(SettingsRequest request) {
            return request.callback;
        }
    }

    /**
     * Keeps the last request between createIntent and parseResult, because the settings result
     * does not carry the permission or the callback; only one pending request per contract
     * instance is tracked.
     */
    public static final class SettingsContract extends ActivityResultContract<SettingsRequest, SettingsRequest> {
        public SettingsRequest request;

        public SettingsContract() {
        }

        @Override
        public Intent createIntent(Context context, SettingsRequest request) {
            return buildIntent(context, request);
        }

        @Override
        public SettingsRequest parseResult(int resultCode, Intent intent) {
            // The result code is ignored; the request is always returned, so the handler always
            // checks the permission again.
            if (intent != null) {
                SettingsRequest.setIntent(request, intent);
            }
            return request;
        }

        public Intent buildIntent(Context context, SettingsRequest request) {
            this.request = request;
            return SettingsRequest.getIntent(request);
        }
    }
}
