/*
 * Exposes static checks that all go through one shared INSTANCE, whose provider wraps a single
 * FeatureFlagsModule created in the constructor; each static method calls get() and forwards to
 * the returned delegate.
 */
package com.synevik.library;

public final class FeatureFlags implements Provider<FeatureFlagsDelegate> {
  private static final FeatureFlags INSTANCE = new FeatureFlags();

  // Caches the single delegate instance after the first lookup.
  private final Provider<FeatureFlagsDelegate> provider;

  public FeatureFlags() {
    this.provider = Providers.doubleCheck(Providers.ofInstance(new FeatureFlagsModule()));
  }

  /**
   * Returns true whatever the delegate's initialize does; only an exception from it prevents the
   * true.
   */
  public static boolean initialize() {
    INSTANCE.get().initialize();
    return true;
  }

  public static boolean isAvailable() {
    return INSTANCE.get().isAvailable();
  }

  public static boolean isSupported() {
    return INSTANCE.get().isSupported();
  }

  public static boolean isEnabled() {
    return INSTANCE.get().isEnabled();
  }

  public static boolean isActive() {
    return INSTANCE.get().isActive();
  }

  @Override
  public final FeatureFlagsDelegate get() {
    return provider.get();
  }
}
