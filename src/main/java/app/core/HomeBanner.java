/*
 * Describes the two banner variants: AddPhotoBanner carries styled text, and AdBanner carries an
 * image URL and a description. Each variant is an immutable value that keeps its click callback,
 * and the base type exposes that callback through getOnClick. Equality and hashing include the
 * callback, so two banners with the same content but different callback objects are unequal unless
 * the callback's own equals says otherwise.
 */
package app.core;

import android.text.Spanned;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the banner variants. Each variant supplies the click action returned by getOnClick.
 */
public abstract class HomeBanner {
    /**
     * Lets the nested variants call super(null); the marker argument is ignored.
     */
    public /* synthetic */ HomeBanner(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract Function0<Unit> getOnClick();

    public HomeBanner() {
    }

    /**
     * Banner with Spanned text and a click callback, both required non-null by the constructor.
     */
    public static final class AddPhotoBanner extends HomeBanner {
        public final Function0<Unit> onClick;
        public final Spanned text;

        public AddPhotoBanner(Spanned text, Function0<Unit> onClick) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.text = text;
            this.onClick = onClick;
        }

        @Override
        public Function0<Unit> getOnClick() {
            return this.onClick;
        }

        public final Spanned getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                // Compares text and onClick through their own equals methods; Intrinsics.areEqual
                // adds only a null-safe wrapper.
                return (obj instanceof AddPhotoBanner) && Intrinsics.areEqual(this.text, ((AddPhotoBanner) obj).text) && Intrinsics.areEqual(this.onClick, ((AddPhotoBanner) obj).onClick);
            }
            return true;
        }

        public int hashCode() {
            // Combines the two field hashes with 31 in the same order equals checks them.
            return (this.text.hashCode() * 31) + this.onClick.hashCode();
        }

        public String toString() {
            Spanned spanned = this.text;
            Function0<Unit> function0 = this.onClick;
            // The Object cast makes the concatenation use the text's toString.
            return "AddProfilePhoto(text=" + ((Object) spanned) + ", onClick=" + function0 + ")";
        }
    }

    /**
     * Banner made of an image URL, a description and a click callback, all three required
     * non-null.
     */
    public static final class AdBanner extends HomeBanner {
        public final String description;
        public final String imageUrl;
        public final Function0<Unit> onClick;

        public AdBanner(String imageUrl, String description, Function0<Unit> onClick) {
            super(null);
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.imageUrl = imageUrl;
            this.description = description;
            this.onClick = onClick;
        }

        public Function0<Unit> getOnClick() {
            return this.onClick;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdBanner)) {
                return false;
            }
            AdBanner adBanner = (AdBanner) obj;
            // Compares the fields in declaration order of the constructor, and stops at the first
            // mismatch.
            return Intrinsics.areEqual(this.imageUrl, adBanner.imageUrl) && Intrinsics.areEqual(this.description, adBanner.description) && Intrinsics.areEqual(this.onClick, adBanner.onClick);
        }

        public int hashCode() {
            // Example: the fields fold as (imageUrl*31 + description)*31 + onClick, matching the
            // order used in equals.
            return (((this.imageUrl.hashCode() * 31) + this.description.hashCode()) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String imageUrl = this.imageUrl;
            String description = this.description;
            Function0<Unit> function0 = this.onClick;
            StringBuilder sb = new StringBuilder();
            sb.append("Image(imageUrl=");
            sb.append(imageUrl);
            sb.append(", description=");
            sb.append(description);
            sb.append(", onClick=");
            sb.append(function0);
            sb.append(")");
            return sb.toString();
        }
    }
}
