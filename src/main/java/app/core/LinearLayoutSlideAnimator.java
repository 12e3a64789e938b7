/*
 * Slides a LinearLayout vertically by its own height over 300 ms. slideOut moves it down from its
 * place and hides it at the end through HideOnAnimationEndListener. slideIn makes it visible and
 * moves it back up to its resting position.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LinearLayoutSlideAnimator {

  public static final LinearLayoutSlideAnimator INSTANCE = new LinearLayoutSlideAnimator();
  public LinearLayoutSlideAnimator() {
  }

  public final void slideOut(@NotNull LinearLayout linearLayout) {
      Intrinsics.checkNotNullParameter(linearLayout, "linearLayout");
      ObjectAnimator o = ObjectAnimator.ofFloat(linearLayout, "translationY", new float[]{0.0F, (float)linearLayout.getHeight()});
      o.setDuration(300L);
      Intrinsics.checkNotNull(o);
      o.addListener(new HideOnAnimationEndListener(linearLayout));
      o.start();
  }

  public final void slideIn(@NotNull LinearLayout linearLayout) {
      Intrinsics.checkNotNullParameter(linearLayout, "linearLayout");
      // Made visible first, so that after slideOut has left it GONE the slide from the height
      // offset back to 0 can be seen.
      linearLayout.setVisibility(View.VISIBLE);
      ObjectAnimator o = ObjectAnimator.ofFloat(linearLayout, "translationY", new float[]{(float)linearLayout.getHeight(), 0.0F});
      o.setDuration(300L);
      o.start();
  }
}
