/*
 * Builds a settings screen in code: a vertical root holding an optional header from topSection,
 * then a scrolling column with middleSection above bottomSection. Each section is created under
 * its own theme, taken from a style attribute of the builder's resolved theme. close and
 * onBackPressed defer to a Stoppable controller when one is set and otherwise call Navigator.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemedSettingsView extends ViewFactory3 {
    public final Builder builder;
    public BottomSection bottomSection;
    public Stoppable controller;
    public MiddleSection middleSection;
    public OperatorToolbarView topSection;

    /**
     * Every constructor passes AttrRes2.settingsViewStyle on to ViewOptions. The Context-only
     * constructor takes the theme from ConfigUtils.getThemeConfig().
     */
    public static class Builder extends ViewFactory3.ViewOptions {
        public Builder(@NonNull Context context) {
            this(context, ConfigUtils.getThemeConfig());
        }

        public Builder(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig themeConfig) {
            super(context, themeConfig, AttrRes2.settingsViewStyle);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId, AttrRes2.settingsViewStyle);
        }
    }

    public ThemedSettingsView(@NonNull Context context) {
        this(context, new Builder(context));
    }

    /**
     * context is not stored. The sections are created here but get their views only in createView.
     */
    public ThemedSettingsView(@NonNull Context context, @NonNull Builder builder) {
        this.builder = builder;
        this.topSection = new OperatorToolbarView();
        this.middleSection = new MiddleSection();
        this.bottomSection = new BottomSection();
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, Bundle bundle) {
        // Restoring state comes before resolveThemeResourceId, so anything restored from the
        // bundle is in place when the theme is resolved.
        if (bundle != null) {
            this.builder.restoreState(context, bundle);
        }
        Context themedContext = new ContextThemeWrapper(context, this.builder.resolveThemeResourceId());
        // The root, the ScrollView and the content column use the plain context, so only the
        // sections see the resolved theme.
        LinearLayout rootLayout = new LinearLayout(context);
        // -1 fills the parent in both directions, and orientation 1 is vertical.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        rootLayout.setOrientation(1);
        rootLayout.setBackgroundResource(ConfigUtils.isAlternateTheme() ? BackgroundIds.alternate : BackgroundIds.standard);
        // One TypedValue serves all three lookups, and each resourceId is read right after its own
        // resolveAttribute call. Keep each read right after its lookup.
        TypedValue typedValue = new TypedValue();
        if (this.builder.isUseHeader()) {
            themedContext.getTheme().resolveAttribute(AttrRes2.topSectionStyle, typedValue, true);
            ContextThemeWrapper headerContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
            // Each section gets an inflater cloned for its themed context, so the views it
            // inflates pick up that section's style.
            rootLayout.addView(this.topSection.createView(headerContext, layoutInflater.cloneInContext(headerContext), rootLayout, bundle));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        scrollView.setFillViewport(true);
        LinearLayout contentLayout = new LinearLayout(context);
        // Height -2 wraps the content, so the column can grow taller than the ScrollView and
        // scroll, while fillViewport stretches it when it is shorter.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        contentLayout.setOrientation(1);
        themedContext.getTheme().resolveAttribute(AttrRes2.middleSectionStyle, typedValue, true);
        ContextThemeWrapper middleContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
        contentLayout.addView(this.middleSection.createView(middleContext, layoutInflater.cloneInContext(middleContext), contentLayout, bundle));
        themedContext.getTheme().resolveAttribute(AttrRes2.bottomSectionStyle, typedValue, true);
        ContextThemeWrapper bottomContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
        contentLayout.addView(this.bottomSection.createView(bottomContext, layoutInflater.cloneInContext(bottomContext), contentLayout, bundle));
        scrollView.addView(contentLayout);
        rootLayout.addView(scrollView);
        return rootLayout;
    }

    public MiddleSection getMiddleSection() {
        return this.middleSection;
    }

    public BottomSection getBottomSection() {
        return this.bottomSection;
    }

    public OperatorToolbarView getTopSection() {
        return this.topSection;
    }

    public void setController(Stoppable stoppable) {
        this.controller = stoppable;
    }

    public void close() {
        Stoppable stoppable = this.controller;
        if (stoppable != null) {
            stoppable.stop();
        } else {
            Navigator.close();
        }
    }

    /**
     * Always returns true. Navigator.goBack runs only when there is no controller or the
     * controller is not active, so with an active controller a back press does nothing here.
     */
    public boolean onBackPressed(Context context) {
        Stoppable stoppable = this.controller;
        if (stoppable == null || !stoppable.isActive()) {
            Navigator.goBack(context);
            return true;
        }
        return true;
    }
}
