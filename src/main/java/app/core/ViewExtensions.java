/*
 * Android view helpers: text appearance and style, mapping gravity to text alignment, ripple
 * backgrounds from the theme's highlight color, and Glide image loading into a view's background.
 * loadImageInto uses the ripple helpers: it builds a Glide request, rounds the corners if asked,
 * and on success sets the drawable as the background, wrapped in a ripple if requested.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public abstract class ViewExtensions {
    /**
     * The context is only null-checked; the style is applied through the TextView's own
     * setTextAppearance.
     */
    public static final void setTextAppearanceCompat(TextView textView, Context context, int style) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        textView.setTextAppearance(style);
    }

    public static final void setTextStyle(TextView textView, int style) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Derives a typeface from the current one with the new style, so the family stays and only
        // the style changes.
        textView.setTypeface(Typeface.create(textView.getTypeface(), style));
    }

    public static final void applyGravityAlignment(TextView textView, int gravity) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // The first mask is tested first, so a gravity that matches both gets alignment 5.
        // Example: gravity 8388613 ANDed with 8388611 gives 8388609, so the first test fails and
        // alignment 6 is set. A gravity that matches neither mask leaves the alignment unchanged.
        if ((8388611 & gravity) == 8388611) {
            textView.setTextAlignment(5);
        } else if ((8388613 & gravity) == 8388613) {
            textView.setTextAlignment(6);
        }
    }

    public static final void setRippleBackground(final View view, final Drawable foreground) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        TypedValue typedValue = new TypedValue();
        // The theme attribute is resolved with references followed, and its resourceId is then
        // read as a color, so the attribute must resolve to a color resource.
        view.getContext().getTheme().resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true);
        view.setBackground(createRipple(ContextCompat.getColor(view.getContext(), typedValue.resourceId), foreground));
    }

    public static final RippleDrawable createRipple(int color, Drawable foreground) {
        // The drawable passed in is the ripple's content and the mask is null, so the content's
        // bounds limit the ripple.
        return new RippleDrawable(createRippleColorStates(color), foreground, null);
    }

    public static final ColorStateList createRippleColorStates(int color) {
        // One empty state set matches every state, so the ripple uses this single color in all
        // states.
        return new ColorStateList(new int[][]{new int[0]}, new int[]{color});
    }

    public static final void loadImageInto(final View view, String url, int radius, boolean shouldSetRippleBackground) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        // Requests a drawable and caches it on disk with DiskCacheStrategy.ALL, whatever the
        // radius.
        RequestOptionsBase loadInto = com.bumptech.glide.Glide.with(view).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
        Intrinsics.checkNotNullExpressionValue(loadInto, "with(this)\n        .asDr…gy(DiskCacheStrategy.ALL)");
        GlideRequestBuilder builder = (GlideRequestBuilder) loadInto;
        // A radius of zero or less skips rounding; otherwise it is converted with intToDp against
        // the view's resources before the rounded-corner transform is applied.
        if (radius > 0) {
            RequestOptionsBase requestOptions = new RequestOptions();
            Object companion = RoundedCornersTransformation.Companion;
            Resources resources = view.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            int radiusPx = DimensionUtils2.intToDp(resources, radius);
            builder = builder.apply(requestOptions.transform(new RoundedCornersTransformation(radiusPx)));
            Intrinsics.checkNotNullExpressionValue(builder, "builder.apply(RequestOpt…ources.intToDp(radius))))");
        }
        // The anonymous target holds the view and the ripple flag; onLoadCleared does nothing, so
        // a cleared load keeps the last background.
        builder.into(new ImageTarget() {
            @Override // app.core.ImageTarget
            public void onResourceReady(Object resource, Filter transition) {
                setResource((Drawable) resource, transition);
            }

            @Override // app.core.ImageTarget
            public void onLoadCleared(Drawable drawable) {
            }

            public void setResource(Drawable resource, Filter transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                // With the flag set, the loaded drawable becomes the ripple's content, so the view
                // shows the image with a touch highlight on top.
                if (shouldSetRippleBackground) {
                    ViewExtensions.setRippleBackground(view, resource);
                } else {
                    view.setBackground(resource);
                }
            }
        });
    }
}
