/*
 * Builds a vertical panel with an optional header on top, then a frame that stacks a content view
 * and a footer view. The Builder supplies the theme and the header flag, and it restores its saved
 * state before anything is built. The constructor creates the header, content and footer
 * components once, and every createView call reuses them. Each section gets a context wrapped with
 * a style resolved from its own theme attribute, plus an inflater cloned for that context.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class PanelFragment extends ViewFactory3 {
    public final Builder builder;
    public BaseHeaderComponent settings;
    public ContentComponent contentHelper;
    public EmptyStateController footerHelper;

    public PanelFragment(@NonNull Context context) {
        this(context, new Builder(context));
    }

    public PanelFragment(@NonNull Context context, @NonNull Builder builder) {
        this.builder = builder;
        this.settings = new BaseHeaderComponent();
        // The header component starts with its options disabled.
        this.settings.getOptions().setEnabled(false);
        this.contentHelper = new ContentComponent();
        this.footerHelper = new EmptyStateController();
    }

    @Override
    public View createView(
            Context context,
            LayoutInflater inflater,
            Bundle savedInstanceState) {

        // State is restored first, so the theme id and header flag read below reflect the saved
        // bundle.
        if (savedInstanceState != null) {
            builder.restoreState(context, savedInstanceState);
        }

        // All three section styles are resolved against this wrapper around the builder's theme.
        Context themedContext = new ContextThemeWrapper(context, builder.resolveThemeResourceId());

        // The panel itself uses the plain context; only the section views receive styled contexts.
        LinearLayout panel = new LinearLayout(context);
        panel.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        panel.setOrientation(LinearLayout.VERTICAL);

        // One TypedValue serves all three lookups; each resolveAttribute call overwrites
        // resourceId before that value is read.
        TypedValue styleValue = new TypedValue();
        if (builder.isUseHeader()) {
            themedContext.getTheme().resolveAttribute(
                    R.attr.headerStyleAttr,
                    styleValue,
                    true);

            Context headerContext = new ContextThemeWrapper(themedContext, styleValue.resourceId);
            // Cloning the inflater lets layouts inflated by the header pick up the header style.
            LayoutInflater headerInflater = inflater.cloneInContext(headerContext);
            panel.addView(settings.createView(headerContext, headerInflater, panel,savedInstanceState));
        }

        // Both content and footer go into this FrameLayout, and the footer is added last, so it is
        // drawn over the content.
        FrameLayout content = new FrameLayout(context);
        content.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        panel.addView(content);

        themedContext.getTheme().resolveAttribute(
                R.attr.contentStyleAttr,
                styleValue,
                true);

        Context contentContext = new ContextThemeWrapper(themedContext, styleValue.resourceId);
        LayoutInflater contentInflater = inflater.cloneInContext(contentContext);
        content.addView(contentHelper.createView(contentContext, contentInflater, content, savedInstanceState));

        themedContext.getTheme().resolveAttribute(
                R.attr.footerStyleAttr,
                styleValue,
                true);

        Context footerContext = new ContextThemeWrapper(themedContext, styleValue.resourceId);
        LayoutInflater footerInflater =inflater.cloneInContext(footerContext);
        content.addView(footerHelper.createView(footerContext, footerInflater, content, savedInstanceState));

        return panel;
    }

    public ContentComponent getContentHelper() {
        return contentHelper;
    }

    public BaseHeaderComponent getSettings() {
        return settings;
    }

    public Builder getBuilder() {
        return builder;
    }

    public EmptyStateController getFooterHelper() {
        return footerHelper;
    }

    /**
     * Theme options whose default style attribute is R.attr.defaultStyleAttr; the one-argument
     * constructor uses ConfigUtils.defaultThemeConfig().
     */
    public static class Builder extends ViewOptions {

        public Builder(@NonNull Context context) {
            this(context, ConfigUtils.defaultThemeConfig());
        }

        public Builder(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig themeConfig) {
            super(context, themeConfig, R.attr.defaultStyleAttr);
        }

        public Builder(@NonNull Context context, @StyleRes int defaultStyleResId) {
            super(context, defaultStyleResId, R.attr.defaultStyleAttr);
        }
    }
}
