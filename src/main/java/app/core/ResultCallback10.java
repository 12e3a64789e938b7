/*
 * Single-method callback receiving RenderFrameStartedEventData as its result.
 */
package app.core;

public interface ResultCallback10 {
  public void onResult(RenderFrameStartedEventData renderFrameStartedEventData);
}
