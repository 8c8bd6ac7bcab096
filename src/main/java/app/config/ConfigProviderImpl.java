package app.config;

import androidx.core.util.Supplier;

/** Default implementation of {@link Supplier}. */
public final class ConfigProviderImpl implements Supplier<Object> {

  @Override
  public Object get() {
    return createConfig();
  }

  /** Returns the instance. */
  public static ConfigProviderImpl getInstance() {
    return ConfigHolder.INSTANCE;
  }

  /** Returns an {@link UpdateConfig} object. */
  public static UpdateConfig createConfig() {
    return new UpdateConfig();
  }
}
