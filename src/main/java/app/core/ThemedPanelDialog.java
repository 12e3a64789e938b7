package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A panel made of an optional header and a content view, each inflated with its own theme.
 */
public class ThemedPanelDialog extends ViewFactory3 {

    /** The panel builder. */
    public final PanelBuilder builder;

    /** The header component. */
    public BaseHeaderComponent settings;

    /** The content component. */
    public PushSettingsController fragmentState;

    /** The listener, may be null. */
    public Stoppable listener;

    /**
     * Creates a new instance of this class.
     *
     * @param context The context used for the dialogs.
     */
    public ThemedPanelDialog(@NonNull Context context) {
        // Both constructors end in the two-argument one, so the setup below runs once for either.
        this(context, new PanelBuilder(context));
    }

    /**
     * Creates a new instance of this class.
     *
     * @param context The context used for the dialogs.
     * @param builder The panel builder.
     */
    public ThemedPanelDialog(@NonNull Context context, @NonNull PanelBuilder builder) {
        this.builder = builder;

        settings = new BaseHeaderComponent();
        // The header starts with its options disabled; nothing in this class turns them on again.
        settings.getOptions().setEnabled(false);
        fragmentState = new PushSettingsController();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Saved state is restored into the builder before the theme id is read from it on the next
        // line. On a fresh start the bundle is null and the builder keeps its constructor values.
        if (savedInstanceState != null) builder.restoreState(context, savedInstanceState);

        // The header and content themes are resolved from this wrapper, so both are overlays on
        // the builder's theme.
        Context themedContext = new ContextThemeWrapper(context, builder.resolveThemeResourceId());

        // The container itself uses the plain context, not the themed one.
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Create the header.
        TypedValue value = new TypedValue();

        if (builder.isUseHeader()) {
            // The same TypedValue is reused for the content theme below, so its resourceId must be
            // consumed before that second resolve overwrites it.
            themedContext.getTheme().resolveAttribute(AttrRes2.headerTheme, value, true);
            ContextThemeWrapper headerContext = new ContextThemeWrapper(themedContext, value.resourceId);
            // A cloned inflater makes the header's views inflate with the header theme instead of
            // the inflater's own context.
            LayoutInflater headerInflater = inflater.cloneInContext(headerContext);

            // Added first, so the header sits above the content in the vertical layout.
            contentLayout.addView(settings.createView(headerContext, headerInflater, contentLayout, savedInstanceState));
        }

        // Create the fragment.
        themedContext.getTheme().resolveAttribute(AttrRes2.contentTheme, value, true);
        ContextThemeWrapper fragmentContext = new ContextThemeWrapper(themedContext, value.resourceId);
        LayoutInflater fragmentInflater = inflater.cloneInContext(fragmentContext);

        // The content is added last and asked to fill the layout in both directions.
        contentLayout.addView(fragmentState.createView(fragmentContext, fragmentInflater, contentLayout, savedInstanceState), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return contentLayout;
    }

    /**
     * Gets the content component.
     *
     * @return The content component.
     */
    public PushSettingsController getFragmentState() {
        return fragmentState;
    }

    /**
     * Gets the header.
     *
     * @return The header.
     */
    public BaseHeaderComponent getSettings() {
        return settings;
    }

    /**
     * Sets the listener.
     *
     * @param listener The listener.
     */
    public void setListener(Stoppable listener) {
        this.listener = listener;
    }

    /**
     * Stops the listener if one is set, otherwise dismisses through the navigator.
     */
    public void notifyListener() {
        // The field is read once, so the null check and the call use the same listener.
        Stoppable stoppable = listener;
        if (stoppable != null) stoppable.stop();
        else Navigator.dismiss();
    }

    /**
     * Handles a back press. If no listener handles it, the navigator is asked to dismiss.
     *
     * @param context The context.
     * @return Always true.
     */
    public boolean handleBack(Context context) {
        Stoppable listener = this.listener;
        // An active listener consumes the back press. With no listener or an inactive one, the
        // navigator dismisses. True is returned in both cases, so the press is never passed on.
        if (listener != null && listener.isActive()) return true;

        Navigator.dismissFrom(context);
        return true;
    }

    /**
     * The panel builder.
     */
    static public class PanelBuilder extends ViewFactory3.ViewOptions {

        /**
         * Creates a new instance of this class with the default theme configuration.
         *
         * @param context The context used for the dialogs.
         */
        public PanelBuilder(@NonNull Context context) {
            this(context, ConfigUtils.getDefaultThemeConfig());
        }

        /**
         * Creates a new instance of this class.
         *
         * @param context The context used for the dialogs.
         * @param theme   The theme configuration.
         */
        public PanelBuilder(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig theme) {
            // The panel style attribute is passed as the default style for every builder.
            super(context, theme, AttrRes2.panelStyle);
        }

        /**
         * Creates a new instance of this class.
         *
         * @param context    The context used for the dialogs.
         * @param themeResId The theme resource id.
         */
        public PanelBuilder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId, AttrRes2.panelStyle);
        }
    }
}
