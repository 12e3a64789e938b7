/*
 * Builds the SDK-information query string. toQueryString collects key/value pairs in a fixed order
 * and joins them with "&", each pair rendered as key=value by QueryParamFormatter. The extension
 * SDK infos and custom parameters are mutable maps exposed by getters, so callers fill them before
 * calling toQueryString.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SdkInfoQueryBuilder {

    public final SdkInfo mainSdkInfo;

    public final Map extensionSdkInfos;

    public final String deviceOsPlatform;

    public final Map customParams;

    public final SdkInfo authSdkInfo;

    public SdkInfoQueryBuilder(SdkInfo mainSdkInfo) {
        Intrinsics.l(mainSdkInfo, "mainSdkInfo");
        this.mainSdkInfo = mainSdkInfo;
        this.extensionSdkInfos = new LinkedHashMap();
        this.deviceOsPlatform = "android";
        this.customParams = new LinkedHashMap();
        // The auth entry is the auth category for the Android platform, with the core SDK's
        // version.
        this.authSdkInfo = new SdkInfo(SdkCategory.AUTH, SdkPlatform.ANDROID, SdkCore.INSTANCE.getVersion());
    }

    public final Map getCustomParams() {
        return this.customParams;
    }

    public final Map getExtensionSdkInfos() {
        return this.extensionSdkInfos;
    }

    public final SdkInfo getMainSdkInfo() {
        return this.mainSdkInfo;
    }

    public final String toQueryString() {
        // Resulting order: main_sdk_info, device_os_platform, os_version, then the optional
        // extension_sdk_info, then auth_sdk_info, then the custom parameters.
        List paramStringList = CollectionUtils.mutableListOf(new ObjectPair[]{PairFactory2.pairOf("main_sdk_info", this.mainSdkInfo.toString()), PairFactory2.pairOf("device_os_platform", this.deviceOsPlatform), PairFactory2.pairOf("os_version", SdkCore.INSTANCE.getOsVersion())});
        if (!this.extensionSdkInfos.isEmpty()) {
            // Present only when at least one extension exists; the values are joined with commas,
            // so two extensions a and b give extension_sdk_info=a,b.
            paramStringList.add(PairFactory2.pairOf("extension_sdk_info", ListUtils3.joinToString((Iterable) this.extensionSdkInfos.values(), ",", null, null, 0, null, SdkInfoStringMapper.INSTANCE, 30, null)));
        }
        paramStringList.add(PairFactory2.pairOf("auth_sdk_info", this.authSdkInfo.toString()));
        // Custom parameters come last, in insertion order, and are not checked against the
        // built-in keys.
        paramStringList.addAll(MapUtils.toPairList(this.customParams));
        return ListUtils3.joinToString(paramStringList, "&", null, null, 0, null, QueryParamFormatter.INSTANCE, 30, null);
    }
}
