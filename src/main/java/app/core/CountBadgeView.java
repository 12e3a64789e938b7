/*
 * Custom FrameLayout that shows an icon loaded through Glide next to a count label. The
 * three-argument constructor reads the text appearance, placeholder and tint from styled
 * attributes, inflates NoteItemBinding into itself and sets up the count TextView. The shorter
 * constructors reach it through the masked constructor, which fills in defaults. setCount hides
 * the label for zero or less and caps its text above 99. setEmojiUrl loads the icon at a fixed
 * square size, using the placeholder drawable.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

public final class CountBadgeView
        extends FrameLayout
{
    public final NoteItemBinding binding;
    public final ColorStateList tintList;
    public final int placeholderRes;


    public CountBadgeView(Context context)
    {
        this(context, null, 0, 6, null);
    }

    public CountBadgeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0, 4, null);
    }

    public final NoteItemBinding getBinding()
    {
        return binding;
    }

    public CountBadgeView(Context context, AttributeSet attrs, int style)
    {
        super(context, attrs, style);

        // DefaultTextStyleRes.emojiWidgetStyle is the fallback style when neither attrs nor the
        // theme style supply values; the finally block recycles the TypedArray even if inflation
        // throws.
        TypedArray attrTa = context.getTheme().obtainStyledAttributes(attrs, FeedbackAttrIds.emojiView, style, DefaultTextStyleRes.emojiWidgetStyle);
        try
        {
            this.binding = NoteItemBinding.inflate(LayoutInflater.from(context), this, true);
            // Falls back to DefaultTextStyleRes.emojiCountTextAppearance when the attribute is
            // absent.
            int n1 = attrTa.getResourceId(FeedbackAttrIds.emojiViewTextAppearance, DefaultTextStyleRes.emojiCountTextAppearance);
            this.placeholderRes = attrTa.getResourceId(FeedbackAttrIds.emojiViewPlaceholder, DefaultIconRes.emojiPlaceholder);
            // Null when no tint attribute is set, in which case setEmojiUrl skips the tinted
            // drawable.
            this.tintList = attrTa.getColorStateList(FeedbackAttrIds.emojiViewTint);
            TextView tvCount = this.binding.tvCount;
            TextStyler.setAppearance(tvCount, context, n1);
            this.binding.tvCount.setLetterSpacing(0.0F);
            this.binding.tvCount.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            this.binding.tvCount.setSingleLine(true);
            return;
        }
        finally
        {
            attrTa.recycle();
        }
    }

    public final CountBadgeView getLayout()
    {
        return this;
    }

    public final void setCount(int unreadCount)
    {
        if (unreadCount <= 0) {
            binding.tvCount.setVisibility(View.GONE);
            return;
        }
        binding.tvCount.setVisibility(View.VISIBLE);

        // For example, 5 shows "5", while 150 shows the emojiCountMax string resource instead of
        // the number.
        String countString =
                unreadCount > 99 ?
                        getContext().getString(MentionLimitString.emojiCountMax) :
                        String.valueOf(unreadCount);

        binding.tvCount.setText(countString);
    }

    public final void setEmojiUrl(String url)
    {
        int size = getResources().getDimensionPixelSize(DimenRes2.emojiIconSize);
        Drawable drawable = null;
        // Tries the tinted placeholder first; if there is no tint or tinting yields null, the
        // untinted resource is used.
        if (tintList != null) {
            drawable = DrawableUtils.getTintedDrawable(getContext(), placeholderRes, tintList);
        }
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(getContext(), placeholderRes);
        }
        ((GlideRequest) ((GlideRequest) ((GlideRequest) ((GlideRequest) ((GlideRequest) com.bumptech.glide.Glide.with(this.binding.icon)
                .load(url)
                .override(size, size))
                .c())
                .diskCacheStrategy(DiskCacheStrategy.a))
                .j(drawable))
                .b0(drawable))
                .into(this.binding.icon);
    }

    public CountBadgeView(Context context, AttributeSet attrs, int style, int i, DefaultConstructorMarker corkerMarker)
    {
        // Mask bit 0x2 replaces attrs with null and bit 0x4 replaces style with
        // AttrRes2.emojiViewStyle. The one-argument constructor passes 6, so both are replaced;
        // the two-argument constructor passes 4, so only the style is replaced.
        this(context, (i & 0x2) != 0 ? null : attrs, (i & 0x4) != 0 ? AttrRes2.emojiViewStyle : style);
    }
}
