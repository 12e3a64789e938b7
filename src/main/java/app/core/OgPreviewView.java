/*
 * A FrameLayout card that shows a link preview with an image, title, description and URL.
 * Construction reads three text-appearance attributes from the theme, inflates ItemMessageBinding,
 * and styles its three text views. bindData then fills the views from an OgData and hides any part
 * whose value is missing. The Factory companion and the static create build the view with the
 * default style attribute and an optional parent.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

public final class OgPreviewView extends FrameLayout {
    public final ItemMessageBinding binding;

    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        public final OgPreviewView create(Context context, ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Passes the given group as the inflation parent, so the layout's views are attached
            // to that group rather than to the new view.
            return new OgPreviewView(context, null, AttrRes2.DEFAULT_STYLE_ATTR, viewGroup, null);
        }
    }

    public OgPreviewView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor substitutes a null attribute set and
        // the default style attribute.
        this(context, null, 0, 6, null);
    }

    public OgPreviewView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and substitutes only the default style attribute.
        this(context, attributeSet, 0, 4, null);
    }

    public OgPreviewView(Context context, AttributeSet attributeSet, int i, ViewGroup viewGroup, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, attributeSet, i, viewGroup);
    }

    public OgPreviewView(Context context, AttributeSet attributeSet, int i, ViewGroup viewGroup) {
        super(context, attributeSet, i);
        // Any attribute missing from the set or style falls back to the DefaultTextStyleRes
        // defaults read below.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, FeedbackAttrIds.STYLEABLE_OG_PREVIEW, i, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026ew_User, defStyleAttr, 0)");
        try {
            // With no parent the layout is inflated into this view itself. The third argument
            // attaches the inflated views immediately.
            ItemMessageBinding itemMessageBindingInflate = ItemMessageBinding.inflate(LayoutInflater.from(getContext()), viewGroup == null ? this : viewGroup, true);
            Intrinsics.checkNotNullExpressionValue(itemMessageBindingInflate, "inflate(LayoutInflater.f\u2026)), parent ?: this, true)");
            this.binding = itemMessageBindingInflate;
            // The binding's subtitleText receives the title appearance, titleText the description
            // appearance, and timeText the URL appearance. bindData uses the same mapping.
            int resourceId = obtainStyledAttributes.getResourceId(FeedbackAttrIds.STYLEABLE_TITLE_APPEARANCE, DefaultTextStyleRes.TITLE_STYLE);
            int resourceId2 = obtainStyledAttributes.getResourceId(FeedbackAttrIds.STYLEABLE_DESCRIPTION_APPEARANCE, DefaultTextStyleRes.DESCRIPTION_STYLE);
            int resourceId3 = obtainStyledAttributes.getResourceId(FeedbackAttrIds.STYLEABLE_URL_APPEARANCE, DefaultTextStyleRes.URL_STYLE);
            TextView textView = this.binding.subtitleText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvOgTitle");
            TextStyler.applyStyle(textView, context, resourceId);
            TextView textView2 = this.binding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvOgDescription");
            TextStyler.applyStyle(textView2, context, resourceId2);
            TextView textView3 = this.binding.timeText;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvOgUrl");
            TextStyler.applyStyle(textView3, context, resourceId3);
        } finally {
            // The recycle call sits in finally so the TypedArray is returned even when inflation
            // or styling throws.
            obtainStyledAttributes.recycle();
        }
    }

    public OgPreviewView(Context context, AttributeSet attributeSet, int i, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit replaces the matching argument with its default. Bit 2 replaces the
        // attribute set and bit 4 replaces the style attribute.
        this(context, (i10 & 2) != 0 ? null : attributeSet, (i10 & 4) != 0 ? AttrRes2.DEFAULT_STYLE_ATTR : i);
    }

    public OgPreviewView(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, null);
    }

    public static final ItemMessageBinding getBinding(OgPreviewView view) {
        return view.binding;
    }

    public static final OgPreviewView create(Context context, ViewGroup viewGroup) {
        return Companion.create(context, viewGroup);
    }

    public final void bindData(OgData ogData) {
        // A null input returns without touching the views, so they keep whatever a previous bind
        // left.
        if (ogData == null) return;

        // Image handling
        if (ogData.getImage() != null && (ogData.getImage().getSecureUrl() != null || ogData.getImage().getUrl() != null)) {
            binding.avatarImage.setVisibility(View.VISIBLE);
            // The secure URL is preferred, and the plain URL is used only when the secure one is
            // null.
            String url = ogData.getImage().getSecureUrl() != null ? ogData.getImage().getSecureUrl() : ogData.getImage().getUrl();
            // The tint applied to both fallback icons depends on ConfigUtils.isTablet.
            int color = ConfigUtils.isTablet() ? ColorIds.ACTIVE_ICON_TINT : ColorIds.INACTIVE_ICON_TINT;

            GlideRequest request = (GlideRequest) Glide.with(getContext())
                    .k()
                    .h(o.ty0.a);

            // Two icon drawables are built here, both resized to ICON_SIZE square and given the
            // same tint. The placeholder icon goes to b0 and the error icon to j.
            request = (GlideRequest) request.b0(
                    DrawableUtils.setTintList(
                            ResourceDrawableUtils.resize(getContext().getResources(),
                                    AppCompatResources.getDrawable(getContext(), DefaultIconRes.PLACEHOLDER_ICON),
                                    DimenRes2.ICON_SIZE, DimenRes2.ICON_SIZE),
                            AppCompatResources.getColorStateList(getContext(), color)
                    )
            );

            request = (GlideRequest) request.j(
                    DrawableUtils.setTintList(
                            ResourceDrawableUtils.resize(getContext().getResources(),
                                    AppCompatResources.getDrawable(getContext(), DefaultIconRes.ERROR_ICON),
                                    DimenRes2.ICON_SIZE, DimenRes2.ICON_SIZE),
                            AppCompatResources.getColorStateList(getContext(), color)
                    )
            );

            // Centered scaling keeps the small icons unscaled. The listener below switches to
            // CENTER_CROP once a loaded resource arrives.
            binding.avatarImage.setScaleType(ImageView.ScaleType.CENTER);

            ((GlideRequest) request.O0(url).c()).K0(
                    new ImageLoadListener() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, ImageTarget2 target, boolean isFirstResource) {
                            return false;
                        }

                        public boolean onDrawableReady(Drawable drawable, Object model,
                                                   ImageTarget2 target, DataSource dataSource, boolean isFirstResource) {
                            binding.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, ImageTarget2 target, DataSource dataSource, boolean isFirstResource) {
                            // Casts the resource to Drawable and routes it through
                            // onDrawableReady, which changes the scale type and returns false.
                            return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                        }
                    })
                    .I0(binding.avatarImage);

        } else {
            binding.avatarImage.setVisibility(View.GONE);
        }

        // Title (subtitleText)
        if (StringUtils2.hasText(ogData.getTitle())) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(ogData.getTitle());
        } else {
            binding.subtitleText.setVisibility(View.GONE);
        }

        // Description (titleText)
        if (StringUtils2.hasText(ogData.getDescription())) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(ogData.getDescription());
        } else {
            binding.titleText.setVisibility(View.GONE);
        }

        // URL (timeText)
        if (StringUtils2.hasText(ogData.getUrl())) {
            binding.timeText.setVisibility(View.VISIBLE);
            binding.timeText.setText(ogData.getUrl());
        } else {
            binding.timeText.setVisibility(View.GONE);
        }
    }
}
