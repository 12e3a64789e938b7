/*
 * Hides a LinearLayout when an animator it listens to finishes; only the end callback acts, and
 * the other three do nothing.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
@NotNull
public final LinearLayout linearLayout;

public HideOnAnimationEndListener(@NotNull LinearLayout linearLayout) {
    this.linearLayout = linearLayout;
}

@Override
public void onAnimationStart(@Nullable Animator animation) {
}

/**
 * Sets GONE rather than INVISIBLE, so the layout no longer takes space once it has slid away.
 */
@Override
public void onAnimationEnd(@Nullable Animator animation) {
    this.linearLayout.setVisibility(View.GONE);
}

@Override
public void onAnimationCancel(@Nullable Animator animation) {
}

@Override
public void onAnimationRepeat(@Nullable Animator animation) {
}
}
