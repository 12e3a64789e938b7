package app.core;

public abstract class ConfigResult {

  public enum Status {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
  }

  /**
   * builder() presets only the delay. Status and message are left to the caller.
   */
  public abstract Status getStatus();

  public abstract String getMessage();

  public abstract long getDelay();

  /**
   * Creates a builder for {@link ConfigResult} objects, with the delay preset to 0.
   */
  public static ConfigResultBuilder builder() {
    return new ConfigResultImpl.Builder().setDelay(0L);
  }

  /**
   * A builder class for creating a {@link ConfigResult} object.
   */
  public static abstract class ConfigResultBuilder {

    public abstract ConfigResultBuilder setStatus(Status status);

    public abstract ConfigResultBuilder setMessage(String message);

    public abstract ConfigResultBuilder setDelay(long delayMs);

    public abstract ConfigResult build();
  }
}
