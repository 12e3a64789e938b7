/*
 * Adapter for the Mapbox render-frame-finished callback: each run passes the stored callback and
 * the RenderFrameFinished event to the static NativeObserver.j.
 */
package app.core;

import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;

public final class RenderFinishedListener implements RenderFrameFinishedCallback {
   private final ResultCallback7 callback;

   /**
    * The callback argument is kept and receives each event.
    */
   public RenderFinishedListener(ResultCallback7 callback) {
      this.callback = callback;
   }

   @Override
   public final void run(RenderFrameFinished finished) {
      NativeObserver.j(this.callback, finished);
   }
}
