package support;

/** Holds the current {@link RootConfig}; there is none until one is set. */
public final class RootConfigProvider {
    private static final RootConfigProvider INSTANCE = new RootConfigProvider();
    private RootConfig config;

    public static RootConfigProvider getInstance() {
        return INSTANCE;
    }

    public synchronized RootConfig getConfig() {
        return config;
    }

    public synchronized void setConfig(RootConfig config) {
        this.config = config;
    }
}
