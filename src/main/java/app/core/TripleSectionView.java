/*
 * Builds a vertical screen made of an optional header followed by a frame that stacks a body
 * section and an empty-state section. createView first restores builder state from a saved bundle
 * and wraps the context in the builder's theme. It then gives each section its own themed context
 * and cloned inflater, resolved from a theme attribute. The three section objects are created in
 * the constructor and exposed through getters, so they exist before any view is built.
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

public class TripleSectionView extends ViewFactory3 {
    public final Builder builder;
    public ViewCreator headerSection;
    public BodySection bodySection;
    public EmptyStateController footerSection;

    public TripleSectionView(@NonNull Context context) {
        this(context, new Builder(context));
    }

    public TripleSectionView(@NonNull Context context, @NonNull Builder builder) {
        this.builder = builder;
        headerSection = new ViewCreator();
        // The header title is set from a string resource at construction, before any view exists.
        headerSection.getParams().setTitle(context.getString(MentionLimitString.headerTitle));
        bodySection = new BodySection();
        footerSection = new EmptyStateController();
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, Bundle bundle) {
        if (bundle != null) {
            builder.restoreState(context, bundle);
        }

        Context themeContext = new ContextThemeWrapper(context, builder.resolveThemeResourceId());
        LinearLayout content = new LinearLayout(context);
        // -1 is MATCH_PARENT for both width and height.
        content.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        content.setOrientation(LinearLayout.VERTICAL);

        // One TypedValue serves all lookups; each resolveAttribute overwrites out before its
        // resourceId is read, so each resolve must come directly before its wrap.
        TypedValue out = new TypedValue();
        if (builder.isUseHeader()) {
            themeContext.getTheme().resolveAttribute(AttrRes2.headerStyle, out, true);
            Context headerCtx = new ContextThemeWrapper(themeContext, out.resourceId);
            LayoutInflater headerInflater = layoutInflater.cloneInContext(headerCtx);
            content.addView(headerSection.onCreateView(headerCtx, headerInflater, content, bundle));
        }

        // Body and footer share this FrameLayout, so the footer view, added second, is drawn above
        // the body.
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        themeContext.getTheme().resolveAttribute(AttrRes2.bodyStyle, out, true);
        Context bodyCtx = new ContextThemeWrapper(themeContext, out.resourceId);
        LayoutInflater bodyInflater = layoutInflater.cloneInContext(bodyCtx);
        frame.addView(bodySection.onCreateView(bodyCtx, bodyInflater, frame, bundle));

        themeContext.getTheme().resolveAttribute(AttrRes2.emptyStateStyle, out, true);
        Context footerCtx = new ContextThemeWrapper(themeContext, out.resourceId);
        LayoutInflater footerInflater = layoutInflater.cloneInContext(footerCtx);
        frame.addView(footerSection.onCreateView(footerCtx, footerInflater, frame, bundle));

        content.addView(frame);
        return content;
    }

    public ViewCreator getHeaderSection() {
        return headerSection;
    }

    public BodySection getBodySection() {
        return bodySection;
    }

    public EmptyStateController getFooterSection() {
        return footerSection;
    }

    public static class Builder extends ViewOptions {
        public Builder(@NonNull Context context) {
            // Without an explicit theme config, the builder uses ConfigUtils.getCurrentTheme().
            this(context, ConfigUtils.getCurrentTheme());
        }

        public Builder(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig themeConfig) {
            super(context, themeConfig, AttrRes2.moduleStyle);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId, AttrRes2.moduleStyle);
        }
    }

}
