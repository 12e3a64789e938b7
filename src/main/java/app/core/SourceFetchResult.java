/*
 * Immutable fetch result made of a source, an optional MIME type and a data source. The source and
 * MIME type are compared by value, but the data source only by reference. The hash combines all
 * three, with a null MIME type counting as zero.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SourceFetchResult implements FetchResult {

    public final DataSource2 dataSource;

    public final String mimeType;

    public final FetchSource source;

    public SourceFetchResult(FetchSource fetchSource, String mimeType, DataSource2 dataSource) {
        this.source = fetchSource;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }

    public final DataSource2 getDataSource() {
        return this.dataSource;
    }

    public final FetchSource getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourceFetchResult)) {
            return false;
        }
        SourceFetchResult sourceFetchResult = (SourceFetchResult) obj;
        // A null MIME type matches only another null, because areEqual tolerates null.
        if (!Intrinsics.areEqual(this.source, sourceFetchResult.source) || !Intrinsics.areEqual(this.mimeType, sourceFetchResult.mimeType) || this.dataSource != sourceFetchResult.dataSource) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.source.hashCode() * 31;
        String str = this.mimeType;
        // For example, a source hash of 2, a null MIME type and a data source hash of 3 give (2*31
        // + 0)*31 + 3 = 1925.
        return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.dataSource.hashCode();
    }

    @Override
    public String toString() {
        return "SourceFetchResult(source=" + this.source + ", mimeType=" + this.mimeType + ", dataSource=" + this.dataSource + ')';
    }
}
