/*
 * Immutable value that holds a card's drawable resource id, title, description and click action.
 * equals, hashCode and toString are value-based over all four fields.
 */
package app.core;

import androidx.annotation.DrawableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoCard {

    public final int imageResId;

    public final String title;

    public final String description;

    public final Function0<Unit> onClick;

    /**
     * title, description and onClick are null-checked; the image id can be any int and is
     * annotated as a drawable resource.
     */
    public UserInfoCard(@DrawableRes int imageResId, String title, String description, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
        this.onClick = onClick;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getImageResId() {
        return this.imageResId;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfoCard)) {
            return false;
        }
        UserInfoCard other = (UserInfoCard) obj;
        if (this.imageResId != other.imageResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        // onClick is compared with equals, so cards built with two different lambda instances
        // normally compare unequal even when every other field matches.
        if (!Intrinsics.areEqual(this.onClick, other.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four fields in declaration order with the usual multiplier of 31; this
        // stays consistent with equals because both use the same fields.
        return (((((Integer.hashCode(this.imageResId) * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        // Includes whatever the click action's own toString returns.
        return "UserInfoCard(imageResId=" + this.imageResId + ", title=" + this.title + ", description=" + this.description + ", onClick=" + this.onClick + ")";
    }
}
