/*
 * Builds a vertical screen from an optional toolbar and a frame that layers a content view with an
 * empty-state footer. The nested Builder holds view options and the selected channel type.
 * createView reads the Builder only after restoring any saved Bundle state. Each part is created
 * through its own createView with a context wrapped in the style that the theme gives that part's
 * attribute, so the toolbar, content and footer can be styled separately.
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

public class ChannelTypeSelectView extends ViewFactory3 {
    /**
     * Options read by createView; the one-argument constructor supplies a default Builder for the
     * given context.
     */
    public final ChannelTypeSelectView.Builder builder;
    public ViewCreator toolbar;
    public EmptyStateController footer;
    public ContentView content;

    public ViewCreator getToolbar() {
        return this.toolbar;
    }

    public ChannelTypeSelectView.Builder getBuilder() {
        return this.builder;
    }

    public EmptyStateController getFooter() {
        return this.footer;
    }

    public ContentView getContent() {
        return this.content;
    }

    public ChannelTypeSelectView(@NonNull Context context) {
        this(context, new ChannelTypeSelectView.Builder(context));
    }

    /**
     * Creates all three parts up front; the toolbar title comes from a string resource, which is
     * why the context is needed here.
     */
    public ChannelTypeSelectView(@NonNull Context context, @NonNull ChannelTypeSelectView.Builder builder) {
        this.builder = builder;
        this.toolbar = new ViewCreator();
        this.toolbar.getParams().setTitle(context.getString(MentionLimitString.channelTypeSelectTitle));
        this.content = new ContentView();
        this.footer = new EmptyStateController();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle bundle) {
        // Restores first, so restored options such as the selected channel type are in place
        // before the builder is read below.
        if (bundle != null) {
            builder.restoreState2(context, bundle);
        }
        // The builder's theme wraps the base context; each part then layers its own style over
        // this themed context.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, this.builder.resolveThemeResourceId());
        LinearLayout rootLayout = new LinearLayout(context);
        // -1 is MATCH_PARENT, so the root fills its parent in both directions.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        TypedValue typedValue = new TypedValue();
        // Without a header no toolbar view is created, though the toolbar object built in the
        // constructor still exists.
        if (this.builder.isUseHeader()) {
            // One TypedValue is reused for all three attribute lookups, and its resourceId is read
            // right after each lookup.
            themedContext.getTheme().resolveAttribute(AttrRes2.toolbarStyle, typedValue, true);
            ContextThemeWrapper toolbarContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
            LayoutInflater toolbarInflater = inflater.cloneInContext(toolbarContext);
            View toolbarView = this.toolbar.createView(toolbarContext, toolbarInflater, rootLayout, bundle);
            rootLayout.addView(toolbarView);
        }

        // The frame puts content and footer in one layer, so they overlap instead of stacking
        // vertically.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        themedContext.getTheme().resolveAttribute(AttrRes2.contentStyle, typedValue, true);
        ContextThemeWrapper listContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
        LayoutInflater listInflater = inflater.cloneInContext(listContext);
        View contentView = this.content.createView(listContext, listInflater, frameLayout, bundle);
        frameLayout.addView(contentView);
        themedContext.getTheme().resolveAttribute(AttrRes2.footerStyle, typedValue, true);
        ContextThemeWrapper footerContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
        LayoutInflater footerInflater = inflater.cloneInContext(footerContext);
        // Added after the content, so FrameLayout draws the footer above it.
        View emptyView = this.footer.createView(footerContext, footerInflater, frameLayout, bundle);
        frameLayout.addView(emptyView);
        rootLayout.addView(frameLayout);

        return (View)rootLayout;
    }

    public static class Builder extends ViewFactory3.ViewOptions {
        /**
         * Defaults to Normal until it is set or restored from a Bundle.
         */
        public ChannelType2 selectedChannelType = ChannelType2.Normal;

        public ChannelType2 getSelectedChannelType() {
            return this.selectedChannelType;
        }

        public void setSelectedChannelType(ChannelType2 selectedChannelType) {
            this.selectedChannelType = selectedChannelType;
        }

        public Builder(@NonNull Context context) {
            this(context, ConfigUtils.getDefaultThemeConfig());
        }

        public Builder(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig theme) {
            super(context, theme, AttrRes2.channelTypeSelectStyle);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId, AttrRes2.channelTypeSelectStyle);
        }

        /**
         * Runs the base restore first, then reads the channel type only when the key is present
         * and its value is not null, so a missing or null entry keeps the current selection.
         */
        public ChannelTypeSelectView.Builder restoreState2(Context context, Bundle bundle) {
            super.restoreState(context, bundle);
            if (bundle.containsKey("KEY_SELECTED_CHANNEL_TYPE")) {
                ChannelType2 channelType = (ChannelType2) bundle.getSerializable("KEY_SELECTED_CHANNEL_TYPE");
                if (channelType != null) {
                    setSelectedChannelType(channelType);
                }
            }
            return this;
        }
    }
}
