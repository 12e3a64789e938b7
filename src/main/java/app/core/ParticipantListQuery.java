/*
 * Holds a channel URL and a page limit, with Kotlin-style default and copy constructors and value
 * equality over both fields.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantListQuery {
    public String channelUrl;
    public int limit;
    public ParticipantListQuery(String channelUrl) {
        // Mask 2 selects the default limit, so new ParticipantListQuery("u") has limit 20, not the
        // 0 passed here.
        this(channelUrl,  0,  2, null);
    }
    public ParticipantListQuery(String channelUrl, int limit) {
        // Every constructor path ends here, so channelUrl is never null at construction, which
        // hashCode relies on.
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
    this.channelUrl = channelUrl;
    this.limit = limit;
    }

    public ParticipantListQuery(String channelUrl, int limit,  int mask,  DefaultConstructorMarker marker) {
        // Bit 2 of the mask selects the default limit of 20
        this(channelUrl, (mask & 2) != 0 ? 20 : limit);
    }

    /**
     * Bit 1 keeps source.channelUrl and bit 2 keeps source.limit in place of the passed arguments;
     * with mask 3 the result equals source, and copy re-checks channelUrl either way.
     */
    public static ParticipantListQuery copyWithDefaults(ParticipantListQuery source, String channelUrl, int limit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            channelUrl = source.channelUrl;
        }

        if ((mask & 2) != 0) {
            limit = source.limit;
        }

        return source.copy(channelUrl, limit);
    }

    public final ParticipantListQuery copy(String channelUrl, int limit) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        return new ParticipantListQuery(channelUrl, limit);
    }

    public final String getChannelUrl() {
        return this.channelUrl;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParticipantListQuery) {
                ParticipantListQuery that = (ParticipantListQuery)other;
                if (Intrinsics.areEqual(this.channelUrl, that.channelUrl) && this.limit == that.limit) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For limit 20 the result is channelUrl.hashCode() * 31 + 20.
        int result = this.channelUrl.hashCode();
        result = result * 31 + Integer.hashCode(this.limit);
        return result;
    }

    @Override
    public String toString() {
        return "ParticipantListQueryParams(channelUrl=" + this.channelUrl + ", limit=" + this.limit + ")";
    }
}
