/*
 * Decides whether the running build must update, should update or is current, by comparing the
 * version in the build literal against minimum and maximum versions from a remote list.
 * fetchUpdateStatus makes the request synchronously and hands a successful body to
 * resolveUpdateStatus. resolveUpdateStatus uses findVendorItem to pick the entry for the current
 * platform, then compareVersions turns its bounds into a VersionStatus value. toResponse wraps
 * that integer in a successful response. No state is kept between calls.
 */
package app.core;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.beans.AppVersion;
import com.garvivan.mwcapp.beans.StaticVersions;
import com.garvivan.mwcapp.beans.StaticVersionsItem;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.io.IOException;

import retrofit2.Response;

import java.util.Iterator;

public final class AppVersionChecker {

    /**
     * Uses the first entry whose vendor equals the current platform; when nothing matches,
     * including an empty list, the app counts as up to date.
     */
    public final int resolveUpdateStatus(StaticVersions staticVersions) {
        StaticVersionsItem staticVersionItem = findVendorItem(staticVersions);
        // If vendor is found in static versions, compare and return
        if (staticVersionItem != null) {
            return compareVersions(
                    staticVersionItem.getMaxAppVersion(),
                    staticVersionItem.getMinAppVersion()
            );
        }

        // If vendor is not found, return UPDATED status
        return VersionStatus.UPDATED.getValue();
    }

    /**
     * Each version string must begin with three dot-separated integers, or parsing throws; parts
     * after the third are ignored. The current version always comes from the build literal, never
     * from an argument.
     */
    public final int compareVersions(String maxVersion, String minVersion) {
        var maxAppVersionParts = StringsKt.split(maxVersion, new String[]{"."}, false, 0);
        var minAppVersionParts = StringsKt.split(minVersion, new String[]{"."}, false, 0);
        var buildAppVersionParts = StringsKt.split("26.1.15-Google", new String[]{"."}, false, 0);

        var maxAppVersion = new AppVersion(
                Integer.parseInt((String) maxAppVersionParts.get(0)),
                Integer.parseInt((String) maxAppVersionParts.get(1)),
                Integer.parseInt((String) maxAppVersionParts.get(2))
        );
        var minAppVersion = new AppVersion(
                Integer.parseInt((String) minAppVersionParts.get(0)),
                Integer.parseInt((String) minAppVersionParts.get(1)),
                Integer.parseInt((String) minAppVersionParts.get(2))
        );
        // The build literal's patch part carries a hyphen suffix, so only the text before the
        // first hyphen is parsed as the patch number.
        var currentAppVersion = new AppVersion(
                Integer.parseInt((String) buildAppVersionParts.get(0)),
                Integer.parseInt((String) buildAppVersionParts.get(1)),
                Integer.parseInt((String) StringsKt.split((CharSequence) buildAppVersionParts.get(2), new String[]{"-"}, false, 0).get(0))
        );

        // The minimum is checked before the maximum, so a build below both bounds reports
        // MUST_UPDATE. The order is major, then minor, then patch: with current 5.2.3 and minimum
        // 5.3.0, the majors tie and minor 3 > 2, giving MUST_UPDATE.
        if (minAppVersion.getMajor() > currentAppVersion.getMajor()) {
            // Versions below the minimum required version are considered as MUST_UPDATE
            return VersionStatus.MUST_UPDATE.getValue();
        } else if (minAppVersion.getMajor() == currentAppVersion.getMajor() && minAppVersion.getMinor() > currentAppVersion.getMinor()) {
            return VersionStatus.MUST_UPDATE.getValue();
        } else if (minAppVersion.getMajor() == currentAppVersion.getMajor() && minAppVersion.getMinor() == currentAppVersion.getMinor() && minAppVersion.getPatch() > currentAppVersion.getPatch()) {
            return VersionStatus.MUST_UPDATE.getValue();
        }

        // Versions below the max version are considered as SHOULD_UPDATE
        if (maxAppVersion.getMajor() > currentAppVersion.getMajor()) {
            return VersionStatus.SHOULD_UPDATE.getValue();
        } else if (maxAppVersion.getMajor() == currentAppVersion.getMajor() && maxAppVersion.getMinor() > currentAppVersion.getMinor()) {
            return VersionStatus.SHOULD_UPDATE.getValue();
        } else if (maxAppVersion.getMajor() == currentAppVersion.getMajor() && maxAppVersion.getMinor() == currentAppVersion.getMinor() && maxAppVersion.getPatch() > currentAppVersion.getPatch()) {
            return VersionStatus.SHOULD_UPDATE.getValue();
        }

        // All other scenarios
        return VersionStatus.UPDATED.getValue();
    }

    /**
     * Scans the list in order and stops at the first item whose vendor equals MarketHelper's
     * platform. It returns null when there is no match or the list is empty.
     */
    public final StaticVersionsItem findVendorItem(StaticVersions staticVersions) {
        StaticVersionsItem found = null;
        Iterator<StaticVersionsItem> it = staticVersions.iterator();
        while (it.hasNext()) {
            StaticVersionsItem next = it.next();
            if (Intrinsics.areEqual(next.getVendor(), MarketHelper.INSTANCE.getPlatform())) {
                found = next;
                break;
            }
        }
        return found;
    }

    /**
     * Blocks the calling thread until the response arrives, and network failures surface as
     * IOException. A non-success HTTP status or a null body yields null instead of a status
     * response.
     */
    public final Response fetchUpdateStatus(DeviceVersionsApi staticVersionService) throws IOException {
        Intrinsics.checkNotNullParameter(staticVersionService, "staticVersionService");
        // Fetch device versions from remote service
        Response response = staticVersionService.fetchDeviceVersions().execute();
        // Decide update status if the response is successful
        // else return null
        if (response.isSuccessful() && response.body() != null) {
            return toResponse(resolveUpdateStatus((StaticVersions) response.body()));
        }

        return null;
    }

    /**
     * Puts the status code into a BonaResponse marked successful and returns it as an HTTP-success
     * Retrofit response, so callers read the status from responseData.
     */
    public final Response toResponse(int status){
        var bonaResponse = new BonaResponse();
        bonaResponse.setSuccess(true);
        bonaResponse.setResponseData(status);
        var response = Response.success(bonaResponse);
        Intrinsics.checkNotNullExpressionValue(response, "success(...)");
        return response;
    }

}
