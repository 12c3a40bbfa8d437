package support;

/** Telemetry settings that apply to all clients. */
public class RootConfig {
    private final boolean enabled;
    private final boolean includeTimestamps;
    private final int sampleRate;
    private final int batchSize;
    private final int maxAge;

    public RootConfig(boolean enabled, boolean includeTimestamps, int sampleRate, int batchSize, int maxAge) {
        this.enabled = enabled;
        this.includeTimestamps = includeTimestamps;
        this.sampleRate = sampleRate;
        this.batchSize = batchSize;
        this.maxAge = maxAge;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldIncludeTimestamps() {
        return includeTimestamps;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getMaxAge() {
        return maxAge;
    }
}
