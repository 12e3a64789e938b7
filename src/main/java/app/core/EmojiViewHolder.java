/*
 * Styles an EmojiView once, when the holder is built, from theme attributes: it reads a background
 * resource, an icon resource and an optional tint, with default resources where an attribute is
 * absent. The icon is tinted through DrawableUtils when a tint exists and loaded unchanged
 * otherwise.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

import com.sendbird.uikit.internal.ui.reactions.EmojiView;

public final class EmojiViewHolder extends BaseViewHolder2 {
   public EmojiViewHolder(final EmojiView emojiView) {
      super(emojiView);
      Intrinsics.checkNotNullParameter(emojiView, "emojiView");
      Context context = emojiView.getContext();
      Resources.Theme theme = context.getTheme();
      int[] attrs = FeedbackAttrIds.ATTRS;
      int defStyleAttr = AttrRes2.DEFAULT_STYLE_ATTR;
      int defStyleRes = DefaultTextStyleRes.DEFAULT_STYLE_RES;
      // Passing null as the attribute set means values come only from the theme, the default style
      // attribute and the default style resource.
      TypedArray a = theme.obtainStyledAttributes(null, attrs, defStyleAttr, defStyleRes);
      Intrinsics.checkNotNullExpressionValue(a, "emojiView.context\n      \u2026dbird_Emoji\n            )");

      try {
         int backgroundRes = a.getResourceId(FeedbackAttrIds.BACKGROUND_ATTR, DefaultIconRes.DEFAULT_BACKGROUND_RES);
         int iconRes = a.getResourceId(FeedbackAttrIds.ICON_ATTR, DefaultIconRes.DEFAULT_ICON_RES);
         ColorStateList tint = a.getColorStateList(FeedbackAttrIds.TINT_ATTR);
         emojiView.setBackgroundResource(backgroundRes);
         // unit records whether the tinted branch ran; null means no tint was found, which selects
         // the untinted fallback below.
         Unit unit;
         if (tint != null) {
            emojiView.setImageDrawable(DrawableUtils.tint(emojiView.getContext(), iconRes, tint));
            unit = Unit.INSTANCE;
         } else {
            unit = null;
         }

         // Without a tint the icon is used as is
         if (unit == null) {
            emojiView.setImageDrawable(AppCompatResources.getDrawable(emojiView.getContext(), iconRes));
         }
      } finally {
         // Recycling in finally returns the TypedArray even when a resource lookup throws.
         a.recycle();
      }

   }

   /**
    * Bridge for the untyped bind; the item must be an EmojiItem or a ClassCastException is thrown.
    */
   @Override
   public void bind(Object item) {
      this.bind((EmojiItem)item);
   }

   public void bind(EmojiItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
   }
}
