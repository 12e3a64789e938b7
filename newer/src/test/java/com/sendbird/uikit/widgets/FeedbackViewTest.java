/*
 * Checks FeedbackView in a context themed with the app's Sendbird style: clicking the bad side
 * reports DOWN to the listener. Once a feedback rated UP is applied, the good side is selected
 * while the bad side is disabled and its icon unselected.
 */
package com.sendbird.uikit.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.Feedback;
import app.core.FeedbackRating;
import kotlin.Unit;

/** A rated message keeps only its rating's side clickable and selected. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackViewTest {

    @Test
    public void ratingSelectsOneSideAndDisablesTheOther() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_Sendbird);
        FeedbackView view = new FeedbackView(context);
        List<FeedbackRating> clicks = new ArrayList<>();
        // The listener is a Kotlin function type called from Java, so it must return
        // Unit.INSTANCE.
        view.setOnFeedbackRatingClickListener(rating -> {
            clicks.add(rating);
            return Unit.INSTANCE;
        });

        view.getBinding().badBackground.performClick();
        assertEquals(List.of(FeedbackRating.DOWN), clicks);

        // Applied after the click, so the click is only shown to report the rating and the
        // selection comes from this call.
        view.updateFeedback(new Feedback(7L, FeedbackRating.UP, null));
        assertTrue(view.getBinding().goodBackground.isSelected());
        assertFalse(view.getBinding().badBackground.isEnabled());
        assertFalse(view.getBinding().badIcon.isSelected());
    }
}
