/*
 * Declares loading a Feature2 by string key for a given TrackerHost.
 */
package app.core;

public interface ItemLoader {
   Feature2 load(String key, TrackerHost host);
}
