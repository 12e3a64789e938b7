/*
 * Runs the location-permission flow for map screens. It registers a launcher that requests coarse
 * and fine location together, handles the result, and keeps the location button icon in step with
 * the blue-dot state. A granted result makes exhibitors visible, shows the user position and
 * schedules a camera recenter. A denial hides exhibitors and runs the caller's denial callback.
 * Dialog helpers send the user to the system location or app settings, a preference-backed counter
 * decides when a rationale is due, and a set of list checks sorts exhibitor booth types into
 * Primary and Sharer.
 */
package app.core;

import com.garvivan.mwcapp.beans.MapLinkItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class LocationPermissionHelper {

    public static final int MAX_DENIALS = 8;
    /**
     * Process-wide LiveData returned by getPermissionLiveData; no method here sets a value on it.
     */
    public static final MutableLiveData<MapLinkItem> permissionGranted = new MutableLiveData<>();

    /**
     * Single shared instance, used by the static callbacks to reach updateLocationButton.
     */
    public static final LocationPermissionHelper INSTANCE = new LocationPermissionHelper();

    // Applies the default for centerOnBlueDot when bit 0x10 of the mask is set.
    public static ActivityResultLauncher<String[]> registerPermissionLauncher$default(
            LocationPermissionHelper helper,
            Fragment fragment,
            FragmentViewModels fragmentViewModels,
            PermissionState blueDotStateProvider,
            ImageView locationButton,
            boolean centerOnBlueDot,
            Function0 onPermissionOK,
            Function0 onPermissionDenied,
            int mask,
            Object marker
    ) {
        // Bit 0x10 marks centerOnBlueDot as omitted. A mask of 0x10 forces false whatever was
        // passed, while a mask of 0 forwards the given value.
        return helper.registerPermissionLauncher(fragment, fragmentViewModels, blueDotStateProvider, locationButton,
                (mask & 0x10) != 0 ? false : centerOnBlueDot, onPermissionOK, onPermissionDenied);
    }

    /**
     * Treats permission as granted only when both the coarse and fine entries map to TRUE. A
     * missing key or FALSE on either one takes the denied branch. For example, {coarse=true,
     * fine=false} hides exhibitors and calls onPermissionDenied.
     */
    public static final void onPermissionResult(
            FragmentViewModels fragmentViewModels,
            ImageView locationButton,
            PermissionState blueDotStateProvider,
            Fragment fragment,
            Function0 onPermissionOK,
            Function0 onPermissionDenied,
            boolean centerOnBlueDot,
            Map results
    ) {
        Intrinsics.checkNotNullParameter(results, "results");
        MapScreenViewModel mainViewModel = null;
        if (Intrinsics.areEqual(results.get(android.Manifest.permission.ACCESS_COARSE_LOCATION), Boolean.TRUE)
                && Intrinsics.areEqual(results.get(android.Manifest.permission.ACCESS_FINE_LOCATION), Boolean.TRUE)) {
            // Every view-model lookup tolerates a null fragmentViewModels, so the button update
            // below still runs without view models.
            MapScreenViewModel mainViewModel2 = fragmentViewModels == null ? null : fragmentViewModels.getMainViewModel();
            MutableLiveData<Boolean> mutableLiveData = mainViewModel2 == null ? null : mainViewModel2.getExhibitorVisible();
            if (mutableLiveData != null) {
                mutableLiveData.setValue(true);
            }
            LocationPermissionHelper locationPermissionHelper = INSTANCE;
            if (fragmentViewModels != null) {
                mainViewModel = fragmentViewModels.getMainViewModel();
            }
            // The button state is read from the main view model's UI state. With no view model,
            // null is handed to MapEntities.orNoLocation.
            LocationStatus state = MapEntities.orNoLocation((mainViewModel == null) ? null : mainViewModel.getUiState());
            locationPermissionHelper.updateLocationButton(state, locationButton);
            // If permission is granted but neither positioning nor the blue dot is enabled,
            // neither onPermissionOK nor onPermissionDenied runs. Only exhibitor visibility and
            // the button change.
            if (blueDotStateProvider.isPositioningEnabled() || blueDotStateProvider.isBlueDotEnabled()) {
                if (fragmentViewModels != null) {
                    CoreResolver coreResolver = fragmentViewModels.getKoinResolver();
                    if (coreResolver != null) {
                        coreResolver.showUserPosition(true);
                    }
                }
                if (fragment != null) {
                    View fragmentView = fragment.getView();
                    if (fragmentView != null) {
                        // The recenter is posted to run 500 ms later on the fragment's view. It is
                        // dropped entirely if the fragment has no view at this point.
                        fragmentView.postDelayed(() -> recenterOnBlueDot(fragmentViewModels, centerOnBlueDot), 500);
                    }
                }
                onPermissionOK.invoke();
            }
        } else {
            MapScreenViewModel mainViewModel3 = fragmentViewModels == null ? null : fragmentViewModels.getMainViewModel();
            MutableLiveData<Boolean> mutableLiveData2 = mainViewModel3 == null ? null : mainViewModel3.getExhibitorVisible();
            if (mutableLiveData2 != null) {
                mutableLiveData2.setValue(false);
            }
            LocationPermissionHelper locationPermissionHelper2 = INSTANCE;
            if (fragmentViewModels != null) {
                mainViewModel = fragmentViewModels.getMainViewModel();
            }
            LocationStatus state2 = MapEntities.orNoLocation((mainViewModel == null) ? null : mainViewModel.getUiState());
            locationPermissionHelper2.updateLocationButton(state2, locationButton);
            onPermissionDenied.invoke();
        }
    }

    /**
     * Returns a launcher whose result goes to onPermissionResult with the arguments captured here.
     * AndroidX accepts registerForActivityResult only while the fragment is being created, so call
     * this during fragment setup and not from a later event such as a click.
     */
    public final ActivityResultLauncher<String[]> registerPermissionLauncher(
            Fragment fragment,
            FragmentViewModels fragmentViewModels,
            PermissionState blueDotStateProvider,
            ImageView locationButton,
            boolean centerOnBlueDot,
            Function0 onPermissionOK,
            Function0 onPermissionDenied
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(blueDotStateProvider, "blueDotStateProvider");
        Intrinsics.checkNotNullParameter(locationButton, "locationButton");
        Intrinsics.checkNotNullParameter(onPermissionOK, "onPermissionOK");
        Intrinsics.checkNotNullParameter(onPermissionDenied, "onPermissionDenied");
        return fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                results -> onPermissionResult(fragmentViewModels, locationButton, blueDotStateProvider, fragment,
                        onPermissionOK, onPermissionDenied, centerOnBlueDot, results));
    }

    /**
     * When both permissions are already held, returns true and runs permissionAccepted
     * synchronously. Otherwise it launches the request and returns false, and the outcome arrives
     * later through the callback the launcher was registered with, such as the one from
     * registerPermissionLauncher. Both branches refresh the button from blueDotState before the
     * callback or the launch.
     */
    public final boolean checkAndRequestPermission(Context context, LocationStatus blueDotState, ActivityResultLauncher<String[]> requestPermissionLauncher, ImageView locationButton, Function0 permissionAccepted) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(blueDotState, "blueDotState");
        Intrinsics.checkNotNullParameter(requestPermissionLauncher, "requestPermissionLauncher");
        Intrinsics.checkNotNullParameter(locationButton, "locationButton");
        Intrinsics.checkNotNullParameter(permissionAccepted, "permissionAccepted");
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            updateLocationButton(blueDotState, locationButton);
            permissionAccepted.invoke();
            return true;
        } else {
            updateLocationButton(blueDotState, locationButton);
            // Both permissions are requested in one call, which matches the both-or-nothing check
            // in onPermissionResult.
            requestPermissionLauncher.launch(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION});
            return false;
        }
    }

    /**
     * Does nothing when either the view models or their resolver is null.
     */
    public static final void recenterOnBlueDot(FragmentViewModels fragmentViewModels, boolean centerOnBlueDot) {
        if (fragmentViewModels != null) {
            CoreResolver koinResolver = fragmentViewModels.getKoinResolver();
            if (koinResolver != null) {
                koinResolver.centerCameraToUser(centerOnBlueDot);
            }
        }
    }

    public final MutableLiveData<MapLinkItem> getPermissionLiveData() {
        return permissionGranted;
    }

    /**
     * OK opens the system location-source settings; no cancel handler is passed.
     */
    public final void showLocationServicesDialog(Fragment mapRelatedFragment) {
        Intrinsics.checkNotNullParameter(mapRelatedFragment, "mapRelatedFragment");
        DialogUtils.showConfirmDialog(
                mapRelatedFragment.getContext(),
                StringResources.getString("maps.mylocation"),
                StringResources.getString("settings.location.disabled"),
                StringResources.getString("common.alert.button_OK"),
                StringResources.getString("common.alert.button_CANCEL"),
                (dialog, which) -> openLocationSettings(mapRelatedFragment, dialog, which),
                null);
    }

    public static final void openLocationSettings(Fragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Skips opening settings while the fragment is being removed, so a late dialog click does
        // not act on a fragment that is leaving.
        if (!fragment.isRemoving()) {
            fragment.startActivity(intent);
        }
    }

    /**
     * Opens this app's details page in system settings, using a package: URI built from the
     * fragment's context.
     */
    public static final void openAppSettings(Fragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // If the fragment has no context, the package part of the URI is null.
        Uri uri = Uri.fromParts("package", fragment.getContext() != null ?
                fragment.getContext().getPackageName() : null, null);
        intent.setData(uri);
        if (!fragment.isRemoving()) {
            fragment.startActivity(intent);
        }
    }

    public final void showAppPermissionDialog(Fragment mapRelatedFragment) {
        Intrinsics.checkNotNullParameter(mapRelatedFragment, "mapRelatedFragment");
        DialogUtils.showConfirmDialog(
                mapRelatedFragment.getContext(),
                StringResources.getString("maps.mylocation"),
                StringResources.getString("settings.location.permission"),
                StringResources.getString("common.alert.button_OK"),
                StringResources.getString("common.alert.button_CANCEL"),
                (dialog, which) -> openAppSettings(mapRelatedFragment, dialog, which),
                null);
    }

    /**
     * Adds one to the location_permission_count preference, which reads as 0 when unset.
     */
    public final void incrementPermissionCount() {
        int count = Preferences.getInt("location_permission_count", 0);
        Preferences.putInt("location_permission_count", count + 1);
    }

    public final boolean shouldShowRationale() {
        // Returns false after zero or one increment, and true from the second increment on.
        return Preferences.getInt("location_permission_count", 0) >= 2;
    }

    public final void updateLocationButton(LocationStatus blueDotState, ImageView locationButton) {
        Intrinsics.checkNotNullParameter(blueDotState, "blueDotState");
        Intrinsics.checkNotNullParameter(locationButton, "locationButton");
        // NO_LOCATION and NO_PERMISSION share the disabled icon. NO_CENTERED shows the enabled
        // icon and CENTERED shows the centered one.
        switch (blueDotState) {
            case BLUEDOT_NO_LOCATION:
                int disabledRes = R.drawable.ic_bluedot_location_disabled;
                locationButton.setImageResource(disabledRes);
                break;
            case BLUEDOT_NO_PERMISSION:
                int disabledRes2 = R.drawable.ic_bluedot_location_disabled;
                locationButton.setImageResource(disabledRes2);
                break;
            case BLUEDOT_NO_CENTERED:
                int enabledRes = R.drawable.ic_bluedot_location_enabled;
                locationButton.setImageResource(enabledRes);
                break;
            case BLUEDOT_CENTERED:
                int centeredRes = R.drawable.ic_bluedot_location_centered;
                locationButton.setImageResource(centeredRes);
                break;
            default:
                // Any LocationStatus value not listed here throws, so a new status needs its own
                // icon case.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * True only when the list has at least one Primary and at least one Sharer booth type,
     * compared ignoring case and in any order. For example, [sharer, PRIMARY] gives true, while
     * [Primary, Primary] and an empty list give false.
     */
    public final boolean hasPrimaryAndSharerParticipants(List<ExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        boolean hasPrimary = false;
        if (!pointsOfInterest.isEmpty()) {
            for (ExhibitorPointOfInterest it : pointsOfInterest) {
                // The booth type is read through each element's relation. Kotlin's ignore-case
                // equals returns false when the booth type is null.
                if (StringsKt.equals(it.getRelation().getBoothType(), "Primary", true)) {
                    hasPrimary = true;
                    break;
                }
            }
        }
        if (!hasPrimary) return false;
        if ((pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            return false;
        }
        for (ExhibitorPointOfInterest element : pointsOfInterest) {
            if (StringsKt.equals(element.getRelation().getBoothType(), "Sharer", true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same Primary-and-Sharer test as hasPrimaryAndSharerParticipants, but it reads the booth type
     * directly from each entry.
     */
    public final boolean hasPrimaryAndSharerBooths(List<RelExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        boolean hasPrimary = false;
        if (!pointsOfInterest.isEmpty()) {
            for (RelExhibitorPointOfInterest it : pointsOfInterest) {
                if (StringsKt.equals(it.getBoothType(), "Primary", true)) {
                    hasPrimary = true;
                    break;
                }
            }
        }
        if (!hasPrimary) return false;
        if ((pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            return false;
        }
        for (RelExhibitorPointOfInterest element : pointsOfInterest) {
            if (StringsKt.equals(element.getBoothType(), "Sharer", true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a one-element list whose element is Primary. [Primary, Sharer] gives false
     * because the size is 2, and [Sharer] gives false because no Primary is found.
     */
    public final boolean hasSinglePrimaryParticipant(List<ExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        boolean hasPrimary = false;
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (ExhibitorPointOfInterest it : pointsOfInterest) {
                if (StringsKt.equals(it.getRelation().getBoothType(), "Primary", true)) {
                    hasPrimary = true;
                    break;
                }
            }
        }
        return hasPrimary && pointsOfInterest.size() == 1;
    }

    /**
     * Booth-level counterpart of hasSinglePrimaryParticipant, with the same one-element rule.
     */
    public final boolean hasSinglePrimaryBooth(List<RelExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        boolean hasPrimary = false;
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (RelExhibitorPointOfInterest it : pointsOfInterest) {
                if (StringsKt.equals(it.getBoothType(), "Primary", true)) {
                    hasPrimary = true;
                    break;
                }
            }
        }
        return hasPrimary && pointsOfInterest.size() == 1;
    }

    /**
     * Counts Primary entries ignoring case and returns true from two upward; [Primary, Sharer,
     * primary] counts 2 and gives true. throwCountOverflow fires if the counter passes
     * Int.MAX_VALUE and wraps negative.
     */
    public final boolean hasMultiplePrimaryParticipants(List<ExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        int count = 0;
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (ExhibitorPointOfInterest element : pointsOfInterest) {
                if (StringsKt.equals(element.getRelation().getBoothType(), "Primary", true) && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        return count > 1;
    }

    /**
     * Booth-level counterpart of hasMultiplePrimaryParticipants.
     */
    public final boolean hasMultiplePrimaryBooths(List<RelExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        int count = 0;
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (RelExhibitorPointOfInterest element : pointsOfInterest) {
                if (StringsKt.equals(element.getBoothType(), "Primary", true) && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        return count > 1;
    }

    /**
     * Order plays no part here. The first loop returns false as soon as a Primary appears
     * anywhere, and only then is a Sharer searched for. So [Sharer] gives true, while [Sharer,
     * Primary] and an empty list give false.
     */
    public final boolean hasSharerAfterPrimaryParticipants(List<ExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (ExhibitorPointOfInterest element : pointsOfInterest) {
                if (StringsKt.equals(element.getRelation().getBoothType(), "Primary", true)) {
                    return false;
                }
            }
        }
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (ExhibitorPointOfInterest element : pointsOfInterest) {
                if (StringsKt.equals(element.getRelation().getBoothType(), "Sharer", true)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Booth-level counterpart of hasSharerAfterPrimaryParticipants, with the same rule: no
     * Primary, then any Sharer.
     */
    public final boolean hasSharerAfterPrimaryBooths(List<RelExhibitorPointOfInterest> pointsOfInterest) {
        Intrinsics.checkNotNullParameter(pointsOfInterest, "<this>");
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (RelExhibitorPointOfInterest element : pointsOfInterest) {
                if (StringsKt.equals(element.getBoothType(), "Primary", true)) {
                    return false;
                }
            }
        }
        if (!(pointsOfInterest == null || pointsOfInterest.isEmpty())) {
            for (RelExhibitorPointOfInterest element : pointsOfInterest) {
                if (StringsKt.equals(element.getBoothType(), "Sharer", true)) {
                    return true;
                }
            }
        }
        return false;
    }
}
