/*
 * Immutable record of one connection attempt's figures together with the SendbirdException it
 * ended with: host URL, connection id, start time, attempt count and two latencies, the second of
 * which may be null. Equality, hashing and the text form cover all seven fields, so two records
 * match only when every field matches.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionFailedStatData {
    public final String hostUrl;
    public final String connectionId;
    public final long connectionStartedAt;
    public final int accumulatedTrial;
    public final long webSocketOpenedLatency;
    /**
     * Nullable, unlike the other numbers; equals and hashCode treat null as a value of its own.
     */
    public final Long logiReceivedLatency;
    public final SendbirdException error;

    /**
     * hostUrl, connectionId and the exception are checked for null; the start time, trial count
     * and latencies are stored as given, with no range checks.
     */
    public ConnectionFailedStatData(String hostUrl, String connectionId, long connectionStartedAt, int accumulatedTrial,
                                    long webSocketOpenedLatency, Long logiReceivedLatency, SendbirdException e) {
        Intrinsics.checkNotNullParameter(hostUrl, "hostUrl");
        Intrinsics.checkNotNullParameter(connectionId, "connectionId");
        Intrinsics.checkNotNullParameter(e, "e");
        this.hostUrl = hostUrl;
        this.connectionId = connectionId;
        this.connectionStartedAt = connectionStartedAt;
        this.accumulatedTrial = accumulatedTrial;
        this.webSocketOpenedLatency = webSocketOpenedLatency;
        this.logiReceivedLatency = logiReceivedLatency;
        this.error = e;
    }

    public final int getAccumulatedTrial() {
        return accumulatedTrial;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public final long getConnectionStartedAt() {
        return connectionStartedAt;
    }

    public final SendbirdException getError() {
        return error;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.core.ConnectionFailedStatData)) {
            return false;
        }
        app.core.ConnectionFailedStatData connectionFailedStatData = (app.core.ConnectionFailedStatData) object;
        if (!Intrinsics.areEqual(this.getHostUrl(), connectionFailedStatData.getHostUrl())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getConnectionId(), connectionFailedStatData.getConnectionId())) {
            return false;
        }
        if (this.connectionStartedAt != connectionFailedStatData.connectionStartedAt) {
            return false;
        }
        if (this.accumulatedTrial != connectionFailedStatData.accumulatedTrial) {
            return false;
        }
        if (this.webSocketOpenedLatency != connectionFailedStatData.webSocketOpenedLatency) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logiReceivedLatency, connectionFailedStatData.logiReceivedLatency)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, connectionFailedStatData.error);
    }

    public final Long getLogiReceivedLatency() {
        return this.logiReceivedLatency;
    }

    public final long getWebSocketOpenedLatency() {
        return this.webSocketOpenedLatency;
    }

    @Override
    public int hashCode() {
        int hash = ((((((this.getHostUrl().hashCode() * 31) + this.getConnectionId().hashCode()) * 31)
                + Long.hashCode(this.connectionStartedAt)) * 31 + Integer.hashCode(this.accumulatedTrial)) * 31
                + Long.hashCode(this.webSocketOpenedLatency)) * 31;
        Long latency = this.logiReceivedLatency;
        // A null latency contributes 0, the same as a latency of 0L, so those two records hash
        // alike; equals still separates them.
        return ((hash + ((latency == null) ? 0 : latency.hashCode())) * 31) + this.error.hashCode();
    }

    @Override
    public String toString() {
        String hostUrl = this.getHostUrl();
        String connectionId = this.getConnectionId();
        long connectionStartedAt = this.connectionStartedAt;
        int accumulatedTrial = this.accumulatedTrial;
        long webSocketOpenedLatency = this.webSocketOpenedLatency;
        Long logiReceivedLatency = this.logiReceivedLatency;
        SendbirdException e = this.error;
        StringBuilder sb = new StringBuilder();
        sb.append("ConnectionFailedStatData(hostUrl=");
        sb.append(hostUrl);
        sb.append(", connectionId=");
        sb.append(connectionId);
        sb.append(", connectionStartedAt=");
        sb.append(connectionStartedAt);
        sb.append(", accumulatedTrial=");
        sb.append(accumulatedTrial);
        sb.append(", webSocketOpenedLatency=");
        sb.append(webSocketOpenedLatency);
        sb.append(", logiReceivedLatency=");
        sb.append(logiReceivedLatency);
        sb.append(", e=");
        sb.append(e);
        sb.append(")");
        return sb.toString();
    }
}
