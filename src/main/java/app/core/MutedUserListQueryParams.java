/*
 * Mutable parameter set for querying the muted users of one channel, identified by channel type
 * and URL, with a page limit. The short constructor and the masked constructor fill in a default
 * limit of 20. copy$default uses a bit mask to decide which fields are taken from an existing
 * instance and which from the arguments, and then goes through copy, which checks the type and URL
 * again.
 */
package app.core;

public final class MutedUserListQueryParams
{
    public AN channelType;
    public String channelUrl;
    public int limit;
    
    public MutedUserListQueryParams(final AN channelType, final String channelUrl) {
        // Passes mask 4, so the limit of 0 given here is replaced by 20.
        this(channelType, channelUrl, 0, 4, null);
    }
    
    public MutedUserListQueryParams(final AN channelType, final String channelUrl, final int limit) {
        pp1.l((Object)channelType, "channelType");
        pp1.l((Object)channelUrl, "channelUrl");
        this.channelType = channelType;
        this.channelUrl = channelUrl;
        this.limit = limit;
    }

    // Falls back to the default limit of 20 when bit 4 of the mask is set.
    public MutedUserListQueryParams(final AN channelType, final String channelUrl, final int limit, final int mask, final Tm0 marker) {
        this(channelType, channelUrl, (mask & 0x4) != 0 ? 20 : limit);
    }

    /**
     * Each set bit keeps the current field instead of the argument: 0x1 keeps the channel type,
     * 0x2 keeps the URL and 0x4 keeps the limit. For example, i = 6 takes the new channelType but
     * keeps the existing URL and limit.
     */
    public static MutedUserListQueryParams copy$default(MutedUserListQueryParams mutedUserListQueryParams, AN channelType, String channelUrl, int limit, int i, Object o) {
        if ((i & 0x1) != 0) {
            channelType = mutedUserListQueryParams.channelType;
        }
        if ((i & 0x2) != 0) {
            channelUrl = mutedUserListQueryParams.channelUrl;
        }
        if ((i & 0x4) != 0) {
            limit = mutedUserListQueryParams.limit;
        }
        return mutedUserListQueryParams.copy(channelType, channelUrl, limit);
    }

    public final MutedUserListQueryParams copy(final AN channelType, final String channelUrl, final int n) {
        pp1.l((Object)channelType, "channelType");
        pp1.l((Object)channelUrl, "channelUrl");
        return new MutedUserListQueryParams(channelType, channelUrl, n);
    }
    
    public final AN getChannelType() {
        return this.channelType;
    }
    
    public final String getChannelUrl() {
        return this.channelUrl;
    }
    
    public final int getLimit() {
        return this.limit;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MutedUserListQueryParams)) {
            return false;
        }
        final MutedUserListQueryParams mutedUserListQueryParams = (MutedUserListQueryParams)o;
        // channelType is compared by reference with ==, while channelUrl and limit are compared by
        // value.
        return this.channelType == mutedUserListQueryParams.channelType && pp1.g((Object)this.channelUrl, (Object)mutedUserListQueryParams.channelUrl) && this.limit == mutedUserListQueryParams.limit;
    }
    
    /**
     * Changing the limit changes equals and hashCode, so an instance should not be mutated while
     * it is stored in a hash-based collection.
     */
    public final void setLimit(final int limit) {
        this.limit = limit;
    }
    
    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the three fields, in the same order equals checks
        // them.
        return (this.channelType.hashCode() * 31 + this.channelUrl.hashCode()) * 31 + Integer.hashCode(this.limit);
    }
    
    @Override
    public String toString() {
        return "MutedUserListQueryParams(channelType=" + this.channelType + ", channelUrl=" + this.channelUrl + ", limit=" + this.limit + ')';
    }
}
