/*
 * A FrameLayout that inflates a three-item chat menu (normal, super and broadcast) and styles it
 * from theme attributes. The three-argument constructor reads a styled attribute array and applies
 * a background, text appearances and icons to the inflated binding. The icons are tinted only when
 * a tint is given. It also wires each item's click to a static handler and recycles the array in a
 * finally block. Clicks reach the optional onItemClickListener along with the item's layout, a
 * numeric position and a ChannelType2 value. Two setters show or hide the super and broadcast
 * items.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMenuView extends FrameLayout {
    /**
     * Assigned once inside the styled constructor. Every click handler and visibility setter reads
     * the item layouts through it.
     */
    public final ItemLayoutBinding binding;

    /**
     * Stays null until setOnItemClickListener is called. While it is null, all three click
     * handlers do nothing.
     */
    public ItemEventListener onItemClickListener;

    public ChatMenuView(Context context) {
        // Mask 6 sets bits 2 and 4, so this ends in the three-argument constructor with null
        // attributes and ThemeAttrIds.menuViewStyle as the default style.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ChatMenuView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes but replaces the default style with
        // ThemeAttrIds.menuViewStyle.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Default-arguments constructor: bit 2 drops the attributes, bit 4 uses the default style attribute
    public ChatMenuView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? ThemeAttrIds.menuViewStyle : defStyleAttr);
    }

    public static final void onNormalClicked(ChatMenuView menuView, View view) {
        Intrinsics.checkNotNullParameter(menuView, "this$0");
        ItemEventListener listener = menuView.onItemClickListener;
        if(listener != null) {
            // The normal item sits in layoutTwo and reports position 0.
            listener.onViewEvent(menuView.binding.layoutTwo, 0, ChannelType2.Normal);
        }

    }

    public static final void onBroadcastClicked(ChatMenuView menuView, View view) {
        Intrinsics.checkNotNullParameter(menuView, "this$0");
        ItemEventListener listener = menuView.onItemClickListener;
        if(listener != null) {
            // The positions do not follow the layout names: layoutOne (broadcast) reports 2,
            // layoutTwo (normal) reports 0 and layoutThree (super) reports 1.
            listener.onViewEvent(menuView.binding.layoutOne, 2, ChannelType2.Broadcast);
        }

    }

    public final ItemEventListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public static final void onSuperClicked(ChatMenuView menuView, View view) {
        Intrinsics.checkNotNullParameter(menuView, "this$0");
        ItemEventListener listener = menuView.onItemClickListener;
        if(listener != null) {
            listener.onViewEvent(menuView.binding.layoutThree, 1, ChannelType2.Super);
        }

    }

    public final void setBroadcastVisible(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE. A gone item takes no space, so the remaining items
        // close up.
        this.binding.layoutOne.setVisibility(visible?0:8);
    }

    public final void setOnItemClickListener(ItemEventListener listener) {
        this.onItemClickListener = listener;
    }

    public final void setSuperVisible(boolean visible) {
        this.binding.layoutThree.setVisibility(visible?0:8);
    }

    public ChatMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Values are resolved from the XML attributes first, then from the style named by
        // defStyleAttr. Default style resource 0 adds no further fallback.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, FeedbackAttrIds.MenuView, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl\u2026,\n            0\n        )");

        // The finally block recycles the TypedArray even if inflation or styling throws. The array
        // must not be read after that point.
        try {
            // The true argument attaches the inflated layout to this view as its child.
            ItemLayoutBinding menuBinding = ItemLayoutBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
            Intrinsics.checkNotNullExpressionValue(menuBinding, "inflate(LayoutInflater.f\u2026etContext()), this, true)");
            this.binding = menuBinding;
            // Each getResourceId call falls back to a built-in resource when the theme does not
            // set the attribute, so every item always gets some background and text appearance.
            int background = typedArray.getResourceId(FeedbackAttrIds.MenuView_background, BackgroundIds.menuBackground);
            int titleTextAppearance = typedArray.getResourceId(FeedbackAttrIds.MenuView_titleTextAppearance, DefaultTextStyleRes.titleText);
            int itemBackground = typedArray.getResourceId(FeedbackAttrIds.MenuView_itemBackground, DefaultIconRes.menuItemBackground);
            int itemTextAppearance = typedArray.getResourceId(FeedbackAttrIds.MenuView_itemTextAppearance, DefaultTextStyleRes.menuItemText);
            // This is null when the iconTint attribute is not set, and that selects the untinted
            // icon branch below.
            ColorStateList iconTint = typedArray.getColorStateList(FeedbackAttrIds.MenuView_iconTint);
            menuBinding.getRoot().setBackgroundResource(background);
            TextView labelView = menuBinding.labelFour;
            Intrinsics.checkNotNullExpressionValue(labelView, "binding.tvTitle");
            TextStyler.applyTextStyle(labelView, context, titleTextAppearance);
            // All three items share one item background resource.
            menuBinding.layoutTwo.setBackgroundResource(itemBackground);
            menuBinding.layoutOne.setBackgroundResource(itemBackground);
            menuBinding.layoutThree.setBackgroundResource(itemBackground);
            TextView menuLabel = menuBinding.labelTwo;
            Intrinsics.checkNotNullExpressionValue(menuLabel, "binding.tvMenuGroupChat");
            TextStyler.applyTextStyle(menuLabel, context, itemTextAppearance);
            menuLabel = menuBinding.labelThree;
            Intrinsics.checkNotNullExpressionValue(menuLabel, "binding.tvMenuSuperGroupChat");
            TextStyler.applyTextStyle(menuLabel, context, itemTextAppearance);
            labelView = menuBinding.labelOne;
            Intrinsics.checkNotNullExpressionValue(labelView, "binding.tvMenuBroadcastChant");
            TextStyler.applyTextStyle(labelView, context, itemTextAppearance);
            // With a tint, each of the three icons is built by DrawableUtils.getTintedDrawable.
            // Without one, the plain drawables are loaded through AppCompatResources.
            if(iconTint != null) {
                menuBinding.iconTwo.setImageDrawable(DrawableUtils.getTintedDrawable(context, DefaultIconRes.groupChatIcon, iconTint));
                menuBinding.iconThree.setImageDrawable(DrawableUtils.getTintedDrawable(context, DefaultIconRes.superGroupChatIcon, iconTint));
                menuBinding.iconOne.setImageDrawable(DrawableUtils.getTintedDrawable(context, DefaultIconRes.broadcastIcon, iconTint));
            } else {
                menuBinding.iconTwo.setImageDrawable(AppCompatResources.getDrawable(context, DefaultIconRes.groupChatIcon));
                menuBinding.iconThree.setImageDrawable(AppCompatResources.getDrawable(context, DefaultIconRes.superGroupChatIcon));
                menuBinding.iconOne.setImageDrawable(AppCompatResources.getDrawable(context, DefaultIconRes.broadcastIcon));
            }

            // The lambdas capture this, so a click always reaches whichever listener is current at
            // that moment, not the one set at construction.
            menuBinding.layoutTwo.setOnClickListener(view -> onNormalClicked(this, view));
            menuBinding.layoutThree.setOnClickListener(view -> onSuperClicked(this, view));
            menuBinding.layoutOne.setOnClickListener(view -> onBroadcastClicked(this, view));
        } finally {
            typedArray.recycle();
        }

    }
}
