package app.core;

import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listens for completion of a task and reports its result and, when enabled, its timing to the
 * ApiClient.
 *
 * The public static create method returns a new TelemetryListener, or null if no telemetry data
 * should be reported.
 */
public final class TelemetryListener implements OnCompleteListener<Void> {

    public final ApiClient manager;
    public final int apiId;
    public final ApiKey apiKey;
    public final long startTimeMillis;
    public final long startElapsedMillis;

    /**
     * Constructs a new listener with captured telemetry data. The app and feature arguments are
     * not stored.
     */
    public TelemetryListener(ApiClient manager, int apiId, ApiKey apiKey,
            long startTimeMillis, long startElapsedMillis, String app, String feature) {
        this.manager = manager;
        this.apiId = apiId;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    /**
     * Returns a new TelemetryListener or null, if no telemetry data should be reported for this
     * API request.
     */
    public static TelemetryListener create(ApiClient manager, int apiId, ApiKey apiKey) {
        // An unavailable manager yields no listener, so callers must handle a null result.
        if (!manager.isAvailable()) {
            return null;
        }
        // Timing is on unless the flags or a connected client's configuration turns it off.
        boolean recordTime = true;

        // Null flags means there is no remote switch: the request is reported and timed.
        TelemetryFlags flags = ConfigProvider.getInstance().getFlags();
        if (flags != null) {
            if (!flags.isEnabled()) {
                return null;
            }
            recordTime = flags.isMetricsEnabled();

            ConnectionClient connection = manager.getConnection(apiKey);
            if (connection != null) {
                // A connection whose client is not a ClientConnection gets no listener at all.
                if (!(connection.getClient() instanceof ClientConnection)) {
                    return null;
                }
                ClientConnection client =  (ClientConnection) connection.getClient();
                // While connecting, or before connection info exists, the flags alone decide.
                if (client.hasConnectionInfo() && !client.isConnecting()) {
                    // Connected client: its telemetry configuration decides.
                    ParcelableRef config = findConfig(connection, client, apiId);
                    if (config == null) {
                        return null;
                    }
                    // Reached only after findConfig accepted this apiId.
                    connection.refreshConfig();
                    recordTime = config.isTimingEnabled();
                }
            }
        }

        return new TelemetryListener(
                manager,
                apiId,
                apiKey,
                recordTime ? System.currentTimeMillis() : 0,
                recordTime ? SystemClock.elapsedRealtime() : 0,
                null,
                null);
    }

    /**
     * Returns the client's telemetry configuration if this apiId may be reported, else null. The
     * checks run in order: disabled configuration, allowlist, blocklist (used only when there is
     * no allowlist), then request limit. For example, a request count of 100 with maxRequests 100
     * gives null.
     */
    public static ParcelableRef findConfig(
            ConnectionClient connection, ClientConnection client, int apiId) {
        ParcelableRef telemetryConfiguration = client.getTelemetryConfiguration();
        if (telemetryConfiguration == null || !telemetryConfiguration.isEnabled()) {
            return null;
        }
        int[] clientConfig = telemetryConfiguration.getIncludedServices();
        // If we are using the allowlist, then always trust it and report those.
        if (clientConfig == null) {
            // Try the blocklist as a second choice.
            int[] blockedServices = telemetryConfiguration.getExcludedServices();
            // Bail if there's no allowlist and the api is in the blocklist.
            if (blockedServices != null && ArrayUtils3.contains(
                    blockedServices, apiId)) {
                return null;
            }
        } else if (!ArrayUtils3.contains(clientConfig, apiId)) {
            // Allowlist is present and doesn't have this apiId, so bail.
            return null;
        }
        // If the request count has reached the limit, do not report the request.
        if (connection.getRequestCount() >= telemetryConfiguration.getMaxRequests()) {
            return null;
        }
        return telemetryConfiguration;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // The checks made in create run again at completion, since state may have changed in
        // between. Any failed check drops the event without reporting.
        if (!manager.isAvailable()) {
            return;
        }
        TelemetryFlags flags = ConfigProvider.getInstance().getFlags();
        // Disable if specifically told so.
        if (flags != null && !flags.isEnabled()) {
            return;
        }
        ConnectionClient connection = manager.getConnection(apiKey);
        if (connection == null) {
            return;
        }
        if (!(connection.getClient() instanceof ClientConnection)) {
            return;
        }
        ClientConnection client = (ClientConnection) connection.getClient();

        // A zero start time means create chose not to record timing.
        boolean reportTime = startTimeMillis > 0;

        int gcoreServiceId = client.getGCoreServiceId();
        int priority;
        int timeoutMillis;
        int batchSize;
        if (flags != null) {
            reportTime &= flags.isMetricsEnabled();
            timeoutMillis = flags.getTimeoutMillis();
            batchSize = flags.getBatchSize();
            priority = flags.getPriority();

            // A connected client's configuration overrides the flag timing and sets batchSize to
            // its maxRequests.
            if (client.hasConnectionInfo() && !client.isConnecting()) {
                ParcelableRef config = findConfig(connection, client, apiId);
                if (config == null) {
                    return;
                }
                // The configuration can turn timing off but cannot turn it on when no start time
                // was captured.
                reportTime = config.isTimingEnabled() && startTimeMillis > 0;
                batchSize = config.getMaxRequests();
            }
        } else {
            // Defaults when no flags are present.
            priority = 0;
            // Without flags these fixed values apply.
            batchSize = 100;
            timeoutMillis = 5000;
        }

        int statusCode;
        int errorCode;
        // Codes: success gives 0/0, cancel gives 100/-1, an ApiException gives its status code and
        // its connection error code (or -1), and any other exception gives 101/-1.
        if (task.isSuccessful()) {
            statusCode = 0;
            errorCode = 0;
        } else if (task.isCanceled()) {
            statusCode = 100;
            errorCode = -1;
        } else {
            Exception e = task.getException();
            if (e instanceof ApiException) {
                Status status = ((ApiException) e).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                if (connectionResult != null) {
                    errorCode = connectionResult.getErrorCode();
                } else {
                    errorCode = -1;
                }
            } else {
                statusCode = 101; // Unknown type of exception.
                errorCode = -1;
            }
        }

        long apiRequestStartMs = 0;
        long apiRequestEndMs = 0;
        // When timing is off, zero timestamps and a duration of -1 are sent.
        int apiRequestDurationMs = -1;
        if (reportTime) {
            apiRequestStartMs = startTimeMillis;
            apiRequestEndMs = System.currentTimeMillis();
            long endElapsedMillis = SystemClock.elapsedRealtime();
            // The duration comes from elapsedRealtime, so wall-clock changes do not skew it. The
            // int cast holds durations up to 2^31 ms, about 24.8 days.
            apiRequestDurationMs = (int) (endElapsedMillis - startElapsedMillis);
        }
        GeoFeature event = new GeoFeature(
                apiId,
                statusCode,
                errorCode,
                apiRequestStartMs,
                apiRequestEndMs,
                null,
                null,
                gcoreServiceId,
                apiRequestDurationMs
        );
        manager.send(event, priority, timeoutMillis, batchSize);
    }
}
