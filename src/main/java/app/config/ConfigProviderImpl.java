package app.config;

import v3.a0_2;

/** Default implementation of {@link a0_2}. */
public final class ConfigProviderImpl implements a0_2 {

  @Override
  public Object a() {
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
