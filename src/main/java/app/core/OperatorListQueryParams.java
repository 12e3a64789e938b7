/*
 * Holds the channel type, channel URL and page limit for an operator list query as a value type,
 * with equality, hash code and text form covering all three fields. The constructors reject a null
 * type or URL. copy builds a new instance, and copy$default takes from the source any field whose
 * mask bit is set.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OperatorListQueryParams {
    public ChannelType channelType;
    public String channelUrl;
    public int limit;

    public OperatorListQueryParams(ChannelType channelType, String channelUrl) {
        // Passes mask 4 to the marker constructor, so the 0 given here is replaced by the default
        // limit.
        this(channelType, channelUrl, 0, 4, null);
    }

    public OperatorListQueryParams(ChannelType channelType, String channelUrl, int limit) {
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelType = channelType;
        this.channelUrl = channelUrl;
        this.limit = limit;
    }

    /**
     * Bits 1, 2 and 4 take channelType, channelUrl and limit from param. For example, mask 5 takes
     * type and limit from param and uses only the given channelUrl.
     */
    public static OperatorListQueryParams copy$default(OperatorListQueryParams param, ChannelType channelType, String channelUrl, int limit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            channelType = param.channelType;
        }
        if ((mask & 2) != 0) {
            channelUrl = param.channelUrl;
        }
        if ((mask & 4) != 0) {
            limit = param.limit;
        }
        return param.copy(channelType, channelUrl, limit);
    }

    public final OperatorListQueryParams copy(ChannelType channelType, String channelUrl, int limit) {
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        return new OperatorListQueryParams(channelType, channelUrl, limit);
    }

    public final ChannelType getChannelType() {
        return this.channelType;
    }

    public final String getChannelUrl() {
        return this.channelUrl;
    }

    public final int getLimit() {
        return this.limit;
    }

    /**
     * Changing limit changes the results of equals and hashCode, so an instance already stored as
     * a hash key would then sit under a stale hash.
     */
    public final void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over type, URL and limit, the same fields
        // equals compares, so equal instances hash alike.
        return (((this.channelType.hashCode() * 31) + this.channelUrl.hashCode()) * 31) + Integer.hashCode(this.limit);
    }

    @Override
    public String toString() {
        ChannelType channelType = this.channelType;
        String channelUrl = this.channelUrl;
        int limit = this.limit;
        return "OperatorListQueryParams(channelType=" + channelType + ", channelUrl=" + channelUrl + ", limit=" + limit + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperatorListQueryParams)) {
            return false;
        }
        OperatorListQueryParams operatorListQueryParams = (OperatorListQueryParams) obj;
        if (this.channelType != operatorListQueryParams.channelType || !Intrinsics.areEqual(this.channelUrl, operatorListQueryParams.channelUrl)) {
            return false;
        }
        return this.limit == operatorListQueryParams.limit;
    }

    // Default limit is 20 when bit 4 of the mask is set.
    public OperatorListQueryParams(ChannelType channelType, String channelUrl, int limit, int mask, DefaultConstructorMarker marker) {
        this(channelType, channelUrl, (mask & 4) != 0 ? 20 : limit);
    }
}
