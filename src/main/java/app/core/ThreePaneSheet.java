/*
 * Builds a vertical layout of up to three sections, each inflated under its own theme overlay
 * resolved from the config's theme. Dismissal and back presses are routed through an optional
 * Stoppable listener. createView restores config state when a saved bundle exists and adds the
 * header only when the config reports itself dismissible. It then adds a full-size FrameLayout
 * that holds the content section, with the EmptyStateController view stacked on top of it. When no
 * listener is set, dismissSheet and handleBack fall back to Navigator.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A view factory with a header section, a content section and a section laid over the content.
 */
public class ThreePaneSheet extends ViewFactory3 {
    /**
     * Read by createView each time a view is built; its restored state decides both the theme and
     * whether the header appears.
     */
    public final ThreePaneSheetConfig config;
    /**
     * When set, dismissSheet calls its stop instead of Navigator, and handleBack checks isActive
     * before navigating.
     */
    public Stoppable listener;

    /**
     * The three sections are created once in the constructor and reused by every createView call,
     * so the getters always return the same objects.
     */
    public HeaderSection headerSection;
    public ContentSection contentSection;
    public EmptyStateController footerSection;

    public ThreePaneSheet(@NonNull Context context) {
        // Builds a default config from the same context.
        this(context, new ThreePaneSheetConfig(context));
    }

    /**
     * The context is used only by callers that build the config; this constructor does not store
     * it.
     */
    public ThreePaneSheet(@NonNull Context context, @NonNull ThreePaneSheetConfig config) {
        this.config = config;
        this.headerSection = new HeaderSection();
        this.contentSection = new ContentSection();
        this.footerSection = new EmptyStateController();
    }

    /**
     * Every constructor binds the options to AttrRes2.z; the one-argument form takes its theme
     * config from ConfigUtils.
     */
    public static class ThreePaneSheetConfig extends ViewFactory3.ViewOptions {
        public ThreePaneSheetConfig(@NonNull Context context) {
            this(context, ConfigUtils.A());
        }

        public ThreePaneSheetConfig(@NonNull Context context,
                                    @NonNull ConfigUtils.ThemeConfig themeConfig) {
            super(context, themeConfig, AttrRes2.z);
        }

        public ThreePaneSheetConfig(@NonNull Context context,
                                    @StyleRes int themeResId) {
            super(context, themeResId, AttrRes2.z);
        }

        /**
         * Header presence and dismissibility are the same flag here, so a sheet without a header
         * counts as not dismissible.
         */
        public boolean isDismissible() {
            return isUseHeader();
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restoring happens before the theme is resolved, so a restored theme and header
            // setting take effect in this same call.
            config.restoreState(context, savedInstanceState);
        }

        int preferredTheme = config.resolveThemeResourceId();
        // Only the section contexts derive from this themed wrapper; the root LinearLayout and the
        // FrameLayout are built with the plain context.
        Context appContext = new ContextThemeWrapper(context, preferredTheme);

        // Create main layout
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // One TypedValue serves all three lookups, and each resolveAttribute overwrites it, so
        // resourceId must be read right after each call.
        TypedValue typedValue = new TypedValue();

        // Add header section if enabled
        if (config.isDismissible()) {
            appContext.getTheme().resolveAttribute(AttrRes2.h, typedValue, true);
            Context headerContext = new ContextThemeWrapper(appContext, typedValue.resourceId);
            // cloneInContext binds the inflater to the header's themed context, so layouts the
            // section inflates pick up that overlay.
            LayoutInflater headerInflater = inflater.cloneInContext(headerContext);

            rootLayout.addView(headerSection.b(
                    headerContext,
                    headerInflater,
                    rootLayout,
                    savedInstanceState));
        }

        // Add content section
        FrameLayout contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the optional header, so the content area sits below it and fills the rest of
        // the column.
        rootLayout.addView(contentContainer);

        appContext.getTheme().resolveAttribute(AttrRes2.g, typedValue, true);
        Context contentContext = new ContextThemeWrapper(appContext, typedValue.resourceId);
        LayoutInflater contentInflater = inflater.cloneInContext(contentContext);

        contentContainer.addView(contentSection.c(
                contentContext,
                contentInflater,
                contentContainer,
                savedInstanceState));

        // Add the section laid over the content
        appContext.getTheme().resolveAttribute(AttrRes2.n, typedValue, true);
        Context footerContext = new ContextThemeWrapper(appContext, typedValue.resourceId);
        LayoutInflater footerInflater = inflater.cloneInContext(footerContext);

        // Added to the FrameLayout after the content, so it is drawn on top of the content rather
        // than below it.
        contentContainer.addView(footerSection.createView(
                footerContext,
                footerInflater,
                contentContainer,
                savedInstanceState));

        return rootLayout;
    }

    /**
     * Returns the [HeaderSection] contained in this view.
     */
    public HeaderSection getHeaderSection() {
        return headerSection;
    }

    /**
     * Returns the [ContentSection] contained in this view.
     */
    public ContentSection getContentSection() {
        return contentSection;
    }

    /**
     * Returns the [EmptyStateController] contained in this view.
     */
    public EmptyStateController getFooterSection() {
        return footerSection;
    }

    public void setListener(Stoppable listener) {
        this.listener = listener;
    }

    /**
     * With a listener, only its stop is called; Navigator.c() runs only when no listener is set.
     */
    public void dismissSheet() {
        Stoppable current = this.listener;
        if (current != null) {
            current.stop();
        } else {
            Navigator.c();
        }

    }

    /**
     * Always returns true, so the back press is reported as handled. An active listener suppresses
     * navigation, while an inactive or missing one lets Navigator.f(context) run.
     */
    public boolean handleBack(Context context) {
        Stoppable current = this.listener;
        if (current != null) {
            if (current.isActive()) {
                return true;
            }
        }

        Navigator.f(context);
        return true;
    }
}
