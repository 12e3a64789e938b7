package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

/**
 * A popup menu positioned next to an anchor view, above or below it depending on where the anchor
 * sits inside its parent view.
 */
public class MessageAnchorDialog {
    @NonNull
    public final Context context;
    @NonNull
    public final View anchorView;
    @NonNull
    public final PopupWindow popupWindow;
    @NonNull
    public final DialogView contentView;
    @NonNull
    public final View.OnLayoutChangeListener layoutListener;

    // Used as a handler for posting operations on the main thread
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // The view whose height decides on which side of the anchor the menu is shown
    @NonNull
    public final View parentView;
    @Nullable
    public PopupWindow.OnDismissListener dismissListener;
    @Nullable
    public ItemEventListener itemListener;

    /**
     * Creates a new message anchor dialog.
     *
     * @param anchorView The view the dialog is positioned at.
     * @param parentView The view used to decide whether the dialog goes above or below the anchor.
     * @param items      The items to display in the dialog.
     */
    public MessageAnchorDialog(@NonNull final View anchorView,
                                @NonNull final View parentView,
                                @NonNull final ContextMenuItem[] items,
                                boolean useAlternateTheme) {
        this.context = anchorView.getContext();
        this.anchorView = anchorView;
        this.parentView = parentView;

        // This dimension sets the popup width. The height wraps the content.
        final int padding = (int) context.getResources().getDimension(DimenRes2.dialogWidth);
        this.popupWindow = new PopupWindow(padding, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 3 is WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN.
        this.popupWindow.setSoftInputMode(3);
        // The alternate theme takes priority over the screen-size choice.
        int styleRes = useAlternateTheme
            ? DefaultTextStyleRes.alternateTheme
            : ConfigUtils.isLargeScreen()
                ? DefaultTextStyleRes.largeScreenTheme
                : DefaultTextStyleRes.defaultTheme;
        final ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, styleRes);

        contentView = new DialogView(wrappedContext);
        // A selection dismisses the popup first, then notifies. The listener is read at click
        // time, so one set after construction still receives events.
        contentView.setItemListSelected(items, (view, position, item) -> {
            popupWindow.dismiss();
            if (itemListener != null) {
                itemListener.onViewEvent(view, position, (ContextMenuItem) item);
            }
        }, false, DimenRes2.itemSize);

        contentView.showPressedBackground();

        // If layout changes (e.g., keyboard pops up), update menu position
        layoutListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                popupWindow.update(getAnchorX(anchorView), getAnchorY(parentView, anchorView, this.contentView), -1, -1, true);

        // Remove layout listener when popup is dismissed
        popupWindow.setOnDismissListener(() -> {
            // The listener must be removed from the same root view that showNow added it to.
            anchorView.getRootView().removeOnLayoutChangeListener(layoutListener);
            // Read at dismiss time, so a listener set after construction is still called.
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
        });

    }

    /**
     * Gets the horizontal position of the view.
     *
     * @param view The view to get the position of.
     * @return The horizontal position of the view.
     */
    public static int getAnchorX(@NonNull View view) {
        int[] location = new int[2];
        // These are screen coordinates, matching what showAtLocation expects with TOP | START
        // gravity.
        view.getLocationOnScreen(location);
        return location[0];
    }

    /**
     * Whether the anchor's offset from the top of the parent is less than half the parent's height.
     *
     * @param parentView The view whose height is compared against.
     * @param anchorView The view the dialog is positioned at.
     * @return `true` if the anchor lies in the upper half of the parent, in which case the menu is placed below it.
     */
    public static boolean shouldShowAbove(@NonNull View parentView, @NonNull View anchorView) {
        int[] anchorLoc = new int[2];
        int[] parentLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        parentView.getLocationOnScreen(parentLoc);
        // Integer division is used. With parent height 800 and the anchor 300 below the parent's
        // top, 400 > 300 gives true, and the menu goes below the anchor.
        return (parentView.getMeasuredHeight() / 2) > (anchorLoc[1] - parentLoc[1]);
    }

    /**
     * Gets the screen y coordinate for the top of the menu.
     * <p>
     * The menu goes right below the anchor when the anchor lies in the upper half of the parent, otherwise right above it.
     *
     * @param parentView  The view whose height is compared against.
     * @param anchorView  The view the dialog is positioned at.
     * @param contentView The view that contains the dialog content.
     * @return The screen y coordinate for the menu.
     */
    public static int getAnchorY(@NonNull View parentView, @NonNull View anchorView, @NonNull View contentView) {
        // Measured without constraints so the height is known before the first show. With the
        // anchor top at 900 and a menu 200 tall, the menu placed above starts at 700.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = contentView.getMeasuredHeight();
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        return shouldShowAbove(parentView, anchorView) ? loc[1] + anchorView.getMeasuredHeight() : loc[1] - height;
    }

    /**
     * Sets the listener called when the menu is dismissed.
     *
     * @param listener The dismiss listener.
     */
    public void setOnDismissListener(@Nullable PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Sets the listener for item events.
     *
     * @param listener The listener for item events.
     */
    public void setItemListener(@Nullable ItemEventListener listener) {
        this.itemListener = listener;
    }

    public void show2() {
        // Posting to the main looper lets this be called from any thread. The popup appears on a
        // later loop pass, not before this returns.
        mainHandler.post(() -> {
            Logger6.log(">> MessageAnchorDialog::show()");
            showNow();
        });
    }


    public final void showNow() {
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable lets touches outside dismiss the popup, and the transparent color
        // leaves the content's own look unchanged.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));

        int x = getAnchorX(anchorView);
        int y = getAnchorY(parentView, anchorView, contentView);
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);

        // Registered on the root view so keyboard or other layout changes reposition the menu. The
        // dismiss callback removes it.
        anchorView.getRootView().addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Builder class for constructing an instance of {@link MessageAnchorDialog}.
     */
    public static class Builder {
        @NonNull
        public final View anchor;
        @NonNull
        public final View parent;
        @NonNull
        public final ContextMenuItem[] items;
        /**
         * When false, the theme is chosen by screen size.
         */
        public boolean useAlternateTheme = false;
        @Nullable
        public PopupWindow.OnDismissListener dismissListener;
        @Nullable
        public ItemEventListener itemListener;

        /**
         * @param anchor The view the dialog is positioned at.
         * @param parent The view used to decide whether the dialog goes above or below the anchor.
         * @param items  The items to display in the dialog.
         */
        public Builder(@NonNull View anchor, @NonNull View parent, @NonNull ContextMenuItem[] items) {
            this.anchor = anchor;
            this.parent = parent;
            this.items = items;
        }

        @NonNull
        public MessageAnchorDialog build() {
            MessageAnchorDialog dialog = new MessageAnchorDialog(anchor, parent, items, useAlternateTheme);
            // The dialog reads both listeners only when events fire, so setting them after
            // construction is enough.
            dialog.setItemListener(itemListener);
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }

        /**
         * Sets the dismiss listener.
         *
         * @param listener The dismiss listener.
         * @return The builder.
         */
        @NonNull
        public Builder setDismissListener(@Nullable PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Sets the item event listener.
         *
         * @param listener The item event listener.
         * @return The builder.
         */
        @NonNull
        public Builder setItemListener(@Nullable ItemEventListener listener) {
            this.itemListener = listener;
            return this;
        }

        /**
         * Sets whether to use the alternate theme.
         *
         * @param useAlternateTheme Whether to use the alternate theme.
         * @return The builder.
         */
        @NonNull
        public Builder setUseAlternateTheme(boolean useAlternateTheme) {
            this.useAlternateTheme = useAlternateTheme;
            return this;
        }

    }
}
