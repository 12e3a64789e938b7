/*
 * Requests runtime permissions for a fragment and reports the outcome per AppPermission group.
 * Callers queue groups with addPermissions and then set a callback. Setting a callback runs
 * proceed at once, which either reports all granted without a dialog or launches the system
 * request, whose answer returns through onPermissionsResult. handleResults passes an all-granted
 * flag to the single callback and a group-to-granted map to the map callback. reset then empties
 * the queue and restores no-op callbacks, so each request reports once.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PermissionRequester {

    public static final Companion MAX_REQUESTS = new Companion((DefaultConstructorMarker) null);
    public static final int requestLimit = 8;
    /**
     * Cleared by reset. proceed holds back a launch only when this is non-null and some group
     * needs a rationale.
     */
    public Integer requestCode;
    /**
     * Queued AppPermission groups, flattened to permission strings on each use and cleared after
     * every result.
     */
    public final List permissions;
    public Function1<? super Map<AppPermission, Boolean>, Unit> onMapResult;
    public Function1<? super Boolean, Unit> onSingleResult;
    public final Fragment fragment;
    public final ActivityResultLauncher launcher;

    public PermissionRequester(Fragment fragment) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");

        this.fragment = fragment;
        this.permissions = new ArrayList();
        // Both callbacks start as no-ops, so handleResults can invoke both when the caller set
        // only one.
        this.onSingleResult =  granted -> noopBooleanCallback((Boolean) granted);
        this.onMapResult = results -> noopMapCallbackAlt((Map) results);

        PermissionRequester requester = this;
        // AndroidX requires this registration before the fragment is created, so the requester
        // must be built during fragment setup. The lambda routes every system answer back to this
        // instance.
        ActivityResultLauncher registerForActivityResult = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> onPermissionsResult(requester, map));

        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.launcher = registerForActivityResult;
    }

    public static final Unit noopBooleanCallback(boolean granted) {
        return Unit.INSTANCE;
    }

    public static final Unit noopBooleanCallbackAlt(boolean granted) {
        return Unit.INSTANCE;
    }

    public static final Unit noopMapCallback(Map permissions) {

        Intrinsics.checkNotNullParameter(permissions, "it");
        return Unit.INSTANCE;
    }

    public static final Unit noopMapCallbackAlt(Map permissions) {

        Intrinsics.checkNotNullParameter(permissions, "it");
        return Unit.INSTANCE;
    }

    /**
     * The AndroidX contract returns an empty map when the request is cancelled or gives no data.
     * Such a map is replaced by every queued permission marked false, so the callbacks see a
     * denial rather than an empty, all-granted result.
     */
    public static final void onPermissionsResult(PermissionRequester requester, Map results) {

        Intrinsics.checkNotNullParameter(results, "grantResults");
        if (results.isEmpty()) {
            results = new LinkedHashMap();
            for (String name : requester.getPermissionArray()) {
                results.put(name, false);
            }
        }
        requester.handleResults(results);
    }

    /**
     * An empty queue counts as granted. Setting a callback with nothing queued therefore answers
     * at once with true and an empty map.
     */
    public final boolean allGranted(Fragment fragment) {

        List permissions = this.permissions;
        boolean isCollection = permissions instanceof Collection;
        if (isCollection && permissions.isEmpty()) {
            return true;
        } else {
            for (Object obj : permissions) {
                AppPermission group = (AppPermission) obj;
                if (!(isFragmentGranted(group, fragment))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Groups must be queued before this call, since proceed runs immediately. Setting the other
     * callback afterwards runs proceed a second time.
     */
    public final void setMapCallback(Function1<? super Map<AppPermission, Boolean>, Unit> onResult) {
        Intrinsics.checkNotNullParameter(onResult, "callback");
        this.onMapResult = onResult;
        proceed();
    }

    public final void setSingleCallback(Function1<? super Boolean, Unit> onResult) {
        Intrinsics.checkNotNullParameter(onResult, "callback");
        this.onSingleResult = onResult;
        proceed();
    }

    /**
     * handleResults calls this after delivering, so the same requester can be reused with a fresh
     * set of groups.
     */
    public final void reset() {
        this.permissions.clear();
        this.requestCode = null;
        this.onSingleResult = granted -> noopBooleanCallbackAlt((Boolean) granted);
        this.onMapResult = results -> noopMapCallback((Map) results);
    }

    public final FragmentActivity getActivityOrNull() {
        FragmentActivity fragmentActivity = this.fragment.getActivity();
        if (fragmentActivity == null) {
            return null;
        }
        return fragmentActivity;
    }

    /**
     * Keeps queue order and duplicates. For example, groups [A, B] and [B, C] give [A, B, B, C].
     */
    public final String[] getPermissionArray() {
        Iterable<AppPermission> iterable = this.permissions;
        Collection listOfPermissions = new ArrayList();
        for (AppPermission group : iterable) {
            CollectionsKt.addAll(listOfPermissions, group.getPermissions());
        }
        return (String[]) listOfPermissions.toArray(new String[0]);
    }

    /**
     * When some group needs a rationale and requestCode is set, nothing is launched, no callback
     * runs, and the fragment's activity, or null, is returned instead of Unit. With requestCode
     * null, any missing permission leads to a launch.
     */
    public final Object proceed() {
        Fragment fragment = this.fragment;
        if (allGranted(fragment)) {
            emitAllGranted();
            return Unit.INSTANCE;
        }
        if (!hasRationaleFor(fragment) || this.requestCode == null) {
            launchRequest();
            return Unit.INSTANCE;
        }
        return getActivityOrNull();
    }

    /**
     * Checks the given groups against the context, independent of the queue; 0 is
     * PackageManager.PERMISSION_GRANTED. Every permission is checked even after one fails, and
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    public final boolean hasAllPermissions(Fragment fragment, AppPermission... permissions) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permissions, "permission");

        int length = permissions.length;
        boolean granted = true;

        for (int i = 0; i < length; i++) {
            for (String str : (List<String>) permissions[i].getPermissions()) {
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), str) != 0) {
                    granted = false;
                }
            }
        }
        return granted;
    }

    /**
     * A fragment with no activity reports the permission as not granted.
     */
    public final boolean isGranted(Fragment fragment, String permission) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permission, "permission");
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && ContextCompat.checkSelfPermission(activity, permission) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A group with no permission strings counts as granted. Otherwise each string must pass
     * isGranted.
     */
    public final boolean isFragmentGranted(AppPermission permissionGroup, Fragment fragment) {

        List<String> names = permissionGroup.getPermissions();
        boolean isCollection = names instanceof Collection;
        if (isCollection && names.isEmpty()) {
            return true;
        } else {
            for (String name : names) {
                if (!isGranted(fragment, name)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Appends to the queue and returns this for chaining. Groups accumulate until a result resets
     * them.
     */
    public final PermissionRequester addPermissions(AppPermission... permission) {

        Intrinsics.checkNotNullParameter(permission, "permission");
        CollectionsKt.addAll(this.permissions, permission);
        return this;
    }

    /**
     * The answer arrives later through the registered callback into onPermissionsResult, not as a
     * return value.
     */
    public final void launchRequest() {
        this.launcher.launch(getPermissionArray());
    }

    /**
     * An empty group never needs a rationale. Otherwise the first permission the fragment flags
     * ends the scan with true.
     */
    public final boolean shouldShowRationale(AppPermission permissionGroup, Fragment fragment) {

        List<String> permissions = permissionGroup.getPermissions();
        boolean isCollection = permissions instanceof Collection;
        boolean showRationale = false;

        if (!isCollection || !permissions.isEmpty()) {
            for (String str : permissions) {
                if (fragment.shouldShowRequestPermissionRationale(str)) {
                    showRationale = true;
                    break;
                }
            }
        }
        return showRationale;
    }

    public final void emitAllGranted() {

        String[] permissionArray = getPermissionArray();

        // Capacity follows mapCapacity for the count and is kept at no less than 16. A permission
        // listed twice ends up as one key.
        Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(permissionArray.length), 16));

        for (Object obj : permissionArray) {
            linkedHashMap.put((String) obj, true);
        }
        handleResults(linkedHashMap);
    }

    public final void handleResults(Map results) {

        // allGranted starts true and only a false value clears it, so an empty map reports true.
        boolean allGranted = true;
        boolean isEmpty = results.isEmpty();

        if (!isEmpty) {
            for (Object obj : results.entrySet()) {
                if (!((Boolean) ((Map.Entry) obj).getValue()).booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
        }
        // The single callback runs first, then the map callback, and reset runs only after both.
        this.onSingleResult.invoke(allGranted);

        Function1<? super Map<AppPermission, Boolean>, Unit> mapCallback = this.onMapResult;

        Map<AppPermission, Boolean> linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(results.size()));

        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // Keys become groups through fromPermission. When two strings give the same key, the
            // later value overwrites the earlier one, so that group's entry reflects its last
            // permission in map order.
            linkedHashMap.put(AppPermission.Companion.fromPermission((String) entry.getKey()), (Boolean) entry.getValue());
        }
        mapCallback.invoke(linkedHashMap);
        // Clearing here also drops anything a callback queued on this requester during the calls
        // above.
        reset();
    }

    public final boolean hasRationaleFor(Fragment fragment) {

        List permissions = this.permissions;
        boolean isCollection = permissions instanceof Collection;
        if (isCollection && permissions.isEmpty()) {
            return false;
        } else {
            for (Object obj : permissions) {
                if (shouldShowRationale((AppPermission) obj, fragment)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
