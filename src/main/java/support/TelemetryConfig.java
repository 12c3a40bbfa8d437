package support;

/** Telemetry settings of one client: which call ids it reports and how many. */
public class TelemetryConfig {
    private final boolean enabled;
    private final boolean sendable;
    private final int[] allowedCodes;
    private final int[] disallowedCodes;
    private final int maxRequests;

    public TelemetryConfig(boolean enabled, boolean sendable, int[] allowedCodes, int[] disallowedCodes, int maxRequests) {
        this.enabled = enabled;
        this.sendable = sendable;
        this.allowedCodes = allowedCodes;
        this.disallowedCodes = disallowedCodes;
        this.maxRequests = maxRequests;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Whether call timestamps may be sent. */
    public boolean isSendable() {
        return sendable;
    }

    public int[] getAllowedCodes() {
        return allowedCodes;
    }

    public int[] getDisallowedCodes() {
        return disallowedCodes;
    }

    public int getMaxRequests() {
        return maxRequests;
    }
}
