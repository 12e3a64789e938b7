/*
 * Immutable value holding collection states for performance and crash reporting plus a session
 * sampling rate, with value-based equality. The no-arg constructor goes through a mask constructor
 * in which each set bit picks a default: bit 1 for performance, bit 2 for crashlytics and bit 4
 * for the sampling rate.
 */
package app.core;

public final class DataCollectionStatus {
	public final CollectionState performanceStatus;
	public final CollectionState crashlyticsStatus;
	public final double sessionSamplingRate;

	public DataCollectionStatus() {
		// Mask 7 sets bits 1, 2 and 4, so both states become COLLECTION_SDK_NOT_INSTALLED and the
		// rate becomes 1.0. The null arguments are never used.
		this(null, null, 0.0, 7, null);
	}

	public DataCollectionStatus(CollectionState performance, CollectionState crashlytics, double sessionSamplingRate) {
		// Both states must be non-null, and hashCode relies on that.
		Intrinsics.checkNotNullParameter(performance, "performance");
		Intrinsics.checkNotNullParameter(crashlytics, "crashlytics");
		this.performanceStatus = performance;
		this.crashlyticsStatus = crashlytics;
		this.sessionSamplingRate = sessionSamplingRate;
	}

	public DataCollectionStatus(CollectionState performance, CollectionState crashlytics, double sessionSamplingRate, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? CollectionState.COLLECTION_SDK_NOT_INSTALLED : performance, (mask & 2) != 0 ? CollectionState.COLLECTION_SDK_NOT_INSTALLED : crashlytics, (mask & 4) != 0 ? 1.0 : sessionSamplingRate);

	}

	public final CollectionState getCrashlyticsStatus() {
		return crashlyticsStatus;
	}

	public final CollectionState getPerformanceStatus() {
		return performanceStatus;
	}

	public final double getSessionSamplingRate() {
		return sessionSamplingRate;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DataCollectionStatus)) {
			return false;
		}
		DataCollectionStatus other = (DataCollectionStatus) obj;
		if (performanceStatus != other.performanceStatus) {
			return false;
		}
		if (crashlyticsStatus != other.crashlyticsStatus) {
			return false;
		}
		// Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which keeps
		// equals consistent with Double.hashCode.
		return Double.compare(sessionSamplingRate, other.sessionSamplingRate) == 0;
	}

	@Override
	public int hashCode() {
		return (performanceStatus.hashCode() * 31 + crashlyticsStatus.hashCode()) * 31 + Double.hashCode(sessionSamplingRate);
	}

	@Override
	public String toString() {
		return "DataCollectionStatus(performance=" + performanceStatus + ", crashlytics=" + crashlyticsStatus + ", sessionSamplingRate=" + sessionSamplingRate + ")";
	}
}
