/*
 * Shows a list in a PopupWindow placed relative to an anchor view and keeps it in place as the
 * anchor scrolls, the root relays out or the anchor is reattached. show registers the listeners
 * and places the popup. dismiss removes the listeners and closes it; it also runs on item
 * selection and, by default, on clicks on the popup root. The anchor and root are held through
 * weak references. showItems gives items to the adapter, then dismisses on an empty list or shows
 * the popup if it is hidden.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

public final class DropdownPopup {

    public final DropdownListBinding binding;
    public DropdownAdapter adapter;
    public final PopupWindow popup;
    public ItemEventListener itemClickListener;

    /**
     * Weak references, so the popup does not keep these views reachable; getAnchorView returns
     * null once the anchor is collected.
     */
    public WeakReference anchorRef;
    public WeakReference rootRef;
    /**
     * All three listeners call updatePosition. They are kept in fields so that detachListeners can
     * remove the same instances it added.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> updatePosition();

    public final View.OnLayoutChangeListener layoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updatePosition();

    public final View.OnAttachStateChangeListener attachListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    updatePosition();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    public DropdownPopup(Context context) {
        DropdownListBinding inflated = DropdownListBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
        this.binding = inflated;
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.binding.recyclerView.setItemAnimator(null);

        this.popup = new PopupWindow((View) binding.getRoot(), -1, -2);
        this.popup.setAnimationStyle(DefaultTextStyleRes.popupAnimation);
        // By default, clicking the popup's root view dismisses it.
        setDismissOnClick(true);
    }

    /**
     * Recomputes the position that show uses and the available height, then updates the open popup
     * in place. It does nothing once the anchor is gone.
     */
    public final void updatePosition() {
        View anchor = getAnchorView();
        if (anchor != null) {
            Offset offset = new Offset();
            computeOffset(anchor, offset);
            // A width of -1 tells PopupWindow.update to keep the current width.
            popup.update(offset.getOffsetX(), offset.getOffsetY(), -1, computeVerticalOffset(anchor), true);
        }
    }

    public final void attachTo(View anchor) {
        // Removes the listeners of any previous anchor first, so showing on another view leaves no
        // old callbacks behind.
        detachListeners();
        ViewTreeObserver viewTreeObserver = anchor.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnScrollChangedListener(this.scrollListener);
        }
        anchor.addOnAttachStateChangeListener(this.attachListener);
        View rootView = anchor.getRootView();
        // Layout changes are watched on the root view rather than on the anchor.
        rootView.addOnLayoutChangeListener(this.layoutChangeListener);
        this.anchorRef = new WeakReference<>(anchor);
        this.rootRef = new WeakReference<>(rootView);
    }

    public final void detachListeners() {
        // Only the anchor and root still reachable through the weak references are cleaned up; a
        // collected anchor's listeners cannot be removed here.
        View anchor = getAnchorView();
        if (anchor != null) {
            anchor.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
            anchor.removeOnAttachStateChangeListener(this.attachListener);
        }
        Reference ref = this.rootRef;
        View rootView = ref != null ? (View) ref.get() : null;
        if (rootView != null) {
            rootView.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    public final void dismiss() {
        detachListeners();
        popup.dismiss();
    }

    /**
     * Puts the anchor's x relative to its root, and its y as the distance from the root's bottom
     * edge up to the anchor's top. Example: with the root at screen y 0, a root height of 2000 and
     * the anchor at y 1500, offsetY is 500.
     */
    public final void computeOffset(View view, Offset offset) {
        int[] anchorLoc = new int[2];
        int[] rootLoc = new int[2];
        View root = view.getRootView();
        root.getLocationOnScreen(rootLoc);
        view.getLocationOnScreen(anchorLoc);
        anchorLoc[0] = anchorLoc[0] - rootLoc[0];
        anchorLoc[1] = anchorLoc[1] - rootLoc[1];
        offset.setOffsetX(anchorLoc[0]);
        offset.setOffsetY(root.getHeight() - anchorLoc[1]);
    }

    public final View getAnchorView() {
        Reference ref = this.anchorRef;
        return ref != null ? (View) ref.get() : null;
    }

    /**
     * Returns the distance from the top of the window's visible display frame down to the anchor's
     * top, which show and updatePosition use as the popup height. Example: an anchor at screen y
     * 900 and a frame top of 60 give 840.
     */
    public final int computeVerticalOffset(View view) {
        int topMargin = 0;
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int fixedOffset = loc[1];
        Context context = view.getContext();
        Window window = ToastHelper.findWindow(context);
        // When ToastHelper.findWindow returns no Window, topMargin stays 0 and the anchor's raw
        // screen y is returned.
        if (window != null) {
            Rect DisplayingRect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(DisplayingRect);
            topMargin = DisplayingRect.top;
        }
        return fixedOffset - topMargin;
    }

    public final boolean isShowing() {
        return this.popup.isShowing();
    }

    public final void setAdapter(DropdownAdapter dropdownAdapter) {
        this.adapter = dropdownAdapter;
        if (dropdownAdapter != null) {
            // Item clicks from the adapter go through onItemSelected, which dismisses the popup
            // before it notifies anyone.
            dropdownAdapter.setItemListener((view, position, data) -> onItemSelected(this, view, position, data));
        }
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    public static final void onItemSelected(DropdownPopup this$0, View view, int position, Object data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");
        // Dismissing first means the external listener runs after the popup has closed and its
        // listeners have been detached.
        this$0.dismiss();
        ItemEventListener listener = this$0.itemClickListener;
        if (listener != null) {
            listener.onViewEvent(view, position, data);
        }
    }

    public final void setDismissOnClick(final boolean b) {
        // The flag is captured for this call only; calling again replaces the root's click
        // listener.
        this.binding.getRoot().setOnClickListener(view -> onRootClicked(b, this, view));
    }

    public static final void onRootClicked(boolean dismiss, DropdownPopup dropdown, View view) {
        Intrinsics.checkNotNullParameter(dropdown, "this$0");
        if (dismiss) {
            dropdown.dismiss();
        }
    }

    public final void setOnItemClickListener(ItemEventListener listener) {
        this.itemClickListener = listener;
    }

    public final void scrollToPosition(int itemPosition) {
        // The cast assumes the LinearLayoutManager set in the constructor is still the list's
        // layout manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(itemPosition);
        }
    }

    public final void setUseDivider(boolean value) {
        binding.recyclerView.setUseDivider(value);
    }

    public final void show(View anchor) {
        attachTo(anchor);
        Offset offset = new Offset();
        computeOffset(anchor, offset);
        // The height is set before showing, so the popup is given the space between the visible
        // frame top and the anchor.
        this.popup.setHeight(computeVerticalOffset(anchor));
        this.popup.showAtLocation(anchor, 8388693, offset.getOffsetX(), offset.getOffsetY());
    }

    public final void showItems(View anchorView, List list) {
        Intrinsics.checkNotNullParameter(anchorView, "anchorView");
        Intrinsics.checkNotNullParameter((Object) list, "items");
        // With no adapter set, nothing happens: no items are set, and the popup is neither shown
        // nor dismissed.
        DropdownAdapter it = this.adapter;
        if (it != null) {
            it.setItems(list);
            // Items reach the adapter before the empty check, so an empty list also clears the
            // adapter.
            if (list.isEmpty()) {
                dismiss();
                return;
            }
            // A popup that is already showing is not repositioned here; its listeners keep it
            // placed.
            if (!isShowing()) {
                View anchor = anchorView;
                show(anchor);
            }
        }
    }

    /**
     * Mutable holder that computeOffset fills, so it can hand back two ints at once.
     */
    public static final class Offset {
        public int offsetX;
        public int offsetY;

        public final int getOffsetX() {
            return this.offsetX;
        }

        public final int getOffsetY() {
            return this.offsetY;
        }

        public final void setOffsetX(int value) {
            this.offsetX = value;
        }

        public final void setOffsetY(int value) {
            this.offsetY = value;
        }
    }
}
