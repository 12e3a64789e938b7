/*
 * Produces cache keys only for the "android.resource" scheme and returns null for any other
 * scheme.
 */
package app.core;

public final class ResourceUriFetcher implements CacheKeyer {
   @Override
   public String getKey(Object data, ImageOptions options) {
      return this.getResourceKey((LogEntry)data, options);
   }

   /**
    * The key is the data's string form, a colon, then a key derived from the current resource
    * configuration.
    */
   public String getResourceKey(LogEntry data, ImageOptions options) {
      String key;
      // Resource URIs depend on the current configuration, so it becomes part of the key.
      if (RuntimeChecks.areEqual(data.getScheme(), "android.resource")) {
         StringBuilder builder = new StringBuilder();
         builder.append(data);
         builder.append(':');
         builder.append(ConfigurationKeys.keyOf(options.getContext().getResources().getConfiguration()));
         key = builder.toString();
      } else {
         key = null;
      }

      return key;
   }
}
