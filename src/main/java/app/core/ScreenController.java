/*
 * Builds a screen as a vertical LinearLayout holding an optional header above a FrameLayout, in
 * which the footer view is stacked over the content view. Config supplies the screen theme and
 * whether the header is shown. Each part gets its own theme overlay, read from the headerStyle,
 * contentStyle or footerStyle attribute of the screen theme, along with an inflater cloned for
 * that overlay. dismiss and handleBack go to the optional controller first and fall back to
 * Navigator.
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

public class ScreenController extends ViewFactory3 {
    public ContentBinder content;
    public EmptyStateController footer;
    public final Config config;
    /**
     * Optional hook for dismiss and back handling; when it is null, both fall back to Navigator
     * calls.
     */
    public Stoppable controller;
    public BaseHeaderComponent header;

    /**
     * Uses a Config built from the context with the default theme configuration.
     */
    public ScreenController(@NonNull Context context) {
        this(context, new Config(context));
    }

    @NonNull
    public BaseHeaderComponent getHeader() {
        return this.header;
    }

    public ScreenController(@NonNull Context context, @NonNull Config config) {
        this.config = config;
        BaseHeaderComponent headerComponent = new BaseHeaderComponent();
        this.header = headerComponent;
        // The header is built with its option control switched off.
        headerComponent.getParams().setOptionEnabled(false);
        this.content = new ContentBinder();
        this.footer = new EmptyStateController();
    }

    @NonNull
    public ContentBinder getContent() {
        return this.content;
    }

    @NonNull
    public EmptyStateController getFooter() {
        return this.footer;
    }

    /**
     * Stopping an attached controller replaces closing; Navigator.close() runs only when no
     * controller is set.
     */
    public void dismiss() {
        Stoppable controller = this.controller;
        if (controller != null) {
            controller.stop();
            return;
        }
        Navigator.close();
    }

    /**
     * Builds a new view tree on each call, and each part's createView receives the same
     * savedInstanceState.
     */
    @Override // app.core.ViewFactory3
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // State is restored before the theme is resolved, so a recreated screen takes its theme
        // from the restored config.
        if (savedInstanceState != null) {
            this.config.restoreState(context, savedInstanceState);
        }
        // Only the parts are themed; the root LinearLayout and the FrameLayout are built with the
        // plain context.
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, this.config.resolveThemeResourceId());
        LinearLayout rootLayout = new LinearLayout(context);
        // -1 is MATCH_PARENT for width and height, and orientation 1 is VERTICAL, so the header
        // sits above the frame.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        rootLayout.setOrientation(1);
        TypedValue typedValue = new TypedValue();
        if (this.config.isUseHeader()) {
            // One TypedValue is reused, and each resolveAttribute call overwrites resourceId with
            // the style for the next part.
            wrappedContext.getTheme().resolveAttribute(AttrRes2.headerStyle, typedValue, true);
            ContextThemeWrapper headerWrapped = new ContextThemeWrapper(wrappedContext, typedValue.resourceId);
            LayoutInflater headerInflater = inflater.cloneInContext(headerWrapped);
            View headerView = this.header.createView(headerWrapped, headerInflater, rootLayout, savedInstanceState);
            rootLayout.addView(headerView);
        }
        // Content is added before the footer, and FrameLayout draws later children on top, so the
        // footer overlays the content.
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        rootLayout.addView(frame);
        wrappedContext.getTheme().resolveAttribute(AttrRes2.contentStyle, typedValue, true);
        ContextThemeWrapper contentWrapped = new ContextThemeWrapper(wrappedContext, typedValue.resourceId);
        LayoutInflater contentInflater = inflater.cloneInContext(contentWrapped);
        View contentView = this.content.createView(contentWrapped, contentInflater, frame, savedInstanceState);
        frame.addView(contentView);
        wrappedContext.getTheme().resolveAttribute(AttrRes2.footerStyle, typedValue, true);
        ContextThemeWrapper footerWrapped = new ContextThemeWrapper(wrappedContext, typedValue.resourceId);
        LayoutInflater footerInflater = inflater.cloneInContext(footerWrapped);
        View footerView = this.footer.createView(footerWrapped, footerInflater, frame, savedInstanceState);
        frame.addView(footerView);
        return rootLayout;
    }

    /**
     * Returns true on every path: either the controller consumed the press, or
     * Navigator.extractMetadataFromErrorDetails is called with the context.
     */
    public boolean handleBack(Context context) {
        if (this.controller != null && this.controller.onBackPressed()) {
            return true;
        }
        Navigator.extractMetadataFromErrorDetails(context);
        return true;
    }

    /**
     * Each constructor passes AttrRes2.moduleStyle as the style attribute, and the context-only
     * constructor uses ConfigUtils.getDefaultThemeConfig().
     */
    public static class Config extends ViewFactory3.ViewOptions {
        public Config(@NonNull Context context) {
            this(context, ConfigUtils.getDefaultThemeConfig());
        }

        public Config(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId, AttrRes2.moduleStyle);
        }

        public Config(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig themeConfig) {
            super(context, themeConfig, AttrRes2.moduleStyle);
        }
    }
}
