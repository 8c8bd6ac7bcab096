package app.config;

/**
 * Initialization-on-demand holder idiom for the update config impl.
 */
final class ConfigHolder {
    static final ConfigProviderImpl INSTANCE = new ConfigProviderImpl();
}
