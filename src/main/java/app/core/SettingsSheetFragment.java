/*
 * Builds a sheet view stacked from four sections: an optional header on top, a weighted frame
 * holding footer and content layered over each other, and the main section below. Each section is
 * created once and draws inside a theme wrapper derived from the sheet theme. createView picks
 * that theme from the Builder's overlay flag or its resolved theme resource. The Builder carries
 * the options and restores them, overlay flag included, from a saved state bundle. Dismissal and
 * the showing state are delegated to a Stoppable controller set through setController.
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

public class SettingsSheetFragment extends ViewFactory3 {
    public ProfileHeaderFragment header;
    public FooterFragment footer;
    public MessageInputController mainSection;
    public EmptyStateController content;

    /**
     * Options read by createView, so changes made before a view is created affect the next layout.
     */
    public final Builder options;

    /**
     * Null until setController is called; dismiss and isShowing act on it after that.
     */
    public Stoppable controller;

    public SettingsSheetFragment(@NonNull Context context) {
        this(context, new Builder(context));
    }

    public ProfileHeaderFragment getHeader() {
        return this.header;
    }

    public MessageInputController getMainSection() {
        return this.mainSection;
    }

    /**
     * Returns the FooterFragment held in footer.
     */
    public FooterFragment getContent() {
        return this.footer;
    }

    public Builder getBuilder() {
        return this.options;
    }

    /**
     * Returns the EmptyStateController held in content.
     */
    public EmptyStateController getFooter() {
        return this.content;
    }

    public void setController(Stoppable iModalDialog) {
        this.controller = iModalDialog;
    }

    public void dismiss() {
        // Does nothing when no controller has been set.
        Stoppable iModalDialog = this.controller;
        if (iModalDialog != null) {
            iModalDialog.stop();
        }
    }

    public boolean isShowing() {
        Stoppable iModalDialog = this.controller;
        // False when no controller is set; otherwise it reports the controller's own active state.
        return iModalDialog != null && iModalDialog.isActive();
    }

    public SettingsSheetFragment(@NonNull Context context, @NonNull Builder options) {
        this.options = options;
        // The sections are built once here, so every createView call reuses the same section
        // objects.
        this.header = new ProfileHeaderFragment();
        this.footer = new FooterFragment();
        this.mainSection = new MessageInputController();
        this.content = new EmptyStateController();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restoring must come before the theme is chosen, because it can change the overlay
            // flag read on the next line.
            this.options.restoreFrom(context, savedInstanceState);
        }
        // Overlay mode uses a fixed overlay style and ignores the Builder theme.
        int r = Builder.overlayModeOf(this.options) ? DefaultTextStyleRes.overlayStyle : this.options.resolveThemeResourceId();
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, r);
        LinearLayout linearLayout = new LinearLayout(context);
        // -1 is match_parent in both dimensions, and orientation 1 stacks children vertically.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(1);
        if (Builder.overlayModeOf(this.options)) {
            linearLayout.setBackgroundResource(BackgroundIds.overlayBackground);
        }
        // Each section gets its own theme, resolved from an attribute of the sheet theme
        TypedValue typedValue = new TypedValue();
        if (this.options.isUseHeader()) {
            contextThemeWrapper.getTheme().resolveAttribute(AttrRes2.headerTheme, typedValue, true);
            ContextThemeWrapper headerWrapper = new ContextThemeWrapper(contextThemeWrapper, typedValue.resourceId);
            // The cloned inflater carries the section wrapper, so inflated layouts resolve that
            // section's theme.
            linearLayout.addView(this.header.createView(headerWrapper, inflater.cloneInContext(headerWrapper), linearLayout, savedInstanceState));
        }
        FrameLayout frameLayout = new FrameLayout(context);
        // Weight 1.0 lets the frame take all the height left after the header and main section.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
        linearLayout.addView(frameLayout);
        // The shared TypedValue is overwritten by each resolve, so its resourceId is read right
        // after each call.
        contextThemeWrapper.getTheme().resolveAttribute(AttrRes2.footerTheme, typedValue, true);
        ContextThemeWrapper footerWrapper = new ContextThemeWrapper(contextThemeWrapper, typedValue.resourceId);
        frameLayout.addView(this.footer.createView(footerWrapper, inflater.cloneInContext(footerWrapper), frameLayout, savedInstanceState));
        contextThemeWrapper.getTheme().resolveAttribute(AttrRes2.contentTheme, typedValue, true);
        ContextThemeWrapper contentWrapper = new ContextThemeWrapper(contextThemeWrapper, typedValue.resourceId);
        // Added after the footer, so content is drawn above it within the frame.
        frameLayout.addView(this.content.createView(contentWrapper, inflater.cloneInContext(contentWrapper), frameLayout, savedInstanceState));
        contextThemeWrapper.getTheme().resolveAttribute(AttrRes2.mainSectionTheme, typedValue, true);
        ContextThemeWrapper mainSectionWrapper = new ContextThemeWrapper(contextThemeWrapper, typedValue.resourceId);
        View onCreateView = this.mainSection.onCreateView(mainSectionWrapper, inflater.cloneInContext(mainSectionWrapper), linearLayout, savedInstanceState);
        // Only a MessageInputView receives the overlay flag; other view types are left as they
        // are.
        if (this.mainSection.getView() instanceof MessageInputView) {
            ((MessageInputView) this.mainSection.getView()).setUseOverlay(Builder.overlayModeOf(this.options));
        }
        // Added last, so the main section sits below the frame at the bottom of the column.
        linearLayout.addView(onCreateView);
        return linearLayout;
    }

    public static class Builder extends ViewFactory3.ViewOptions {

        /**
         * Starts false and changes only through setUseOverlayMode, called directly or from
         * restoreFrom.
         */
        public boolean useOverlayMode = false;

        public Builder(@NonNull Context context) {
            // Uses the default theme config from ConfigUtils.
            this(context, ConfigUtils.defaultThemeConfig());
        }

        public Builder restoreFrom(Context context, Bundle bundle) {
            super.restoreState(context, bundle);
            // A missing key keeps the current flag instead of resetting it.
            if (bundle.containsKey("KEY_USE_OVERLAY_MODE")) {
                setUseOverlayMode(bundle.getBoolean("KEY_USE_OVERLAY_MODE"));
            }
            return this;
        }

        public static boolean overlayModeOf(Builder builder) {
            return builder.useOverlayMode;
        }

        public void setUseOverlayMode(boolean useOverlayMode) {
            this.useOverlayMode = useOverlayMode;
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            // Every constructor passes the sheet theme attribute to the parent options.
            super(context, themeResId, AttrRes2.sheetTheme);
        }

        public boolean isUseOverlayMode() {
            return this.useOverlayMode;
        }

        public Builder(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig themeConfig) {
            super(context, themeConfig, AttrRes2.sheetTheme);
        }
    }
}
