/*
 * Error subclass that only forwards a message and a cause.
 */
package app.core;

public final class ResourceLoadError extends Error {
   public ResourceLoadError(String message, Throwable cause) {
      super(message, cause);
   }
}
