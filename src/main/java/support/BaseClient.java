package support;

import com.google.android.gms.common.ConnectionResult;

import app.play.api.Api;

/** A client whose calls can be reported as telemetry under its {@link TelemetryConfig}. */
public abstract class BaseClient implements Api.Client {
    private final TelemetryConfig telemetryConfig;
    private final int minApkVersion;

    protected BaseClient(TelemetryConfig telemetryConfig, int minApkVersion) {
        this.telemetryConfig = telemetryConfig;
        this.minApkVersion = minApkVersion;
    }

    public boolean supportsTelemetry() {
        return telemetryConfig != null;
    }

    public abstract boolean isConnecting();

    public TelemetryConfig getTelemetryConfig() {
        return telemetryConfig;
    }

    public int getMinApkVersion() {
        return minApkVersion;
    }

    /** Receives the result of a client's sign-in. */
    public interface SignInCallbacks {
        void onConnectionFailed(ConnectionResult result);
    }
}
