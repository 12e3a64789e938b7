/*
 * FrameLayout that shows one user's profile: a cover, two text values taken from the User, and a
 * button. The constructor inflates the layout into itself and styles each child from theme
 * attributes, with fallback resources. bindUser then fills the views from a User and routes button
 * clicks to onItemClickListener.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sendbird.android.user.User;

public final class UserProfileView extends FrameLayout {

    public final ChannelCoverBinding2 binding;

    public ItemEventListener onItemClickListener;

    public UserProfileView(Context context) {
        this(context, null, 0, 6, null);
    }

    public UserProfileView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public UserProfileView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The TypedArray must be recycled; the finally block does so even when inflation or
        // styling throws.
        TypedArray params = context.getTheme().obtainStyledAttributes(attributeSet, FeedbackAttrIds.userProfileStyleable, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(params, "context.theme.obtainStyl\u2026Profile, defStyleAttr, 0)");
        try {
            // attachToParent true makes this view the parent, so the inflated layout becomes its
            // child.
            ChannelCoverBinding2 inflate = ChannelCoverBinding2.inflate(LayoutInflater.from(getContext()), this, true);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026etContext()), this, true)");
            this.binding = inflate;
            // Each attribute falls back to a built-in resource when the theme or XML leaves it
            // unset, so each styled child gets a background or text style.
            int resourceId = params.getResourceId(FeedbackAttrIds.backgroundAttr, BackgroundIds.defaultBackground);
            int resourceId2 = params.getResourceId(FeedbackAttrIds.nameTextStyleAttr, DefaultTextStyleRes.nameTextAppearance);
            int resourceId3 = params.getResourceId(FeedbackAttrIds.createButtonBackgroundAttr, DefaultIconRes.createChannelButtonBackground);
            int resourceId4 = params.getResourceId(FeedbackAttrIds.createButtonTextStyleAttr, DefaultTextStyleRes.buttonTextAppearance);
            int resourceId5 = params.getResourceId(FeedbackAttrIds.imageBackgroundAttr, BackgroundIds.defaultImageBackground);
            int resourceId6 = params.getResourceId(FeedbackAttrIds.titleTextStyleAttr, DefaultTextStyleRes.userIdTitleTextAppearance);
            int resourceId7 = params.getResourceId(FeedbackAttrIds.subtitleTextStyleAttr, DefaultTextStyleRes.userIdTextAppearance);
            inflate.linearLayout.setBackgroundResource(resourceId);
            TextView textView = inflate.titleView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvName");
            TextStyler.apply(textView, context, resourceId2);
            inflate.button.setBackgroundResource(resourceId3);
            Button button = inflate.button;
            Intrinsics.checkNotNullExpressionValue(button, "binding.btCreateChannel");
            TextStyler.apply(button, context, resourceId4);
            inflate.imageView.setBackgroundResource(resourceId5);
            TextView textView2 = inflate.subtitleView;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvTitleUserId");
            TextStyler.apply(textView2, context, resourceId6);
            TextView textView3 = inflate.footerView;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvUserId");
            TextStyler.apply(textView3, context, resourceId7);
        } finally {
            params.recycle();
        }
    }

    public static final void bindUser$lambda$0(UserProfileView this$0, User user, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        // The listener is read at click time, so one set after bindUser still receives clicks;
        // with no listener, a click does nothing. The event carries the button, position 0 and the
        // bound user.
        ItemEventListener itemEventListener = this$0.onItemClickListener;
        if (itemEventListener != null) {
            itemEventListener.onViewEvent(this$0.binding.button, 0, user);
        }
    }

    public final void bindUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.binding.channelCoverView.g(user.l());
        this.binding.titleView.setText(user.i());
        this.binding.footerView.setText(user.n());
        // The button is hidden when user.n() equals n() of the session's current user. With no
        // current user, it is hidden only if user.n() is also null.
        setUseChannelCreateButton(!isCurrentUser(user.n()));
        // Each call replaces the previous click listener, so the button reports only the most
        // recently bound user.
        this.binding.button.setOnClickListener(view -> bindUser$lambda$0(this, user, view));
    }

    public final boolean isCurrentUser(String userId) {
        User currentUser = ChatSession.getCurrentUser();
        return Intrinsics.areEqual(currentUser != null ? currentUser.n() : null, userId);
    }

    public final ItemEventListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(ItemEventListener itemEventListener) {
        this.onItemClickListener = itemEventListener;
    }

    public final void setUseChannelCreateButton(boolean use) {
        // 8 is View.GONE, so a hidden button takes no layout space; 0 is View.VISIBLE.
        this.binding.button.setVisibility(!use ? 8 : 0);
    }

    public UserProfileView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits pick defaults: bit 2 replaces attributeSet with null, and bit 4 replaces
        // defStyleAttr with 0. The one-argument constructor passes 6 to default both, and the
        // two-argument one passes 4 to default only the style.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
