/*
 * Filter settings for listing open channels, in Kotlin data-class form with six public fields,
 * convenience constructors, copy, equality, hashing and a readable toString. Each short
 * constructor calls the synthetic constructor with a bitmask whose set bits mark the arguments to
 * replace with defaults. Those defaults are null keywords and filter, includeFrozen true,
 * includeMetadata true and limit 20. copy$default uses the same bit layout to keep the current
 * values instead.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OpenChannelListQueryParams {
    public String customTypeFilter;
    public boolean includeFrozen;
    public boolean includeMetadata;
    public int limit;
    public String nameKeyword;
    public String urlKeyword;

    /**
     * Mask 63 is 0b111111, so all six are defaulted: (null, null, null, true, true, 20).
     */
    public OpenChannelListQueryParams() {
        this((String) null, (String) null, (String) null, false, false, 0, 63, (DefaultConstructorMarker) null);
    }

    public OpenChannelListQueryParams(String nameKeyword) {
        // Mask 62 clears only bit 1, so nameKeyword is kept and the other five take defaults.
        this(nameKeyword, (String) null, (String) null, false, false, 0, 62, (DefaultConstructorMarker) null);
    }

    public OpenChannelListQueryParams(String nameKeyword, String urlKeyword) {
        // Mask 60 keeps the first two arguments and defaults the rest.
        this(nameKeyword, urlKeyword, (String) null, false, false, 0, 60, (DefaultConstructorMarker) null);
    }

    public OpenChannelListQueryParams(String nameKeyword, String urlKeyword, String customTypeFilter) {
        // Mask 56 keeps the three string arguments and defaults both flags and the limit.
        this(nameKeyword, urlKeyword, customTypeFilter, false, false, 0, 56, (DefaultConstructorMarker) null);
    }

    public OpenChannelListQueryParams(String nameKeyword, String urlKeyword, String customTypeFilter, boolean includeFrozen) {
        // Mask 48 defaults includeMetadata and limit, so the false passed here for includeMetadata
        // becomes true.
        this(nameKeyword, urlKeyword, customTypeFilter, includeFrozen, false, 0, 48, (DefaultConstructorMarker) null);
    }

    public OpenChannelListQueryParams(String nameKeyword, String urlKeyword, String customTypeFilter, boolean includeFrozen, boolean includeMetadata) {
        // Mask 32 defaults only limit, so the 0 passed becomes 20.
        this(nameKeyword, urlKeyword, customTypeFilter, includeFrozen, includeMetadata, 0, 32, (DefaultConstructorMarker) null);
    }

    /**
     * Each set bit in i2 replaces that argument with this instance's current field, and obj is not
     * read. For example, i2 = 62 with str = "x" yields a copy whose nameKeyword is "x" and whose
     * other five fields match the original.
     */
    public static /* synthetic */ OpenChannelListQueryParams copy$default(OpenChannelListQueryParams openChannelListQueryParams, String str, String str2, String str3, boolean z, boolean z2, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            str = openChannelListQueryParams.nameKeyword;
        }
        if ((i2 & 2) != 0) {
            str2 = openChannelListQueryParams.urlKeyword;
        }
        String str4 = str2;
        if ((i2 & 4) != 0) {
            str3 = openChannelListQueryParams.customTypeFilter;
        }
        String str5 = str3;
        if ((i2 & 8) != 0) {
            z = openChannelListQueryParams.includeFrozen;
        }
        boolean z3 = z;
        if ((i2 & 16) != 0) {
            z2 = openChannelListQueryParams.includeMetadata;
        }
        boolean z4 = z2;
        if ((i2 & 32) != 0) {
            i = openChannelListQueryParams.limit;
        }
        return openChannelListQueryParams.copy(str, str4, str5, z3, z4, i);
    }

    /**
     * Goes straight to the full constructor, so no defaults apply here; null and 0 are stored as
     * given.
     */
    public final OpenChannelListQueryParams copy(String nameKeyword, String urlKeyword, String customTypeFilter, boolean includeFrozen, boolean includeMetadata, int limit) {
        return new OpenChannelListQueryParams(nameKeyword, urlKeyword, customTypeFilter, includeFrozen, includeMetadata, limit);
    }

    public final String getCustomTypeFilter() {
        return this.customTypeFilter;
    }

    public final boolean isIncludeFrozen() {
        return this.includeFrozen;
    }

    public final boolean isIncludeMetadata() {
        return this.includeMetadata;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getNameKeyword() {
        return this.nameKeyword;
    }

    public final String getUrlKeyword() {
        return this.urlKeyword;
    }

    /**
     * Stores the values unchecked: limit has no range check and the strings may be null.
     */
    public OpenChannelListQueryParams(String nameKeyword, String urlKeyword, String customTypeFilter, boolean includeFrozen, boolean includeMetadata, int limit) {
        this.nameKeyword = nameKeyword;
        this.urlKeyword = urlKeyword;
        this.customTypeFilter = customTypeFilter;
        this.includeFrozen = includeFrozen;
        this.includeMetadata = includeMetadata;
        this.limit = limit;
    }

    public /* synthetic */ OpenChannelListQueryParams(String str, String str2, String str3, boolean z, boolean z2, int i, int i2, DefaultConstructorMarker tm0) {
        // Bit mapping: 1 nameKeyword, 2 urlKeyword, 4 customTypeFilter, 8 includeFrozen, 16
        // includeMetadata, 32 limit. A set bit discards the passed value.
        this((i2 & 1) != 0 ? null : str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? null : str3, (i2 & 8) != 0 ? true : z, (i2 & 16) != 0 ? true : z2, (i2 & 32) != 0 ? 20 : i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenChannelListQueryParams)) {
            return false;
        }
        OpenChannelListQueryParams openChannelListQueryParams = (OpenChannelListQueryParams) obj;
        // Compares all six fields, and the string comparisons treat two nulls as equal.
        if (!Intrinsics.areEqual(this.nameKeyword, openChannelListQueryParams.nameKeyword) || !Intrinsics.areEqual(this.urlKeyword, openChannelListQueryParams.urlKeyword) || !Intrinsics.areEqual(this.customTypeFilter, openChannelListQueryParams.customTypeFilter) || this.includeFrozen != openChannelListQueryParams.includeFrozen || this.includeMetadata != openChannelListQueryParams.includeMetadata || this.limit != openChannelListQueryParams.limit) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String nameKeyword = this.nameKeyword;
        int i = 0;
        // A null string contributes 0 and a boolean contributes 1 or 0. The running sum is
        // multiplied by 31 before each next field, which matches the fields equals compares.
        int hashCode = (nameKeyword == null ? 0 : nameKeyword.hashCode()) * 31;
        String urlKeyword = this.urlKeyword;
        int hashCode2 = (hashCode + (urlKeyword == null ? 0 : urlKeyword.hashCode())) * 31;
        String customTypeFilter = this.customTypeFilter;
        if (customTypeFilter != null) {
            i = customTypeFilter.hashCode();
        }
        return ((((((hashCode2 + i) * 31) + (this.includeFrozen ? 1 : 0)) * 31) + (this.includeMetadata ? 1 : 0)) * 31) + Integer.hashCode(this.limit);
    }

    public String toString() {
        return "OpenChannelListQueryParams(nameKeyword=" + this.nameKeyword + ", urlKeyword=" + this.urlKeyword + ", customTypeFilter=" + this.customTypeFilter + ", includeFrozen=" + this.includeFrozen + ", includeMetadata=" + this.includeMetadata + ", limit=" + this.limit + ')';
    }
}
