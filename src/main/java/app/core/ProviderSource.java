package app.core;

/**
 * Provides an {@link Instant3}.
 */
public interface ProviderSource {

  /**
   * The default implementation.
   */
  final class DefaultProvider implements ProviderSource {

    /**
     * One shared instance; it holds no state.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    /**
     * Gets a new instance from {@link InstantFactory}.
     *
     * @return The instance.
     */
    @Override
    public Instant3 getProvider() {
      // Delegates on every call; nothing is cached here.
      return InstantFactory.create();
    }
  }

  /**
   * Gets an instance.
   *
   * @return The instance.
   */
  Instant3 getProvider();
}
