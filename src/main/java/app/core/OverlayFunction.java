/*
 * Implements the window extensions Function interface while holding a reference to an
 * OverlayControllerImpl.
 */
package app.core;

import androidx.window.embedding.OverlayControllerImpl;
import androidx.window.extensions.core.util.function.Function;

public final class OverlayFunction implements Function {
   public final OverlayControllerImpl controller;

   public OverlayFunction(OverlayControllerImpl controller) {
      this.controller = controller;
   }
}
