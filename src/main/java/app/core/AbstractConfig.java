/*
 * Config contract: each subclass must supply a key, a display name and a description.
 */
package app.core;

public abstract class AbstractConfig extends BaseConfig {

   public abstract String getDescription();

   public abstract String getDisplayName();

   public abstract String getKey();
}
