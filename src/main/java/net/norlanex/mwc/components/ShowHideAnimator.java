/*
 * Fades a view in or out over 100 ms with an AlphaAnimation and leaves its visibility matching the
 * chosen mode. start builds the animation through init. When showing, it makes the view VISIBLE
 * first so the fade-in can be seen. When the animation ends, it sets VISIBLE or INVISIBLE.
 */
package net.norlanex.mwc.components;

import android.support.annotation.IntDef;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShowHideAnimator {

    /**
     * The source-retained IntDef lets lint flag int arguments other than SHOW or HIDE; at runtime
     * init still throws for them.
     */
    @IntDef({ShowHideAnimator.HIDE, ShowHideAnimator.SHOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowMode {
    }

    public static final int SHOW = 0;
    public static final int HIDE = 1;

    private static AlphaAnimation init(final View view, @ShowHideAnimator.ShowMode final int showMode) {
        AlphaAnimation animation;
        switch (showMode) {
            case SHOW:
                animation = new AlphaAnimation(0f, 1f);
                break;
            case HIDE:
                animation = new AlphaAnimation(1f, 0f);
                break;
            default:
                throw new RuntimeException("mode parameter must be SHOW or HIDE");
        }
        animation.setDuration(100);
        return animation;
    }

    public static void start(final View view, @ShowHideAnimator.ShowMode final int selectedMode) {
        AlphaAnimation animation = init(view, selectedMode);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                view.setVisibility(selectedMode == SHOW ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (selectedMode == SHOW) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }
}
