/*
 * Builds and drives an EmptyStateView for a screen that can show empty, error or action states. A
 * Config holds optional error text, empty text, icon and icon tint. createView first refreshes the
 * Config from saved state, then copies each non-null value into a newly styled view. The
 * controller keeps that view so setStatus can forward status changes. It routes the view's action
 * events through dispatchClick to whichever listener is set at click time, so the listener may be
 * set before or after the view exists.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class EmptyStateController {
    public final Config config;
    public EmptyStateView view;
    public View.OnClickListener clickListener;

    public EmptyStateController() {
        this.config = new Config();
    }

    public View getView() {
        return this.view;
    }

    /**
     * Does nothing until createView has run, since view stays null before that.
     */
    public void setStatus(EmptyStateView.ScreenStateType status) {
        if (this.view == null) {
            return;
        }
        this.view.setStatus(status);
    }

    /**
     * Reads clickListener at each click rather than capturing it when the view is created, so
     * setOnActionClickListener can replace it at any time; with no listener the click is dropped.
     */
    public void dispatchClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    public View createView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            config.readFromBundle(context, savedInstanceState);
        }

        // Each Config value below is applied only when non-null, leaving the style's own default
        // in place otherwise.
        EmptyStateView emptyStateView = new EmptyStateView(context, null, AttrRes2.emptyStateViewStyle);

        if (Config.getErrorText(config) != null) {
            emptyStateView.setErrorText(Config.getErrorText(config));
        }

        if (Config.getEmptyIcon(config) != null) {
            emptyStateView.setEmptyIcon(Config.getEmptyIcon(config));
        }

        // One tint is shared by the empty, action and error icons.
        if (Config.getIconTint(config) != null) {
            emptyStateView.setEmptyIconTint(Config.getIconTint(config));
            emptyStateView.setActionIconTint(Config.getIconTint(config));
            emptyStateView.setErrorIconTint(Config.getIconTint(config));
        }

        if (Config.getEmptyText(config) != null) {
            emptyStateView.setEmptyText(Config.getEmptyText(config));
        }

        view = emptyStateView;
        // Each call creates a fresh view and replaces the stored one, so setStatus only reaches
        // the latest view.
        view.setOnActionEventListener(this::dispatchClick);
        return view;
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public static class Config {

        public String errorText;
        public Drawable emptyIcon;
        public ColorStateList iconTint;
        public String emptyText;

        public static String getErrorText(Config config) {
            return config.errorText;
        }

        public static Drawable getEmptyIcon(Config config) {
            return config.emptyIcon;
        }

        public static ColorStateList getIconTint(Config config) {
            return config.iconTint;
        }

        public static String getEmptyText(Config config) {
            return config.emptyText;
        }

        /**
         * Only keys present in the bundle overwrite fields, so values set earlier through the
         * setters survive when a key is absent. Texts are resolved from string resource ids with
         * the given context.
         */
        public Config readFromBundle(Context context, Bundle arguments) {
            Drawable icon = null;
            if (arguments.containsKey("KEY_EMPTY_ICON_RES_ID")) {
                int resId = arguments.getInt("KEY_EMPTY_ICON_RES_ID");
                // A non-positive id, for example 0, is replaced by the transparent colour
                // resource, giving a blank icon drawable.
                if (resId <= 0) {
                    resId = android.R.color.transparent;
                }
                icon = ContextCompat.getDrawable(context, resId);
                setEmptyIcon(icon);
            }
            ColorStateList tint = null;
            if (arguments.containsKey("KEY_EMPTY_ICON_TINT")) {
                tint = arguments.getParcelable("KEY_EMPTY_ICON_TINT");
                setEmptyIconTint(tint);
            }
            String emptyText = null;
            if (arguments.containsKey("KEY_EMPTY_TEXT_RES_ID")) {
                emptyText = context.getString(arguments.getInt("KEY_EMPTY_TEXT_RES_ID"));
                setEmptyText(emptyText);
            }
            String errorText2 = null;
            if (arguments.containsKey("KEY_ERROR_TEXT_RES_ID")) {
                errorText2 = context.getString(arguments.getInt("KEY_ERROR_TEXT_RES_ID"));
                setErrorText(errorText2);
            }
            return this;
        }

        public void setEmptyIcon(Drawable emptyIcon) {
            this.emptyIcon = emptyIcon;
        }

        public void setEmptyIconTint(ColorStateList iconTint) {
            this.iconTint = iconTint;
        }

        public void setEmptyText(String emptyText) {
            this.emptyText = emptyText;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }
    }
}
