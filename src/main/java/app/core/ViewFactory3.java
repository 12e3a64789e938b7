/*
 * Base for factories that build a view from a context, an inflater and saved state. ViewOptions
 * carries the theme and the attribute used to style that view. Its theme id is given directly or
 * taken from a theme config. The theme and header flag can be overridden from a Bundle, and the
 * options resolve the style resource that the attribute points to within the theme.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ViewFactory3 {
    public abstract View createView(Context context, LayoutInflater inflater, Bundle state);

    public static class ViewOptions {
        public final Context context;
        public final int attrRes;
        public int themeResId;
        /**
         * Boxed Boolean that defaults to true and is unboxed by isUseHeader.
         */
        public Boolean useHeader = true;

        public ViewOptions(@NonNull Context context, @NonNull UiKitSettings.ThemeConfig themeConfig,
                @AttrRes int attrRes) {
            this(context, themeConfig.getThemeResId(), attrRes);
        }

        public ViewOptions(@NonNull Context context, @StyleRes int themeResId, @AttrRes int attrRes) {
            this.context = context;
            this.themeResId = themeResId;
            this.attrRes = attrRes;
        }

        public ViewOptions restoreState(Context context, Bundle args) {
            // Keys missing from args leave the current values, so an empty bundle changes nothing,
            // while a null args throws.
            if (args.containsKey("KEY_THEME_RES_ID")) {
                themeResId = args.getInt("KEY_THEME_RES_ID");
            }
            if (args.containsKey("KEY_USE_HEADER")) {
                setUseHeader(args.getBoolean("KEY_USE_HEADER"));
            }
            return this;
        }

        public int resolveThemeResourceId() {
            // Wrapping the context in themeResId makes the attribute resolve against this theme
            // rather than the context's own.
            Context themeContext = new ContextThemeWrapper(context, themeResId);
            TypedValue value = new TypedValue();
            themeContext.getTheme().resolveAttribute(attrRes, value, true);
            // If the attribute cannot be resolved, value keeps its initial resourceId of 0.
            return value.resourceId;
        }

        public void setUseHeader(boolean useHeader) {
            this.useHeader = useHeader;
        }

        public boolean isUseHeader() {
            return useHeader;
        }
    }
}
