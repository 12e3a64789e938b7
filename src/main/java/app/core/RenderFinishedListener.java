package app.core;

import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;

public final class RenderFinishedListener implements RenderFrameFinishedCallback {
   /**
    * The callback argument is not kept.
    */
   public RenderFinishedListener(ResultCallback7 callback) {
   }

   @Override
   public final void run(RenderFrameFinished finished) {
      // Forwards only the finished-frame event.
      NativeObserver.j((ResultCallback7)null, finished);
   }
}
