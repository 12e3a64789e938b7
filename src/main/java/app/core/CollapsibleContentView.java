/*
 * Builds a vertical screen with an optional header bar above a scrolling content area. Each part
 * is inflated under its own theme overlay, resolved from the builder's theme. The builder supplies
 * the theme and whether a header is shown, and its state is restored from a saved bundle before
 * anything is built. The header and content controllers are created once in the constructor and
 * then asked for their views in createView.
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

public class CollapsibleContentView extends ViewFactory3 {
    /**
     * Source of the theme and the header flag read in createView; it is the only state restored
     * from savedInstanceState here.
     */
    public final CollapsibleContentView.Builder builder;
    public final HeaderComponent titleBar;
    public final InputFieldController content;

    public CollapsibleContentView(@NonNull Context context) {
        this(context, new CollapsibleContentView.Builder(context));
    }

    public CollapsibleContentView(@NonNull Context context, @NonNull CollapsibleContentView.Builder builder) {
        this.builder = builder;
        this.titleBar = new HeaderComponent();
        // The header title is set at construction, before any view exists, so the header view
        // shows it when it is later created.
        this.titleBar.getParams().setTitle(context.getString(MentionLimitString.headerTitle));
        this.content = new InputFieldController();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Restoring first means a recreated screen resolves its theme and header flag from the
        // saved options, not the defaults.
        if (savedInstanceState != null) {
            this.builder.restoreState(context, savedInstanceState);
        }

        int theme = this.builder.resolveThemeResourceId();
        Context themeWrapper = new ContextThemeWrapper(context, theme);
        LinearLayout root = new LinearLayout(context);
        // -1 is MATCH_PARENT and orientation 1 is VERTICAL, so the root fills its parent and
        // stacks the header above the scroll area.
        root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        root.setOrientation(1);
        TypedValue tv = new TypedValue();
        if (this.builder.isUseHeader()) {
            themeWrapper.getTheme().resolveAttribute(AttrRes2.headerStyle, tv, true);
            int titleTheme = tv.resourceId;
            Context titleBarContext = new ContextThemeWrapper(themeWrapper, titleTheme);
            // A cloned inflater makes every layout the header inflates pick up the header-themed
            // context, not the outer one.
            LayoutInflater titleBarInflater = inflater.cloneInContext(titleBarContext);
            View titleBarView = this.titleBar.createHeaderView(titleBarContext, titleBarInflater, root, savedInstanceState);
            root.addView(titleBarView);
        }

        ScrollView scrollView = new ScrollView(context);
        // The background is chosen from the global dark-theme check, not from the builder's theme.
        scrollView.setBackgroundResource(ConfigUtils.isDarkTheme() ? ColorIds.backgroundDark : ColorIds.backgroundLight);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // Fill-viewport stretches short content to the full visible height instead of leaving a
        // gap below it.
        scrollView.setFillViewport(true);

        LinearLayout contentLayout = new LinearLayout(context);
        // Width matches the parent and height wraps the content, so the ScrollView can measure the
        // full content height and scroll it.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        contentLayout.setOrientation(1);
        // The same TypedValue is reused, so its resourceId now holds the content style, not the
        // header style.
        themeWrapper.getTheme().resolveAttribute(AttrRes2.contentStyle, tv, true);

        int contentTheme = tv.resourceId;
        Context contentContext = new ContextThemeWrapper(themeWrapper, contentTheme);
        LayoutInflater contentInflater = inflater.cloneInContext(contentContext);
        View contentView = this.content.createContentView(contentContext, contentInflater, contentLayout, savedInstanceState);
        contentLayout.addView(contentView);
        // The ScrollView holds a single child, so content goes inside contentLayout, which is then
        // added as that child.
        scrollView.addView(contentLayout);

        // Added after the header, so the scroll area sits below it in the vertical root.
        root.addView(scrollView);

        return root;
    }

    public HeaderComponent getTitleBar() {
        return this.titleBar;
    }

    public InputFieldController getContent() {
        return this.content;
    }

    /**
     * Every constructor passes moduleStyle as the style attribute; the context-only form uses the
     * theme from ConfigUtils.getCurrentTheme.
     */
    public static class Builder extends ViewFactory3.ViewOptions {
        public Builder(@NonNull Context context) {
            this(context, ConfigUtils.getCurrentTheme());
        }

        public Builder(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig theme) {
            super(context, theme, AttrRes2.moduleStyle);
        }

        public Builder(@NonNull Context context, @StyleRes int theme) {
            super(context, theme, AttrRes2.moduleStyle);
        }
    }
}
