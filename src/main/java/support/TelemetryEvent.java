package support;

/** Telemetry of one finished call. */
public class TelemetryEvent {
    private final int clientId;
    private final int statusCode;
    private final int connectionCode;
    private final long startMillis;
    private final long endMillis;
    private final String label;
    private final String description;
    private final int version;

    public TelemetryEvent(int clientId, int statusCode, int connectionCode, long startMillis, long endMillis,
                          String label, String description, int version) {
        this.clientId = clientId;
        this.statusCode = statusCode;
        this.connectionCode = connectionCode;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.label = label;
        this.description = description;
        this.version = version;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getConnectionCode() {
        return connectionCode;
    }
}
