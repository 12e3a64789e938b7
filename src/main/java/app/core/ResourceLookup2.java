/*
 * Looks up a ResourceEntry by resource name; implementations decide what a missing name yields.
 */
package app.core;

public interface ResourceLookup2 {
    ResourceEntry getResource(String resName);
}
