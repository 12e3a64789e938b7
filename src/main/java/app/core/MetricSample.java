/*
 * Read-only accessors for a sample's key, timestamp, amount, sampled flag and source.
 */
package app.core;

public interface MetricSample {
   String getKey();

   long getTimestamp();

   double getAmount();

   boolean isSampled();

   int getSource();
}
