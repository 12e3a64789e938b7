/*
 * Holds one keyed parameter string with its version, a private flag and a bonaEventId, and
 * compares and hashes instances over all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ParamsDevicesEntity {
    public final long bonaEventId;
    public final String paramKey;
    public final String paramValue;
    public final boolean privateParam;
    public final int version;

    /**
     * paramKey and paramValue must be non-null or Intrinsics throws. version, privateParam and
     * bonaEventId accept any value.
     */
    public ParamsDevicesEntity(String paramKey, String paramValue, int version, boolean privateParam, long bonaEventId) {
        Intrinsics.checkNotNullParameter(paramKey, "paramKey");
        Intrinsics.checkNotNullParameter(paramValue, "paramValue");
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.version = version;
        this.privateParam = privateParam;
        this.bonaEventId = bonaEventId;
    }

    public final long getBonaEventId() {
        return this.bonaEventId;
    }

    public final String getParamKey() {
        return this.paramKey;
    }

    public final String getParamValue() {
        return this.paramValue;
    }

    public final boolean isPrivateParam() {
        return this.privateParam;
    }

    public final int getVersion() {
        return this.version;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamsDevicesEntity)) {
            return false;
        }
        ParamsDevicesEntity paramsDevicesEntity = (ParamsDevicesEntity) obj;
        // Equality needs all five fields to match, so the same key and value with another version
        // or bonaEventId is a different entity.
        return Intrinsics.areEqual(this.paramKey, paramsDevicesEntity.paramKey) && Intrinsics.areEqual(this.paramValue, paramsDevicesEntity.paramValue) && this.version == paramsDevicesEntity.version && this.privateParam == paramsDevicesEntity.privateParam && this.bonaEventId == paramsDevicesEntity.bonaEventId;
    }

    public int hashCode() {
        // Folds the field hashes in order with multiplier 31, and int overflow wraps. For key hash
        // 1, value hash 2, version 3, false and id 0: ((33*31+3)*31+1237)*31+0 = 1024333.
        return (((((((this.paramKey.hashCode() * 31) + this.paramValue.hashCode()) * 31) + Integer.hashCode(this.version)) * 31) + Boolean.hashCode(this.privateParam)) * 31) + Long.hashCode(this.bonaEventId);
    }

    public String toString() {
        String key = this.paramKey;
        String value = this.paramValue;
        int currentVersion = this.version;
        boolean isPrivate = this.privateParam;
        return "ParamsDevicesEntity(paramKey=" + key + ", paramValue=" + value + ", version=" + currentVersion + ", privateParam=" + isPrivate + ", bonaEventId=" + this.bonaEventId + ")";
    }
}
