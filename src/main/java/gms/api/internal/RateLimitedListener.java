package gms.api.internal;

import com.google.android.gms.common.api.Status;

import app.play.api.Api;
import app.play.api.ApiStatusException;
import com.google.android.gms.common.ConnectionResult;
import support.BaseClient;
import support.RootConfig;
import support.RootConfigProvider;
import support.TelemetryConfig;
import support.TelemetryEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.util.ArrayUtils;

/**
 * Listens for completion on a {@link Task} from a BaseClient and reports telemetry information, rate-limiting
 * the reports based on the latest {@link TelemetryConfig}.
 *
 */

final class RateLimitedListener<T> implements OnCompleteListener<T> {
    private final GoogleApiManager manager;
    private final int clientId;
    private final ApiKey<?> key;
    private final long timestamp;

    /**
     * Returns null when telemetry must not be reported for this call, so callers must allow for
     * having no listener.
     */
    static <T> RateLimitedListener<T> create(GoogleApiManager manager, int clientId, ApiKey<?> key) {
        if (!manager.isEnabled()) {
            return null;
        }

        // Timestamps are included when the config is missing.
        RootConfig config = RootConfigProvider.getInstance().getConfig();
        boolean ready = true;

        if (config != null) {
            if (!config.isEnabled()) {
                return null;
            }
            ready = config.shouldIncludeTimestamps();

            ClientRecord<?> record = manager.getClientRecord(key);

            // Check client class to ensure rate limiting is supported
            if (record != null) {
                Api.Client client = record.getClient();
                if (!(client instanceof BaseClient)) {
                    return null;
                }
                BaseClient apiClient = (BaseClient) client;

                // Make sure rate limiting is supported and the client is not connecting
                if (apiClient.supportsTelemetry() && !apiClient.isConnecting()) {
                    TelemetryConfig itemConfig = findThrottle(record, apiClient, clientId);

                    // Don't report this request if no config or it's over the limit
                    if (itemConfig == null) {
                        return null;
                    }

                    // Each listener made for a throttled client counts as one request toward its
                    // max-requests limit.
                    record.requests++;
                    ready = itemConfig.isSendable();
                }
            }
        }

        // A timestamp of 0 means no start time; onComplete then sends 0 for both timestamps.
        return new RateLimitedListener<>(manager, clientId, key, ready ? System.currentTimeMillis() : 0, null, null);
    }

    RateLimitedListener(GoogleApiManager manager, int clientId, ApiKey<?> key, long timestamp, String label, String description) {
        this.manager = manager;
        this.clientId = clientId;
        this.key = key;
        this.timestamp = timestamp;
    }

    private static TelemetryConfig findThrottle(ClientRecord<?> record, BaseClient client, int clientId) {
        TelemetryConfig config = client.getTelemetryConfig();

        // Rate limiting must be enabled in the telemetry config
        if (config == null || !config.isEnabled()) {
            return null;
        }

        // The id must be in the allowed list, if there is one
        int[] whitelist = config.getAllowedCodes();
        // An allow list takes precedence; the deny list is checked only when no allow list is set.
        if (whitelist == null) {
            int[] blacklist = config.getDisallowedCodes();
            if (blacklist != null && ArrayUtils.contains(blacklist, clientId)) {
                return null;
            }
        } else if (!ArrayUtils.contains(whitelist, clientId)) {
            return null;
        }

        // If max requests exceeded, don't send
        if (record.getRequestCount() >= config.getMaxRequests()) {
            return null;
        }

        return config;
    }



    @Override
    public void onComplete(Task<T> task) {
        if (!manager.isEnabled()) {
            return;
        }

        RootConfig rootConfig = RootConfigProvider.getInstance().getConfig();
        if (rootConfig != null && !rootConfig.isEnabled()) {
            return;
        }

        // Requires a ClientRecord whose client is a BaseClient
        ClientRecord<?> record = manager.getClientRecord(key);
        if (record == null) {
            return;
        }

        Api.Client client = record.getClient();
        if (!(client instanceof BaseClient)) {
            return;
        }
        BaseClient apiClient = (BaseClient) client;

        // Use default settings when the config is missing
        int batchSize = 100;
        int sampleRate = 5000;
        int maxAge = 0;
        boolean sendTime = timestamp > 0;

        int version = apiClient.getMinApkVersion();

        if (rootConfig != null) {
            // Both the listener's own timestamp and the config must allow sending times.
            sendTime &= rootConfig.shouldIncludeTimestamps();
            sampleRate = rootConfig.getSampleRate();
            batchSize = rootConfig.getBatchSize();
            maxAge = rootConfig.getMaxAge();

            // Check if the client supports rate limiting
            if (apiClient.supportsTelemetry() && !apiClient.isConnecting()) {
                TelemetryConfig itemConfig = findThrottle(record, apiClient, clientId);

                if (itemConfig == null) {
                    return;
                }

                // The per-client setting overrides the root value; the listener's timestamp must
                // still be nonzero.
                sendTime = itemConfig.isSendable() && timestamp > 0;
                batchSize = itemConfig.getMaxRequests();
            }
        }

        int statusCode;
        int connectionCode;

        if (task.isSuccessful()) {
            statusCode = 0;
            connectionCode = 0;
        } else if (task.isCanceled()) {
            // Cancelled tasks report 100, and failures that are not ApiStatusException report 101;
            // in both cases the connection code is -1.
            statusCode = 100;
            connectionCode = -1;
        } else {
            // Obtain the Status and relevant fields
            Exception e = task.getException();
            if (e instanceof ApiStatusException) {
                Status status = ((ApiStatusException) e).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult result = status.getConnectionResult();
                // A status without a ConnectionResult reports -1 as its connection code.
                connectionCode = result == null ? -1 : result.getErrorCode();
            } else {
                statusCode = 101;
                connectionCode = -1;
            }
        }

        long startTimestamp = 0;
        long endTimestamp = 0;
        if (sendTime) {
            startTimestamp = timestamp;
            endTimestamp = System.currentTimeMillis();
        }

        manager.sendEvent(
                new TelemetryEvent(clientId, statusCode, connectionCode, startTimestamp, endTimestamp, null, null, version),
                maxAge,
                sampleRate,
                batchSize);
    }
}
